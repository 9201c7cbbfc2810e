/*
 * Implements ButterKnife's ViewBinder for FindJobFragment: bind passes the fragment, finder and
 * source to a new FindJobFragment_ViewBinding and returns it as the Unbinder.
 */
package com.ixralix.yizhipin.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindJobFragment_ViewBinder implements ViewBinder<FindJobFragment> {
  @Override
  public Unbinder bind(Finder finder, FindJobFragment target, Object source) {
    return new FindJobFragment_ViewBinding<>(target, finder, source);
  }
}
