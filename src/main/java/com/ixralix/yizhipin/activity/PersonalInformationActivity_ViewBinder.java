package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates PersonalInformationActivity's generated binding; the returned Unbinder releases its
 * views.
 */
public final class PersonalInformationActivity_ViewBinder implements ViewBinder<PersonalInformationActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalInformationActivity target, Object source) {
    return new PersonalInformationActivity_ViewBinding<>(target, finder, source);
  }
}
