package com.ixralix.yizhipin.tab;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HomeTabFragment's views from the inflated root and routes the ad, search and city clicks
 * to onButterKnifeClick(View). unbind() undoes both.
 */
public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  // Each view given a listener is kept here so unbind can clear it.
  private View adsContainer1View;
  private View adsContainer2View;
  private View adsContainer3View;
  private View fragmentFindJobSearchView;
  private View localViewLayoutView;

  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.mHomeBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'mHomeBannerView'", ConvenientBanner.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.stickyHeaderIn = Utils.findRequiredView(source, R.id.home_sticky_header_in, "field 'stickyHeaderIn'");
    target.stickyHeaderFloat = Utils.findRequiredView(source, R.id.home_sticky_header_float, "field 'stickyHeaderFloat'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.local_view, "field 'mLocalView'", TextView.class);
    // These ids have no field; only their click is bound. findRequiredView throws if one is absent.
    view = Utils.findRequiredView(source, R.id.ads_container1, "method 'onButterKnifeClick'");
    adsContainer1View = view;
    // Debouncing drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ads_container2, "method 'onButterKnifeClick'");
    adsContainer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ads_container3, "method 'onButterKnifeClick'");
    adsContainer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_find_job_search, "method 'onButterKnifeClick'");
    fragmentFindJobSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.local_view_layout, "method 'onButterKnifeClick'");
    localViewLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTabFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mHomeBannerView = null;
    target.loadingView = null;
    target.stickyHeaderIn = null;
    target.stickyHeaderFloat = null;
    target.viewPager = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.mLocalView = null;

    // Removing the listeners drops their hold on the fragment.
    adsContainer1View.setOnClickListener(null);
    adsContainer1View = null;
    adsContainer2View.setOnClickListener(null);
    adsContainer2View = null;
    adsContainer3View.setOnClickListener(null);
    adsContainer3View = null;
    fragmentFindJobSearchView.setOnClickListener(null);
    fragmentFindJobSearchView = null;
    localViewLayoutView.setOnClickListener(null);
    localViewLayoutView = null;
  }
}
