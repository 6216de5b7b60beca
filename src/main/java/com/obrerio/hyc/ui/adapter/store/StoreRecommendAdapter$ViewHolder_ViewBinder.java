/*
 * Gives ButterKnife a binder for StoreRecommendAdapter.ViewHolder whose bind creates a ViewBinding
 * that fills the holder's views and serves as its Unbinder.
 */
package com.obrerio.hyc.ui.adapter.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreRecommendAdapter$ViewHolder_ViewBinder implements ViewBinder<StoreRecommendAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, StoreRecommendAdapter.ViewHolder target, Object source) {
    return new StoreRecommendAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
