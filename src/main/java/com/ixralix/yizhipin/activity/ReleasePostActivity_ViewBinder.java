/*
 * Creates the bindings for a ReleasePostActivity by handing target, finder and source to
 * ReleasePostActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleasePostActivity_ViewBinder implements ViewBinder<ReleasePostActivity> {
  @Override public Unbinder bind(Finder finder, ReleasePostActivity target, Object source) {
    return new ReleasePostActivity_ViewBinding<>(target, finder, source);
  }
}
