/*
 * Implements ButterKnife's ViewBinder for MyWorksAllWorksFragment: bind passes the fragment,
 * finder and source to a new MyWorksAllWorksFragment_ViewBinding and returns it as the Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWorksAllWorksFragment_ViewBinder implements ViewBinder<MyWorksAllWorksFragment> {
  @Override
  public Unbinder bind(Finder finder, MyWorksAllWorksFragment target, Object source) {
    return new MyWorksAllWorksFragment_ViewBinding<>(target, finder, source);
  }
}
