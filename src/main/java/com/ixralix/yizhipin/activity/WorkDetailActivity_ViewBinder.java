/*
 * Creates the bindings for a WorkDetailActivity by handing target, finder and source to
 * WorkDetailActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkDetailActivity_ViewBinder implements ViewBinder<WorkDetailActivity> {
  @Override public Unbinder bind(Finder finder, WorkDetailActivity target, Object source) {
    return new WorkDetailActivity_ViewBinding<>(target, finder, source);
  }
}
