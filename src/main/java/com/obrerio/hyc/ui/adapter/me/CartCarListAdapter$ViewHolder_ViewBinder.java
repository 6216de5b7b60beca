/*
 * Supplies the binding for CartCarListAdapter.ViewHolder by creating a
 * CartCarListAdapter$ViewHolder_ViewBinding for the given target and source.
 */
package com.obrerio.hyc.ui.adapter.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartCarListAdapter$ViewHolder_ViewBinder implements ViewBinder<CartCarListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CartCarListAdapter.ViewHolder target, Object source) {
    return new CartCarListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
