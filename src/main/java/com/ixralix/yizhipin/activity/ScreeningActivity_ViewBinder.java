/*
 * Creates the bindings for a ScreeningActivity by handing target, finder and source to
 * ScreeningActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScreeningActivity_ViewBinder implements ViewBinder<ScreeningActivity> {
  @Override public Unbinder bind(Finder finder, ScreeningActivity target, Object source) {
    return new ScreeningActivity_ViewBinding<>(target, finder, source);
  }
}
