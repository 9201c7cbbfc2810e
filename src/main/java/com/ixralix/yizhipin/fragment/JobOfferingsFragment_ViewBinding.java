/*
 * Binds JobOfferingsFragment's offerings RecyclerView and its empty-state view from the layout,
 * and clears both in unbind, which throws if called a second time.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class JobOfferingsFragment_ViewBinding implements Unbinder {
  private JobOfferingsFragment target;

  public JobOfferingsFragment_ViewBinding(JobOfferingsFragment target, View source) {
    this.target = target;

    target.jobOfferingsRcv = Utils.findRequiredViewAsType(source, R.id.fragment_job_offerings_rcv, "field 'jobOfferingsRcv'", RecyclerView.class);
    // emptyView is bound as a plain View, with no type cast.
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_find_job_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    JobOfferingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jobOfferingsRcv = null;
    target.emptyView = null;
  }
}
