/*
 * Binds FindJobFragment's five view fields to views in its inflated layout and later releases
 * them. The constructor resolves each view by id into the target, and unbind nulls those same
 * fields.
 */
package com.ixralix.yizhipin.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindJobFragment_ViewBinding implements Unbinder {
  private FindJobFragment target;

  @UiThread
  public FindJobFragment_ViewBinding(FindJobFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequired helpers throw if the id is missing from source; the quoted field
    // text names the field in that error.
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_find_job_empty_view, "field 'emptyView'");
    target.failView = Utils.findRequiredView(source, R.id.fragment_find_job_fail_view, "field 'failView'");
    target.recommendJobRcv = Utils.findRequiredViewAsType(source, R.id.fragment_find_job_recommend_job_rcv, "field 'recommendJobRcv'", XRecyclerView.class);
    target.recommendTalentsRcv = Utils.findRequiredViewAsType(source, R.id.fragment_find_job_recommend_talents_rcv, "field 'recommendTalentsRcv'", XRecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindJobFragment target = this.target;
    // Unbinding may happen once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated unbind hit the check above instead of touching the
    // fragment again.
    this.target = null;

    target.emptyView = null;
    target.failView = null;
    target.recommendJobRcv = null;
    target.recommendTalentsRcv = null;
    target.tv_next = null;
  }
}
