/*
 * Connects EnterInfoActivity's annotated fields and click handler to views found under a root
 * view. The one-argument constructor uses the window's decor view as that root. The other
 * constructor looks up each required view, assigns it to the target, and attaches a listener that
 * forwards clicks to target.onClick. unbind reverses all of this and may be called only once.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class EnterInfoActivity_ViewBinding implements Unbinder {
  private EnterInfoActivity target;

  /**
   * The five views that received click listeners are kept so unbind can detach them.
   */
  private View view2131296840;

  private View view2131296749;

  private View view2131296429;

  private View view2131296435;

  private View view2131296432;

  public EnterInfoActivity_ViewBinding(EnterInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterInfoActivity_ViewBinding(final EnterInfoActivity target, View source) {
    this.target = target;

    View view;
    // btn_enter is both a bound field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onClick'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", TextView.class);
    view2131296840 = view;
    // ButterKnife's debouncing listener drops a rapid repeat click before passing the view to the
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'btnBack'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.activity_enter_info_city_content, "field 'tvCity'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.activity_enter_info_industry_content, "field 'tvIndustry'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.activity_enter_info_help_content, "field 'tvHelp'", TextView.class);
    // The back layout only needs a click listener, so no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view2131296749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enter_info_city_layout, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enter_info_industry_layout, "method 'onClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enter_info_help_layout, "method 'onClick'");
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterInfoActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnEnter = null;
    target.btnBack = null;
    target.tvCity = null;
    target.tvIndustry = null;
    target.tvHelp = null;

    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
