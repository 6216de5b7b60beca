/*
 * Gives ButterKnife a StoreDetailActivity_ViewBinding for the given target and view source; the
 * returned Unbinder later releases the views and their click listeners.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreDetailActivity_ViewBinder implements ViewBinder<com.obrerio.hyc.ui.activity.store.StoreDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, com.obrerio.hyc.ui.activity.store.StoreDetailActivity target,
      Object source) {
    return new StoreDetailActivity_ViewBinding<>(target, finder, source);
  }
}
