/*
 * Looks up the fragment's list and empty view by id, stores them in its fields, and routes
 * debounced clicks on the upload button to upload(). unbind clears those fields and the click
 * listener, and throws if the bindings are already cleared.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyWorksAllWorksFragment_ViewBinding implements Unbinder {
  private MyWorksAllWorksFragment target;

  private View view7f0908e9;

  public MyWorksAllWorksFragment_ViewBinding(final MyWorksAllWorksFragment target, View source) {
    this.target = target;

    View view;
    target.allWorksRcv = Utils.findRequiredViewAsType(source, R.id.fragment_all_works_rcv, "field 'allWorksRcv'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_works_empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'upload'");
    view7f0908e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
    MyWorksAllWorksFragment target = this.target;
    // A second call finds target null and throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allWorksRcv = null;
    target.emptyView = null;

    view7f0908e9.setOnClickListener(null);
    view7f0908e9 = null;
  }
}
