package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates InterviewManagementActivity's generated binding; the returned Unbinder releases its
 * views.
 */
public final class InterviewManagementActivity_ViewBinder implements ViewBinder<InterviewManagementActivity> {
  @Override
  public Unbinder bind(Finder finder, InterviewManagementActivity target, Object source) {
    return new InterviewManagementActivity_ViewBinding<>(target, finder, source);
  }
}
