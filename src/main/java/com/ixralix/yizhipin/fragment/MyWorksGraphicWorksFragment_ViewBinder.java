/*
 * Implements ButterKnife's ViewBinder for MyWorksGraphicWorksFragment: bind passes the fragment,
 * finder and source to a new MyWorksGraphicWorksFragment_ViewBinding and returns it as the
 * Unbinder.
 */
package com.ixralix.yizhipin.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWorksGraphicWorksFragment_ViewBinder implements ViewBinder<MyWorksGraphicWorksFragment> {
  @Override
  public Unbinder bind(Finder finder, MyWorksGraphicWorksFragment target, Object source) {
    return new MyWorksGraphicWorksFragment_ViewBinding<>(target, finder, source);
  }
}
