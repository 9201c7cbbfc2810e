/*
 * Implements ButterKnife's ViewBinder for MineFragment: bind passes the fragment, finder and
 * source to a new MineFragment_ViewBinding and returns it as the Unbinder.
 */
package com.ixralix.yizhipin.tab;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineFragment_ViewBinder implements ViewBinder<MineFragment> {
  @Override
  public Unbinder bind(Finder finder, MineFragment target, Object source) {
    return new MineFragment_ViewBinding<>(target, finder, source);
  }
}
