/*
 * Creates the bindings for a ResultCertificateActivity by handing target, finder and source to
 * ResultCertificateActivity_ViewBinding, which is returned as the Unbinder that later clears them.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResultCertificateActivity_ViewBinder implements ViewBinder<ResultCertificateActivity> {
  @Override public Unbinder bind(Finder finder, ResultCertificateActivity target, Object source) {
    return new ResultCertificateActivity_ViewBinding<>(target, finder, source);
  }
}
