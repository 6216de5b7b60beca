/*
 * Gives ButterKnife the binder for CartAdapter.ViewHolder; bind returns a new
 * CartAdapter$ViewHolder_ViewBinding, which fills the holder's views at once and serves as its
 * Unbinder.
 */
package com.obrerio.hyc.ui.adapter.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartAdapter$ViewHolder_ViewBinder implements ViewBinder<CartAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CartAdapter.ViewHolder target, Object source) {
    return new CartAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
