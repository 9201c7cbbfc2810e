/*
 * Connects the video-works fragment's xRecyclerView and emptyView fields to views found by id
 * under a source view, and sets them back to null on unbind. Both ids must exist in the source
 * view. The binding keeps its fragment only until the first unbind, and a later call throws.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PersonalInfoVideoWorksFragment_ViewBinding implements Unbinder {
  private PersonalInfoVideoWorksFragment target;

  @UiThread
  public PersonalInfoVideoWorksFragment_ViewBinding(PersonalInfoVideoWorksFragment target,
      View source) {
    this.target = target;

    // Fails with an exception if the id is missing or the view found is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_personal_info_works_rcv, "field 'xRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_personal_info_works_empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoVideoWorksFragment target = this.target;
    // Makes a repeated unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first lets the fragment be collected even though this binding object
    // may live on.
    this.target = null;

    target.xRecyclerView = null;
    target.emptyView = null;
  }
}
