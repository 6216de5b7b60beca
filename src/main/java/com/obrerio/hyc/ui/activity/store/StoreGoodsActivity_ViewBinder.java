/*
 * Connects ButterKnife to StoreGoodsActivity: bind creates a StoreGoodsActivity_ViewBinding that
 * fills the activity's views and later clears them.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreGoodsActivity_ViewBinder implements ViewBinder<StoreGoodsActivity> {
  @Override public Unbinder bind(Finder finder, StoreGoodsActivity target, Object source) {
    return new StoreGoodsActivity_ViewBinding<>(target, finder, source);
  }
}
