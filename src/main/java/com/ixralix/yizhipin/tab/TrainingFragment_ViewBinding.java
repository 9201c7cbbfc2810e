/*
 * Binds TrainingFragment's recycler view and empty view by id from a source view, then clears them
 * on unbind. The constructor looks up both views, and unbind sets both fields and the kept target
 * to null.
 */
package com.ixralix.yizhipin.tab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TrainingFragment_ViewBinding implements Unbinder {
  private TrainingFragment target;

  public TrainingFragment_ViewBinding(TrainingFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_training_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_training_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    TrainingFragment target = this.target;
    // Because target is nulled at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
