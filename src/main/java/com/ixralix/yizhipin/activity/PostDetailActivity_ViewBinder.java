/*
 * Creates the bindings for a PostDetailActivity by handing target, finder and source to
 * PostDetailActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PostDetailActivity_ViewBinder implements ViewBinder<PostDetailActivity> {
  @Override public Unbinder bind(Finder finder, PostDetailActivity target, Object source) {
    return new PostDetailActivity_ViewBinding<>(target, finder, source);
  }
}
