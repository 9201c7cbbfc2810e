/*
 * Creates the bindings for a ShieldingCompanyActivity by handing target, finder and source to
 * ShieldingCompanyActivity_ViewBinding, which is returned as the Unbinder that later clears them.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShieldingCompanyActivity_ViewBinder implements ViewBinder<ShieldingCompanyActivity> {
  @Override public Unbinder bind(Finder finder, ShieldingCompanyActivity target, Object source) {
    return new ShieldingCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
