package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates NewPostActivity's binding; the returned Unbinder releases its views.
 */
public final class NewPostActivity_ViewBinder implements ViewBinder<NewPostActivity> {
  @Override
  public Unbinder bind(Finder finder, NewPostActivity target, Object source) {
    return new NewPostActivity_ViewBinding<>(target, finder, source);
  }
}
