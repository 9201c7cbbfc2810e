package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates MyInterviewActivity's binding; the returned Unbinder releases its views.
 */
public final class MyInterviewActivity_ViewBinder implements ViewBinder<MyInterviewActivity> {
  @Override
  public Unbinder bind(Finder finder, MyInterviewActivity target, Object source) {
    return new MyInterviewActivity_ViewBinding<>(target, finder, source);
  }
}
