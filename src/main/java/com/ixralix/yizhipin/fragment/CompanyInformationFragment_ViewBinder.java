/*
 * Implements ButterKnife's ViewBinder for CompanyInformationFragment: bind passes the fragment,
 * finder and source to a new CompanyInformationFragment_ViewBinding and returns it as the
 * Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyInformationFragment_ViewBinder implements ViewBinder<CompanyInformationFragment> {
  @Override
  public Unbinder bind(Finder finder, CompanyInformationFragment target, Object source) {
    return new CompanyInformationFragment_ViewBinding<>(target, finder, source);
  }
}
