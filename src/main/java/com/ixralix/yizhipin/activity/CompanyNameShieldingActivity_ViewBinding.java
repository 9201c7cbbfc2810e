/*
 * Connects CompanyNameShieldingActivity's annotated fields and click method to views in its
 * layout. The constructor looks up each view by id, checks its type and stores it on the activity.
 * It also gives the back and confirm views debouncing listeners that call onViewClick. unbind
 * undoes this: it nulls the activity's fields, removes both listeners and refuses a second call.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

public class CompanyNameShieldingActivity_ViewBinding implements Unbinder {
  private CompanyNameShieldingActivity target;

  private View titleBackBlackView;
  private View titleRightView;

  /**
   * Uses the window's decor view, so ids are searched across the whole activity layout.
   */
  public CompanyNameShieldingActivity_ViewBinding(CompanyNameShieldingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyNameShieldingActivity_ViewBinding(final CompanyNameShieldingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, and castView fails
    // if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    // Kept so unbind can remove the listener.
    titleBackBlackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClick'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.companyNameShieldingTv = Utils.findRequiredViewAsType(source, R.id.activity_company_name_shielding_tv, "field 'companyNameShieldingTv'", TextView.class);
    target.companyNameShieldingEt = Utils.findRequiredViewAsType(source, R.id.activity_company_name_shielding_et, "field 'companyNameShieldingEt'", EditTextWithDel.class);
  }

  @Override
  public void unbind() {
    CompanyNameShieldingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackBlack = null;
    target.titleHead = null;
    target.titleRight = null;
    target.companyNameShieldingTv = null;
    target.companyNameShieldingEt = null;

    titleBackBlackView.setOnClickListener(null);
    titleBackBlackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
