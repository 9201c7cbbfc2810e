/*
 * Implements ButterKnife's ViewBinder for PersonalInfoGraphicWorksFragment: bind passes the
 * fragment, finder and source to a new PersonalInfoGraphicWorksFragment_ViewBinding and returns it
 * as the Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoGraphicWorksFragment_ViewBinder implements ViewBinder<PersonalInfoGraphicWorksFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoGraphicWorksFragment target, Object source) {
    return new PersonalInfoGraphicWorksFragment_ViewBinding<>(target, finder, source);
  }
}
