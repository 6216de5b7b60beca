/*
 * Builds a StoreDetailAdapter$ViewHolder_ViewBinding for a ViewHolder and returns it as the
 * Unbinder that later clears the holder's view fields.
 */
package com.obrerio.hyc.ui.adapter.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreDetailAdapter$ViewHolder_ViewBinder implements ViewBinder<StoreDetailAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, StoreDetailAdapter.ViewHolder target, Object source) {
    return new StoreDetailAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
