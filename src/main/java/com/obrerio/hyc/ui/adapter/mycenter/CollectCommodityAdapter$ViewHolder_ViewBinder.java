/*
 * Hands ButterKnife a binder for the commodity list's row holder; each bind call returns a new
 * ViewBinding that fills the holder's view fields from source.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectCommodityAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectCommodityAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final CollectCommodityAdapter.ViewHolder target, Object source) {
    return new CollectCommodityAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
