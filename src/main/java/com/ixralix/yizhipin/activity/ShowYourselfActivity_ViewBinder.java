/*
 * Creates the bindings for a ShowYourselfActivity by handing target, finder and source to
 * ShowYourselfActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShowYourselfActivity_ViewBinder implements ViewBinder<ShowYourselfActivity> {
  @Override public Unbinder bind(Finder finder, ShowYourselfActivity target, Object source) {
    return new ShowYourselfActivity_ViewBinding<>(target, finder, source);
  }
}
