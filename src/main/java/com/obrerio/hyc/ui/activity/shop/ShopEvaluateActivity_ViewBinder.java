/*
 * Binds a ShopEvaluateActivity by creating a ShopEvaluateActivity_ViewBinding, returned as the
 * Unbinder that later clears its bound views.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopEvaluateActivity_ViewBinder implements ViewBinder<ShopEvaluateActivity> {
  @Override public Unbinder bind(Finder finder, ShopEvaluateActivity target, Object source) {
    return new ShopEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
