package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates InterviewInvitationActivity's generated binding; the returned Unbinder releases its
 * views.
 */
public final class InterviewInvitationActivity_ViewBinder implements ViewBinder<InterviewInvitationActivity> {
  @Override
  public Unbinder bind(Finder finder, InterviewInvitationActivity target, Object source) {
    return new InterviewInvitationActivity_ViewBinding<>(target, finder, source);
  }
}
