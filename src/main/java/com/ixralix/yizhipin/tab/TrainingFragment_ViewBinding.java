package com.ixralix.yizhipin.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TrainingFragment_ViewBinding<T extends TrainingFragment> implements Unbinder {
  protected T target;

  /**
   * Both views must exist in source; findRequiredView throws if either id is absent.
   */
  public TrainingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.xRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_training_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = finder.findRequiredView(source, R.id.fragment_training_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRecyclerView = null;
    target.emptyView = null;

    this.target = null;
  }
}
