/*
 * Connects MyAdvantageActivity's annotated fields to views found in its layout, and routes clicks
 * on the back, skip and next views to onViewClick. The one-argument constructor searches the
 * activity window's decor view; the two-argument one searches the given root view. Each lookup
 * fails with the given message when the view is missing or of the wrong type. unbind clears the
 * fields and listeners again and may be called only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class MyAdvantageActivity_ViewBinding implements Unbinder {
  private MyAdvantageActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View titleBackBlackView;
  private View titleRightView;
  private View btnNextView;

  public MyAdvantageActivity_ViewBinding(MyAdvantageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAdvantageActivity_ViewBinding(final MyAdvantageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    titleBackBlackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a quick
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'title_right' and method 'onViewClick'");
    target.title_right = Utils.castView(view, R.id.title_right, "field 'title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.myAdvantageEt = Utils.findRequiredViewAsType(source, R.id.activity_my_advantage_et, "field 'myAdvantageEt'", EditText.class);
    target.myAdvantageTv = Utils.findRequiredViewAsType(source, R.id.activity_my_advantage_tv, "field 'myAdvantageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_my_advantage_btn_next, "field 'btnNext' and method 'onViewClick'");
    target.btnNext = Utils.castView(view, R.id.activity_my_advantage_btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAdvantageActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.title_right = null;
    target.myAdvantageEt = null;
    target.myAdvantageTv = null;
    target.btnNext = null;

    // Removing the listeners drops the references that lead from these views back to the activity.
    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
