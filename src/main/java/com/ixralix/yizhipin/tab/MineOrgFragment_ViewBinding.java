package com.ixralix.yizhipin.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.home.widget.BounceZoomScrollView;

/**
 * Binds MineOrgFragment's views and routes every listed click to its single onClick. It keeps the
 * target and each clicked view so that unbind can reverse every step.
 */
public class MineOrgFragment_ViewBinding implements Unbinder {
  private MineOrgFragment target;

  private View view7f0905fe;

  private View view7f09060c;

  private View view7f090610;

  private View view7f090600;

  private View view7f0905ff;

  private View view7f090609;

  private View view7f0905fd;

  private View view7f09060b;

  private View view7f090607;

  private View view7f090602;

  private View view7f090699;

  private View view7f0905fb;

  private View view7f09060d;

  /**
   * Each findRequired call throws if the id is missing from source. The quoted string names the
   * field or method in that error.
   */
  public MineOrgFragment_ViewBinding(final MineOrgFragment target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view_1, "field 'nameView'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.headImage_1, "field 'avatar'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.zoom_scroll_view, "field 'scrollView'", BounceZoomScrollView.class);
    target.connectDot = Utils.findRequiredView(source, R.id.connect_dot, "field 'connectDot'");
    // Each clickable view is stored in its own field only so that unbind can later detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onClick'");
    view7f0905fe = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled. Every view calls the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_service, "method 'onClick'");
    view7f09060c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_unreg, "method 'onClick'");
    view7f090610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_genre, "method 'onClick'");
    view7f090600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_follow, "method 'onClick'");
    view7f0905ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recode, "method 'onClick'");
    view7f090609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_connected, "method 'onClick'");
    view7f0905fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_right, "method 'onClick'");
    view7f09060b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_position, "method 'onClick'");
    view7f090607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_home, "method 'onClick'");
    view7f090602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_layout, "method 'onClick'");
    view7f090699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_apply, "method 'onClick'");
    view7f0905fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_settings, "method 'onClick'");
    view7f09060d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind call hits
    // the exception instead of clearing twice.
    MineOrgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is gone.
    target.nameView = null;
    target.avatar = null;
    target.scrollView = null;
    target.connectDot = null;

    // Each listener captures target, so it is detached before the field is dropped. Otherwise the
    // view would still reach the fragment.
    view7f0905fe.setOnClickListener(null);
    view7f0905fe = null;
    view7f09060c.setOnClickListener(null);
    view7f09060c = null;
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
    view7f090600.setOnClickListener(null);
    view7f090600 = null;
    view7f0905ff.setOnClickListener(null);
    view7f0905ff = null;
    view7f090609.setOnClickListener(null);
    view7f090609 = null;
    view7f0905fd.setOnClickListener(null);
    view7f0905fd = null;
    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f090607.setOnClickListener(null);
    view7f090607 = null;
    view7f090602.setOnClickListener(null);
    view7f090602 = null;
    view7f090699.setOnClickListener(null);
    view7f090699 = null;
    view7f0905fb.setOnClickListener(null);
    view7f0905fb = null;
    view7f09060d.setOnClickListener(null);
    view7f09060d = null;
  }
}
