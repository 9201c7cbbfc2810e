/*
 * Implements ButterKnife's ViewBinder for JobOfferingsFragment: bind passes the fragment, finder
 * and source to a new JobOfferingsFragment_ViewBinding and returns it as the Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JobOfferingsFragment_ViewBinder implements ViewBinder<JobOfferingsFragment> {
  @Override
  public Unbinder bind(Finder finder, JobOfferingsFragment target, Object source) {
    return new JobOfferingsFragment_ViewBinding<>(target, finder, source);
  }
}
