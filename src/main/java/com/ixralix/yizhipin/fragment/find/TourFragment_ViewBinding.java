/*
 * Binds three views from a TourFragment layout (loading view, refresh layout and RecyclerView)
 * into the fragment's fields, checking each for its type. A missing view throws in the
 * constructor. unbind nulls the fields and can run only once; a second call throws
 * IllegalStateException, and after it the fragment's bound fields read as null.
 */
package com.ixralix.yizhipin.fragment.find;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.widgets.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TourFragment_ViewBinding implements Unbinder {
  private TourFragment target;

  public TourFragment_ViewBinding(TourFragment target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
