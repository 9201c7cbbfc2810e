/*
 * Wires the views of CompanyNewActivity's layout into the activity's fields and sends clicks on
 * three of those views to its single onClick handler. The constructor does all lookups at once, so
 * the layout must already be inflated when it runs. unbind reverses the work: it nulls the
 * activity's fields, detaches the listeners and drops this object's own references. It works only
 * once; a second call throws.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.ImageShareView;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.ScrollRecyclerView;
import com.ixralix.yizhipin.widgets.SlidingDrawer;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Binds one activity instance; the target reference is the only sign of whether the binding is
 * still live.
 */
public class CompanyNewActivity_ViewBinding implements Unbinder {
  private CompanyNewActivity target;

  /**
   * The clickable views are kept here as well as on the target, because unbind nulls the target's
   * fields before it detaches the listeners, and the back layout has no field on the target at
   * all.
   */
  private View companyMoreView;
  private View companyFollowView;
  private View baseBackLayoutView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run first or the
   * required lookups fail.
   */
  public CompanyNewActivity_ViewBinding(CompanyNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyNewActivity_ViewBinding(final CompanyNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted description names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.mSlidingDrawer = Utils.findRequiredViewAsType(source, R.id.slidingdrawer, "field 'mSlidingDrawer'", SlidingDrawer.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyDesc = Utils.findRequiredViewAsType(source, R.id.company_desc, "field 'companyDesc'", TextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyIntro = Utils.findRequiredViewAsType(source, R.id.company_intro, "field 'companyIntro'", TextView.class);
    target.companyIntroExpand = Utils.findRequiredViewAsType(source, R.id.company_intro_expand, "field 'companyIntroExpand'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.detail_header_bg, "field 'banner'", ConvenientBanner.class);
    target.videoContainer = Utils.findRequiredView(source, R.id.company_video_container, "field 'videoContainer'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.company_map_view, "field 'mapView'", MapView.class);
    target.stickyTitle = Utils.findRequiredViewAsType(source, R.id.sticky_title, "field 'stickyTitle'", TextView.class);
    target.header = Utils.findRequiredView(source, R.id.detail_header, "field 'header'");
    target.backView = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backView'", ImageView.class);
    // This view serves as both a field and a click source, so its description names both. It is
    // looked up once, then cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.share_view, "field 'companyMore' and method 'onClick'");
    target.companyMore = Utils.castView(view, R.id.share_view, "field 'companyMore'", ImageView.class);
    companyMoreView = view;
    // Each click listener forwards to the same target.onClick, so that method must tell the three
    // sources apart by view id. The debouncing base class filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_view, "field 'companyFollow' and method 'onClick'");
    target.companyFollow = Utils.castView(view, R.id.collect_view, "field 'companyFollow'", TextView.class);
    companyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageShareView = Utils.findRequiredViewAsType(source, R.id.image_share_view, "field 'imageShareView'", ImageShareView.class);
    target.bottomShareLayout = Utils.findRequiredView(source, R.id.bottom_share_layout, "field 'bottomShareLayout'");
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_video_recyclerview, "field 'videoRecyclerView'", ScrollRecyclerView.class);
    target.employeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_employee_recyclerview, "field 'employeeRecyclerView'", ScrollRecyclerView.class);
    target.company_map_mask = Utils.findRequiredView(source, R.id.company_map_mask, "field 'company_map_mask'");
    target.bgCompanyNew = Utils.findRequiredViewAsType(source, R.id.bg_company_new, "field 'bgCompanyNew'", ImageView.class);
    // The back layout is bound only for its click, so the reference held here is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    baseBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled straight away. This makes unbind
    // one-shot: a second call finds null and throws.
    CompanyNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.toolbar = null;
    target.mSlidingDrawer = null;
    target.loadingView = null;
    target.companyName = null;
    target.companyDesc = null;
    target.companyLogo = null;
    target.companyIntro = null;
    target.companyIntroExpand = null;
    target.banner = null;
    target.videoContainer = null;
    target.mapView = null;
    target.stickyTitle = null;
    target.header = null;
    target.backView = null;
    target.companyMore = null;
    target.companyFollow = null;
    target.imageShareView = null;
    target.bottomShareLayout = null;
    target.videoRecyclerView = null;
    target.employeeRecyclerView = null;
    target.company_map_mask = null;
    target.bgCompanyNew = null;

    // The anonymous listeners capture the target, so clearing them stops the views from keeping
    // the activity reachable after unbind.
    companyMoreView.setOnClickListener(null);
    companyMoreView = null;
    companyFollowView.setOnClickListener(null);
    companyFollowView = null;
    baseBackLayoutView.setOnClickListener(null);
    baseBackLayoutView = null;
  }
}
