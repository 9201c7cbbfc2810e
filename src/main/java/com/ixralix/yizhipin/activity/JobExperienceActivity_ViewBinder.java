package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates JobExperienceActivity's binding; the returned Unbinder releases its views.
 */
public final class JobExperienceActivity_ViewBinder implements ViewBinder<JobExperienceActivity> {
  @Override
  public Unbinder bind(Finder finder, JobExperienceActivity target, Object source) {
    return new JobExperienceActivity_ViewBinding<>(target, finder, source);
  }
}
