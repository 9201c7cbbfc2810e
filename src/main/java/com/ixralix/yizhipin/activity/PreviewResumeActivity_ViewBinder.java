/*
 * Creates the bindings for a PreviewResumeActivity by handing target, finder and source to
 * PreviewResumeActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewResumeActivity_ViewBinder implements ViewBinder<PreviewResumeActivity> {
  @Override public Unbinder bind(Finder finder, PreviewResumeActivity target, Object source) {
    return new PreviewResumeActivity_ViewBinding<>(target, finder, source);
  }
}
