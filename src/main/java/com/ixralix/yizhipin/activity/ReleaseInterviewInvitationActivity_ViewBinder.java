/*
 * Creates the bindings for a ReleaseInterviewInvitationActivity by handing target, finder and
 * source to ReleaseInterviewInvitationActivity_ViewBinding, which is returned as the Unbinder that
 * later clears them.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseInterviewInvitationActivity_ViewBinder implements ViewBinder<ReleaseInterviewInvitationActivity> {
  @Override public Unbinder bind(Finder finder, ReleaseInterviewInvitationActivity target,
      Object source) {
    return new ReleaseInterviewInvitationActivity_ViewBinding<>(target, finder, source);
  }
}
