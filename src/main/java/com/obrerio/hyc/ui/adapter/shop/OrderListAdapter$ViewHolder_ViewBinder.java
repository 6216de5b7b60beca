/*
 * Entry point ButterKnife uses to bind an OrderListAdapter.ViewHolder, returning the binding
 * object that fills its fields as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OrderListAdapter.ViewHolder target, Object source) {
    return new OrderListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
