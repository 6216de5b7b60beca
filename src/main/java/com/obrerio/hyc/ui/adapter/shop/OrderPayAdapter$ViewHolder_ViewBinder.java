/*
 * Entry point ButterKnife uses to bind an OrderPayAdapter.ViewHolder, returning the binding object
 * that fills its fields as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPayAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderPayAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderPayAdapter.ViewHolder target, Object source) {
    return new OrderPayAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
