/*
 * Binds an OrderAdapter.ViewHolder by passing target, finder and source to the matching
 * ViewBinding, which does the lookups and later the unbinding.
 */
package com.obrerio.hyc.ui.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderAdapter$ViewHolder_ViewBinder implements ViewBinder<OrderAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, OrderAdapter.ViewHolder target, Object source) {
    return new OrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
