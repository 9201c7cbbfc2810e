/*
 * Creates the bindings for a ReadMeActivity by handing target, finder and source to
 * ReadMeActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadMeActivity_ViewBinder implements ViewBinder<ReadMeActivity> {
  @Override public Unbinder bind(Finder finder, ReadMeActivity target, Object source) {
    return new ReadMeActivity_ViewBinding<>(target, finder, source);
  }
}
