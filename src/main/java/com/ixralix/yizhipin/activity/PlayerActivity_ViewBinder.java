package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates PlayerActivity's binding; the returned Unbinder releases its views.
 */
public final class PlayerActivity_ViewBinder implements ViewBinder<PlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, PlayerActivity target, Object source) {
    return new PlayerActivity_ViewBinding<>(target, finder, source);
  }
}
