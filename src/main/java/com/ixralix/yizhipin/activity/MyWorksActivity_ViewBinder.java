package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates MyWorksActivity's binding; the returned Unbinder releases its views.
 */
public final class MyWorksActivity_ViewBinder implements ViewBinder<MyWorksActivity> {
  @Override
  public Unbinder bind(Finder finder, MyWorksActivity target, Object source) {
    return new MyWorksActivity_ViewBinding<>(target, finder, source);
  }
}
