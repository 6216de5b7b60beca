/*
 * Implements ButterKnife's ViewBinder for a DiscountInfoAdapter row holder; it only builds the
 * matching binding and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountInfoAdapter$ViewHolder_ViewBinder implements ViewBinder<DiscountInfoAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, DiscountInfoAdapter.ViewHolder target, Object source) {
    return new DiscountInfoAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
