/*
 * Implements ButterKnife's ViewBinder for PersonalInfoVideoWorksFragment: bind passes the
 * fragment, finder and source to a new PersonalInfoVideoWorksFragment_ViewBinding and returns it
 * as the Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoVideoWorksFragment_ViewBinder implements ViewBinder<PersonalInfoVideoWorksFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoVideoWorksFragment target, Object source) {
    return new PersonalInfoVideoWorksFragment_ViewBinding<>(target, finder, source);
  }
}
