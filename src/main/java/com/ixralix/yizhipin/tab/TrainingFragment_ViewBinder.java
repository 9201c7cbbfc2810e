/*
 * Implements ButterKnife's ViewBinder for TrainingFragment: bind passes the fragment, finder and
 * source to TrainingFragment_ViewBinding and returns the result as the Unbinder.
 */
package com.ixralix.yizhipin.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrainingFragment_ViewBinder implements ViewBinder<TrainingFragment> {
  @Override
  public Unbinder bind(Finder finder, TrainingFragment target, Object source) {
    return new TrainingFragment_ViewBinding<>(target, finder, source);
  }
}
