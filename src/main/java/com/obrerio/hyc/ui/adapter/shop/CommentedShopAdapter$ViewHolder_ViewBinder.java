/*
 * Entry point ButterKnife uses to bind a CommentedShopAdapter.ViewHolder: it builds the binding
 * object that fills the holder's view fields and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentedShopAdapter$ViewHolder_ViewBinder implements ViewBinder<CommentedShopAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommentedShopAdapter.ViewHolder target, Object source) {
    return new CommentedShopAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
