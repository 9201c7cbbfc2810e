package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates MyResumeActivity's binding; the returned Unbinder releases its views.
 */
public final class MyResumeActivity_ViewBinder implements ViewBinder<MyResumeActivity> {
  @Override
  public Unbinder bind(Finder finder, MyResumeActivity target, Object source) {
    return new MyResumeActivity_ViewBinding<>(target, finder, source);
  }
}
