/*
 * Supplies the binding object that fills the store list row holder's view fields: each bind call
 * returns a new GHStoreAdapter$ViewHolder_ViewBinding for the given target and source.
 */
package com.obrerio.hyc.ui.adapter.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GHStoreAdapter$ViewHolder_ViewBinder implements ViewBinder<GHStoreAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GHStoreAdapter.ViewHolder target, Object source) {
    return new GHStoreAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
