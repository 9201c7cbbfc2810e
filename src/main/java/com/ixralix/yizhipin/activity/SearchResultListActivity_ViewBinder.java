/*
 * Creates the bindings for a SearchResultListActivity by handing target, finder and source to
 * SearchResultListActivity_ViewBinding, which is returned as the Unbinder that later clears them.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultListActivity_ViewBinder implements ViewBinder<SearchResultListActivity> {
  @Override public Unbinder bind(Finder finder, SearchResultListActivity target, Object source) {
    return new SearchResultListActivity_ViewBinding<>(target, finder, source);
  }
}
