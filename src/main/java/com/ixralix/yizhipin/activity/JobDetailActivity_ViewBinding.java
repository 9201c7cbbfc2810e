/*
 * Wires the job-detail screen's views into a JobDetailActivity and undoes that wiring later. The
 * constructor looks up each view by id under a root view and stores it in the activity's fields.
 * It gives six clickable views a debounced listener that forwards every tap to the activity's
 * single onClick. unbind clears those fields and listeners and may run only once after
 * construction. The private view fields exist so unbind can still reach the clicked views,
 * including the ones the activity never stores.
 */
package com.ixralix.yizhipin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.find.share.ShareView;
import com.ixralix.yizhipin.widgets.LoadingView;

public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private JobDetailActivity target;

  /**
   * Each of these six fields holds one view that got a click listener, so unbind can remove it.
   * Four of them (base_back_layout, job_detail_connect, job_detail_address, top_job) have no field
   * on the activity at all.
   */
  private View view1622;

  private View view5fc0;

  private View view705b;

  private View view4c34;

  private View view4bd0;

  private View view7139;

  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set. Otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is copied into its holder field.
    View view;
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.base_back_view, "field 'backView'", ImageView.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.detail_header_bg, "field 'headerBg'", ImageView.class);
    // The collect view is looked up once and serves twice: it is cast to TextView for the
    // activity's field and kept in view1622 for its listener. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.collect_view, "field 'collectView' and method 'onClick'");
    target.collectView = Utils.castView(view, R.id.collect_view, "field 'collectView'", TextView.class);
    view1622 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap produces one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the same activity method, so onClick must tell views apart by
        // p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_view, "field 'shareView' and method 'onClick'");
    target.shareView = Utils.castView(view, R.id.share_view, "field 'shareView'", ImageView.class);
    view5fc0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stickyTitle = Utils.findRequiredViewAsType(source, R.id.sticky_title, "field 'stickyTitle'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerClaim = Utils.findRequiredViewAsType(source, R.id.header_claim, "field 'headerClaim'", TextView.class);
    target.headerPrice = Utils.findRequiredViewAsType(source, R.id.header_price, "field 'headerPrice'", TextView.class);
    target.headerAddress = Utils.findRequiredViewAsType(source, R.id.header_address, "field 'headerAddress'", TextView.class);
    target.jobTagsContainer = Utils.findRequiredViewAsType(source, R.id.job_tags_container, "field 'jobTagsContainer'", LinearLayout.class);
    target.jobDesc = Utils.findRequiredViewAsType(source, R.id.job_desc, "field 'jobDesc'", TextView.class);
    target.descExpand = Utils.findRequiredViewAsType(source, R.id.desc_expand, "field 'descExpand'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.companyScale = Utils.findRequiredViewAsType(source, R.id.company_scale, "field 'companyScale'", TextView.class);
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyLayout = Utils.findRequiredView(source, R.id.company_layout, "field 'companyLayout'");
    target.header = Utils.findRequiredView(source, R.id.detail_header, "field 'header'");
    target.releasesLayout = Utils.findRequiredView(source, R.id.releases_layout, "field 'releasesLayout'");
    target.releasesContainer = Utils.findRequiredViewAsType(source, R.id.releases_container, "field 'releasesContainer'", LinearLayout.class);
    target.mApplyLayout = Utils.findRequiredView(source, R.id.apply_layout, "field 'mApplyLayout'");
    target.mJobLayout = Utils.findRequiredView(source, R.id.job_layout, "field 'mJobLayout'");
    target.mBottomJob = Utils.findRequiredViewAsType(source, R.id.bottom_job, "field 'mBottomJob'", TextView.class);
    target.mBaseShareView = Utils.findRequiredViewAsType(source, R.id.base_share_view, "field 'mBaseShareView'", ShareView.class);
    target.mBottomShareLayout = Utils.findRequiredView(source, R.id.bottom_share_layout, "field 'mBottomShareLayout'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    // This view is bound only for its click. view4c34 is the only reference to it.
    view = Utils.findRequiredView(source, R.id.base_back_layout, "method 'onClick'");
    view4c34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_detail_connect, "method 'onClick'");
    view4bd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.job_detail_address, "method 'onClick'");
    view7139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_job, "method 'onClick'");
    view705b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later call hits the
    // null check.
    JobDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree once unbinding
    // is done.
    target.toolbar = null;
    target.scrollView = null;
    target.backView = null;
    target.headerBg = null;
    target.collectView = null;
    target.shareView = null;
    target.stickyTitle = null;
    target.headerTitle = null;
    target.headerClaim = null;
    target.headerPrice = null;
    target.headerAddress = null;
    target.jobTagsContainer = null;
    target.jobDesc = null;
    target.descExpand = null;
    target.companyName = null;
    target.companyScale = null;
    target.companyLogo = null;
    target.companyLayout = null;
    target.header = null;
    target.releasesLayout = null;
    target.releasesContainer = null;
    target.mApplyLayout = null;
    target.mJobLayout = null;
    target.mBottomJob = null;
    target.mBaseShareView = null;
    target.mBottomShareLayout = null;
    target.loadingView = null;

    // Listeners are removed through the holder fields because the activity's fields are already
    // null and four of these views were never stored there.
    view1622.setOnClickListener(null);
    view1622 = null;
    view5fc0.setOnClickListener(null);
    view5fc0 = null;
    view4c34.setOnClickListener(null);
    view4c34 = null;
    view4bd0.setOnClickListener(null);
    view4bd0 = null;
    view7139.setOnClickListener(null);
    view7139 = null;
    view705b.setOnClickListener(null);
    view705b = null;
  }
}
