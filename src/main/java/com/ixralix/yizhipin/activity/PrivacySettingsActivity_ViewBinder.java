/*
 * Creates the bindings for a PrivacySettingsActivity by handing target, finder and source to
 * PrivacySettingsActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacySettingsActivity_ViewBinder implements ViewBinder<PrivacySettingsActivity> {
  @Override public Unbinder bind(Finder finder, PrivacySettingsActivity target, Object source) {
    return new PrivacySettingsActivity_ViewBinding<>(target, finder, source);
  }
}
