package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates ModifyUserInfoActivity's generated binding; the returned Unbinder releases its views.
 */
public final class ModifyUserInfoActivity_ViewBinder implements ViewBinder<ModifyUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyUserInfoActivity target, Object source) {
    return new ModifyUserInfoActivity_ViewBinding<>(target, finder, source);
  }
}
