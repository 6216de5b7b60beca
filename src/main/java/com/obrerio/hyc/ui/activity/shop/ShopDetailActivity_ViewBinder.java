/*
 * Binds a ShopDetailActivity by creating a ShopDetailActivity_ViewBinding, returned as the
 * Unbinder that later clears its views and listeners.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopDetailActivity_ViewBinder implements ViewBinder<ShopDetailActivity> {
  @Override public Unbinder bind(Finder finder, ShopDetailActivity target, Object source) {
    return new ShopDetailActivity_ViewBinding<>(target, finder, source);
  }
}
