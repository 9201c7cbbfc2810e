/*
 * Creates the bindings for a ProductionListForCompanyActivity by handing target, finder and source
 * to ProductionListForCompanyActivity_ViewBinding, which is returned as the Unbinder that later
 * clears them.
 */
package com.ixralix.yizhipin.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductionListForCompanyActivity_ViewBinder implements ViewBinder<ProductionListForCompanyActivity> {
  @Override public Unbinder bind(Finder finder, ProductionListForCompanyActivity target,
      Object source) {
    return new ProductionListForCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
