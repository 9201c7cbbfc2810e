package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates PointsActivity's binding; the returned Unbinder releases its views.
 */
public final class PointsActivity_ViewBinder implements ViewBinder<PointsActivity> {
  @Override
  public Unbinder bind(Finder finder, PointsActivity target, Object source) {
    return new PointsActivity_ViewBinding<>(target, finder, source);
  }
}
