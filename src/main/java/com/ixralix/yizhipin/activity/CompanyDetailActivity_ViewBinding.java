/*
 * Connects CompanyDetailActivity's view fields and click handling to a layout. The two-argument
 * constructor looks up each required view under the given root and casts it into the activity's
 * fields. It also attaches debouncing click listeners that all forward to the activity's single
 * onClick. Five clickable views are kept in private fields so unbind can detach their listeners
 * later. unbind clears the activity's fields and those listeners, and calling it a second time
 * throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.FixedViewPager;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null here marks the bindings as already cleared.
   */
  private CompanyDetailActivity target;

  private View view2131296446;

  private View view2131296447;

  private View view2131296448;

  private View view2131296640;

  private View view2131296644;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string is used to
    // name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.activity_company_information_title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.activity_company_information_title_back, "field 'titleBack'", ImageView.class);
    // The view is kept here as well as in target.titleBack because unbind nulls the activity's
    // fields first but still needs the view to remove its listener.
    view2131296447 = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onClick, which has to tell them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_company_information_title_share, "field 'titleShare' and method 'onClick'");
    target.titleShare = Utils.castView(view, R.id.activity_company_information_title_share, "field 'titleShare'", ImageView.class);
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_company_information_title_collect, "field 'titleCollect' and method 'onClick'");
    target.titleCollect = Utils.castView(view, R.id.activity_company_information_title_collect, "field 'titleCollect'", ImageView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, so a view of the wrong type fails
    // at bind time with the field named in the message.
    target.companyBanner = Utils.findRequiredViewAsType(source, R.id.activity_company_detail_banner, "field 'companyBanner'", ConvenientBanner.class);
    target.companyNameRl = Utils.findRequiredViewAsType(source, R.id.activity_company_detail_company_name_rl, "field 'companyNameRl'", LinearLayout.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.activity_company_detail_company_name_tv, "field 'companyName'", TextView.class);
    target.companyVipIv = Utils.findRequiredViewAsType(source, R.id.activity_company_detail_company_vip_iv, "field 'companyVipIv'", ImageView.class);
    target.companyIcon = Utils.findRequiredViewAsType(source, R.id.activity_company_detail_company_icon, "field 'companyIcon'", ImageView.class);
    target.companyVipTv = Utils.findRequiredViewAsType(source, R.id.activity_company_detail_company_vip_tv, "field 'companyVipTv'", TextView.class);
    target.companyInformationTv = Utils.findRequiredViewAsType(source, R.id.company_information_tv, "field 'companyInformationTv'", TextView.class);
    // These two fields are plain Views, so no cast is applied and any view type in the layout is
    // accepted.
    target.companyInformationView = Utils.findRequiredView(source, R.id.company_information_view, "field 'companyInformationView'");
    target.jobOfferingsTv = Utils.findRequiredViewAsType(source, R.id.job_offerings_tv, "field 'jobOfferingsTv'", TextView.class);
    target.jobOfferingsView = Utils.findRequiredView(source, R.id.job_offerings_view, "field 'jobOfferingsView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_company_information_viewpager, "field 'mViewPager'", FixedViewPager.class);
    // These two rows have a click binding but no field, so the private reference is the only way
    // unbind can reach them.
    view = Utils.findRequiredView(source, R.id.company_information_ll, "method 'onClick'");
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_offerings_ll, "method 'onClick'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of dereferencing cleared views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleShare = null;
    target.titleCollect = null;
    target.companyBanner = null;
    target.companyNameRl = null;
    target.companyName = null;
    target.companyVipIv = null;
    target.companyIcon = null;
    target.companyVipTv = null;
    target.companyInformationTv = null;
    target.companyInformationView = null;
    target.jobOfferingsTv = null;
    target.jobOfferingsView = null;
    target.mViewPager = null;

    // Removing each listener stops the view from keeping the anonymous listener, and through it
    // the activity, alive after unbind.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
  }
}
