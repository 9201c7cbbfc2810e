package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates ModifyAvatarActivity's binding; the returned Unbinder releases its views.
 */
public final class ModifyAvatarActivity_ViewBinder implements ViewBinder<ModifyAvatarActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyAvatarActivity target, Object source) {
    return new ModifyAvatarActivity_ViewBinding<>(target, finder, source);
  }
}
