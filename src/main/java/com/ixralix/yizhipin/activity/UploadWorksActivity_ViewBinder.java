/*
 * Creates the bindings for an UploadWorksActivity by handing target, finder and source to
 * UploadWorksActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadWorksActivity_ViewBinder implements ViewBinder<UploadWorksActivity> {
  @Override public Unbinder bind(Finder finder, UploadWorksActivity target, Object source) {
    return new UploadWorksActivity_ViewBinding<>(target, finder, source);
  }
}
