/*
 * Binds OrgHomeTabFragment's view fields and three click handlers to views found under a given
 * root view, and undoes that binding. The constructor looks up each required view in source and
 * assigns it to the fragment's fields. It then attaches debounced click listeners that all forward
 * to target.onButterKnifeClick, passing the clicked view so the fragment can tell which one fired.
 * unbind must come after the constructor and may run only once; it clears the fragment's fields
 * and detaches the listeners.
 */
package com.ixralix.yizhipin.tab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.ixralix.yizhipin.widgets.scrollable.JudgeNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrgHomeTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private OrgHomeTabFragment target;

  /**
   * The clickable views are kept here because the fragment has no fields for them, and unbind
   * still has to detach their listeners.
   */
  private View view7f0905ce;

  private View view7f090407;

  private View view7f090695;

  public OrgHomeTabFragment_ViewBinding(final OrgHomeTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with that id, and the quoted text names the
    // field in the error; findRequiredViewAsType also casts the view and fails if it is of another
    // class.
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.stickyHeaderIn = Utils.findRequiredView(source, R.id.home_sticky_header_in, "field 'stickyHeaderIn'");
    target.stickyHeaderFloat = Utils.findRequiredView(source, R.id.home_sticky_header_float, "field 'stickyHeaderFloat'");
    target.mHomeBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'mHomeBannerView'", ConvenientBanner.class);
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.local_view, "field 'mLocalView'", TextView.class);
    target.adsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ads_recycler_view, "field 'adsRecyclerView'", RecyclerView.class);
    target.adsLayout = Utils.findRequiredView(source, R.id.ads_layout, "field 'adsLayout'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // The description names the handler method rather than a field, so a missing view is reported
    // against onButterKnifeClick.
    view = Utils.findRequiredView(source, R.id.local_view_layout, "method 'onButterKnifeClick'");
    view7f0905ce = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main loop has run again, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_find_job_search, "method 'onButterKnifeClick'");
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_home_more, "method 'onButterKnifeClick'");
    view7f090695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrgHomeTabFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are reset.
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.viewPager = null;
    target.scrollView = null;
    target.stickyHeaderIn = null;
    target.stickyHeaderFloat = null;
    target.mHomeBannerView = null;
    target.mLocalView = null;
    target.adsRecyclerView = null;
    target.adsLayout = null;
    target.loadingView = null;

    // Removing each listener drops the anonymous class's hold on the fragment, so the views no
    // longer keep the fragment reachable.
    view7f0905ce.setOnClickListener(null);
    view7f0905ce = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
    view7f090695.setOnClickListener(null);
    view7f090695 = null;
  }
}
