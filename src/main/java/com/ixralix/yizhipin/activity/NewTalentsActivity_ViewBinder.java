package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates NewTalentsActivity's binding; the returned Unbinder releases its views.
 */
public final class NewTalentsActivity_ViewBinder implements ViewBinder<NewTalentsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTalentsActivity target, Object source) {
    return new NewTalentsActivity_ViewBinding<>(target, finder, source);
  }
}
