/*
 * Lets ButterKnife's Finder-based binding create a ShopOrderDetailActivity_ViewBinding for an
 * activity and its view source; the returned Unbinder clears those bindings.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopOrderDetailActivity_ViewBinder implements ViewBinder<ShopOrderDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopOrderDetailActivity target, Object source) {
    return new ShopOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
