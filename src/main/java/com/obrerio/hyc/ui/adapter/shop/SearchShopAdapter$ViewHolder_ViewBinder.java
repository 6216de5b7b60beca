/*
 * Creates the binding that fills a SearchShopAdapter ViewHolder's view fields from a row view and
 * returns it as the Unbinder that later clears them.
 */
package com.obrerio.hyc.ui.adapter.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchShopAdapter$ViewHolder_ViewBinder implements ViewBinder<SearchShopAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchShopAdapter.ViewHolder target, Object source) {
    return new SearchShopAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
