package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates ModifyPhoneActivity's binding; the returned Unbinder releases its views.
 */
public final class ModifyPhoneActivity_ViewBinder implements ViewBinder<ModifyPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPhoneActivity target, Object source) {
    return new ModifyPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
