/*
 * Binds the fragment's focus placeholder by id on construction and clears it on unbind; a second
 * unbind throws because the first one nulls the target.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

public class UserWorkFragment_ViewBinding implements Unbinder {
  private UserWorkFragment target;

  public UserWorkFragment_ViewBinding(UserWorkFragment target, View source) {
    this.target = target;

    target.focusView = Utils.findRequiredView(source, R.id.focus_view, "field 'focusView'");
  }

  @Override
  public void unbind() {
    UserWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.focusView = null;
  }
}
