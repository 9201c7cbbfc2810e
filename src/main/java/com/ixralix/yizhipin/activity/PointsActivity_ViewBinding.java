/*
 * Connects PointsActivity's annotated fields and click handler to views found under a source view,
 * which defaults to the window's decor view. Six fields are filled by id with type checks. Three
 * clickable views, back, record and recharge, get debouncing listeners that all forward to
 * target.onClick, which tells them apart by view id. Those three views are kept so unbind can
 * detach their listeners; unbind nulls the fields and the target and throws IllegalStateException
 * if called again.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class PointsActivity_ViewBinding implements Unbinder {
  private PointsActivity target;

  private View view7f090890;

  private View view7f09089c;

  private View view7f090125;

  public PointsActivity_ViewBinding(PointsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointsActivity_ViewBinding(final PointsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast, so one
    // lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRightTv' and method 'onClick'");
    target.titleRightTv = Utils.castView(view, R.id.title_right, "field 'titleRightTv'", TextView.class);
    view7f09089c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_points_name, "field 'nameTv'", TextView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.activity_points_points, "field 'pointsTv'", TextView.class);
    target.pointsRules = Utils.findRequiredViewAsType(source, R.id.activity_points_rules, "field 'pointsRules'", TextView.class);
    // The recharge view has a click binding but no field, so it is kept only in view7f090125 for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.activity_points_recharge, "method 'onClick'");
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast instead of touching views again.
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.titleRightTv = null;
    target.nameTv = null;
    target.pointsTv = null;
    target.pointsRules = null;

    // Detaching the listeners drops their captured references to the activity.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f09089c.setOnClickListener(null);
    view7f09089c = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
