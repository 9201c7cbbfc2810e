/*
 * Connects EnterpriseInfoActivity's view fields and click handlers to its layout, and later
 * detaches them. The constructor looks up required views under a root view and stores ten of them
 * into the activity's fields. It also installs debouncing click listeners on ten views: nine pass
 * the clicked view to onViewClick, and one calls preview. Each clickable view is also kept in a
 * private field so that unbind can remove its listener. unbind must come after the constructor and
 * runs only once; it nulls the activity fields, the listeners and its own references.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class EnterpriseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private EnterpriseInfoActivity target;

  /**
   * Clickable views are held here only so unbind can detach their listeners; most of them have no
   * field on the activity.
   */
  private View view7f090890;

  private View view7f0900c0;

  private View view7f0900c5;

  private View view7f0900c3;

  private View view7f0900bd;

  private View view7f0900bb;

  private View view7f0900c1;

  private View view7f0900b9;

  private View view7f0900b7;

  private View view7f0908de;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public EnterpriseInfoActivity_ViewBinding(EnterpriseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseInfoActivity_ViewBinding(final EnterpriseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent
    // under source, so a layout missing a bound view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.title_back_black, "field 'titleBackBlack' and method 'onViewClick'");
    // castView checks that the found view is an ImageView; the same view then also gets a click
    // listener, so the back arrow is both a field and a click target.
    target.titleBackBlack = Utils.castView(view, R.id.title_back_black, "field 'titleBackBlack'", ImageView.class);
    view7f090890 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts on
    // the clicked view has run, so a rapid double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The fields from here to the address text are display-only: each is found and type-checked,
    // but gets no listener.
    target.titleHead = Utils.findRequiredViewAsType(source, R.id.title_head, "field 'titleHead'", TextView.class);
    target.companyLogoIv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_company_logo_iv, "field 'companyLogoIv'", ImageView.class);
    target.numberOfEnterpriseTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_number_of_enterprises_tv, "field 'numberOfEnterpriseTv'", TextView.class);
    target.financingRaundTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_financing_raund_tv, "field 'financingRaundTv'", TextView.class);
    target.companyIntroductionTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_company_introduction_tv, "field 'companyIntroductionTv'", TextView.class);
    target.companyPicturesTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_company_introduction_img_tv, "field 'companyPicturesTv'", TextView.class);
    target.companyProductionTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_company_production_tv, "field 'companyProductionTv'", TextView.class);
    target.companyHistoryTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_company_history_tv, "field 'companyHistoryTv'", TextView.class);
    target.companyAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_info_company_address_tv, "field 'companyAddressTv'", TextView.class);
    // The row containers from here on are looked up only for their clicks and get no field on the
    // activity; each passes the clicked view itself, so the activity receives the row that was
    // tapped.
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_company_logo_ll, "method 'onViewClick'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_number_of_enterprises_ll, "method 'onViewClick'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_financing_raund_ll, "method 'onViewClick'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_company_introduction_ll, "method 'onViewClick'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_company_introduction_img_ll, "method 'onViewClick'");
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_company_production_ll, "method 'onViewClick'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_company_history_ll, "method 'onViewClick'");
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_info_company_address_ll, "method 'onViewClick'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Unlike the rows, the preview view calls the no-argument preview method, so the clicked view
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'preview'");
    view7f0908de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preview();
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseInfoActivity target = this.target;
    // A second unbind on the same instance is rejected here, because the line below has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, any later access to them in the activity throws
    // NullPointerException instead of touching detached views.
    target.titleBackBlack = null;
    target.titleHead = null;
    target.companyLogoIv = null;
    target.numberOfEnterpriseTv = null;
    target.financingRaundTv = null;
    target.companyIntroductionTv = null;
    target.companyPicturesTv = null;
    target.companyProductionTv = null;
    target.companyHistoryTv = null;
    target.companyAddressTv = null;

    // Removing each listener drops the anonymous listener's reference back to the activity, so the
    // views no longer keep it reachable.
    view7f090890.setOnClickListener(null);
    view7f090890 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0908de.setOnClickListener(null);
    view7f0908de = null;
  }
}
