/*
 * Binds and clears the fragment's focusView: the constructor looks up R.id.focus_view in the given
 * view and assigns it, and unbind sets it back to null, throwing if the bindings were already
 * cleared.
 */
package com.ixralix.yizhipin.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixralix.yizhipin.R;

/**
 * 教育经历
 */

public class UserEducationFragment_ViewBinding implements Unbinder {
  private UserEducationFragment target;

  public UserEducationFragment_ViewBinding(UserEducationFragment target, View source) {
    this.target = target;

    target.focusView = Utils.findRequiredView(source, R.id.focus_view, "field 'focusView'");
  }

  @Override
  public void unbind() {
    UserEducationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.focusView = null;
  }
}
