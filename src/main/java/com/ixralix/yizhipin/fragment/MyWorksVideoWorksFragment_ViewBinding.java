/*
 * Connects MyWorksVideoWorksFragment's list and empty-view fields, and its upload click, to views
 * found in a source view, and unbind reverses all three.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyWorksVideoWorksFragment_ViewBinding implements Unbinder {
  private MyWorksVideoWorksFragment target;

  /**
   * The upload view is kept so that unbind can remove its click listener.
   */
  private View view7f0908e9;

  public MyWorksVideoWorksFragment_ViewBinding(final MyWorksVideoWorksFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method when the id is missing
    // from source.
    target.videoWorksRcv = Utils.findRequiredViewAsType(source, R.id.fragment_all_works_rcv, "field 'videoWorksRcv'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_works_empty_view, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'upload'");
    view7f0908e9 = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely, so upload is not
    // started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind() {
    MyWorksVideoWorksFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoWorksRcv = null;
    target.emptyView = null;

    view7f0908e9.setOnClickListener(null);
    view7f0908e9 = null;
  }
}
