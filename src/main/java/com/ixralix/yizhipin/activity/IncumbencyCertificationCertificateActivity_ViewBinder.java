package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory that builds the activity's binding. Unbind it through the returned Unbinder.
 */
public final class IncumbencyCertificationCertificateActivity_ViewBinder implements ViewBinder<IncumbencyCertificationCertificateActivity> {
  @Override
  public Unbinder bind(Finder finder, IncumbencyCertificationCertificateActivity target, Object source) {
    return new IncumbencyCertificationCertificateActivity_ViewBinding<>(target, finder, source);
  }
}
