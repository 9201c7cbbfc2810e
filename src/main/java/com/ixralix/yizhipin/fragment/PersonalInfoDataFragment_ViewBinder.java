/*
 * Implements ButterKnife's ViewBinder for PersonalInfoDataFragment: bind passes the fragment,
 * finder and source to a new PersonalInfoDataFragment_ViewBinding and returns it as the Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoDataFragment_ViewBinder implements ViewBinder<PersonalInfoDataFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoDataFragment target, Object source) {
    return new PersonalInfoDataFragment_ViewBinding<>(target, finder, source);
  }
}
