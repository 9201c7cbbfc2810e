package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates MyAdvantageActivity's binding; the returned Unbinder releases its views.
 */
public final class MyAdvantageActivity_ViewBinder implements ViewBinder<MyAdvantageActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAdvantageActivity target, Object source) {
    return new MyAdvantageActivity_ViewBinding<>(target, finder, source);
  }
}
