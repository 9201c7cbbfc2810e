package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates PersonalCertificateActivity's generated binding; the returned Unbinder releases its
 * views.
 */
public final class PersonalCertificateActivity_ViewBinder implements ViewBinder<PersonalCertificateActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalCertificateActivity target, Object source) {
    return new PersonalCertificateActivity_ViewBinding<>(target, finder, source);
  }
}
