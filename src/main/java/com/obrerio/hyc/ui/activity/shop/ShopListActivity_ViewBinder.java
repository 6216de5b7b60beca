/*
 * Supplies ButterKnife with a ViewBinder for ShopListActivity, whose bind returns a new
 * ShopListActivity_ViewBinding as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopListActivity_ViewBinder implements ViewBinder<ShopListActivity> {
  @Override public Unbinder bind(Finder finder, ShopListActivity target, Object source) {
    return new ShopListActivity_ViewBinding<>(target, finder, source);
  }
}
