/*
 * Creates the bindings for a PostManagementActivity by handing target, finder and source to
 * PostManagementActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostManagementActivity_ViewBinder implements ViewBinder<PostManagementActivity> {
  @Override public Unbinder bind(Finder finder, PostManagementActivity target, Object source) {
    return new PostManagementActivity_ViewBinding<>(target, finder, source);
  }
}
