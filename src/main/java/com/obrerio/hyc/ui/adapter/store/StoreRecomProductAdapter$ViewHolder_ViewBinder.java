/*
 * Gives ButterKnife a binder for StoreRecomProductAdapter.ViewHolder: bind builds a ViewBinding
 * that fills the holder's view fields from source and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreRecomProductAdapter$ViewHolder_ViewBinder implements ViewBinder<StoreRecomProductAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, StoreRecomProductAdapter.ViewHolder target, Object source) {
    return new StoreRecomProductAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
