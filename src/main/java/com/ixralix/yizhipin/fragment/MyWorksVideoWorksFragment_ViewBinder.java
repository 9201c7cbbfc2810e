/*
 * Implements ButterKnife's ViewBinder for MyWorksVideoWorksFragment: bind passes the fragment,
 * finder and source to a new MyWorksVideoWorksFragment_ViewBinding and returns it as the Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWorksVideoWorksFragment_ViewBinder implements ViewBinder<MyWorksVideoWorksFragment> {
  @Override
  public Unbinder bind(Finder finder, MyWorksVideoWorksFragment target, Object source) {
    return new MyWorksVideoWorksFragment_ViewBinding<>(target, finder, source);
  }
}
