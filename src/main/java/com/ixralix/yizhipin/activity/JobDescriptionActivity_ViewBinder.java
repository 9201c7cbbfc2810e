package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates JobDescriptionActivity's generated binding; the returned Unbinder releases its views.
 */
public final class JobDescriptionActivity_ViewBinder implements ViewBinder<JobDescriptionActivity> {
  @Override
  public Unbinder bind(Finder finder, JobDescriptionActivity target, Object source) {
    return new JobDescriptionActivity_ViewBinding<>(target, finder, source);
  }
}
