/*
 * Implements ButterKnife's ViewBinder for a HotSellAdapter row holder; it builds the matching
 * binding and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotSellAdapter$ViewHolder_ViewBinder implements ViewBinder<HotSellAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, HotSellAdapter.ViewHolder target, Object source) {
    return new HotSellAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
