/*
 * Implements ButterKnife's ViewBinder for ShopClassifyActivity by returning a new
 * ShopClassifyActivity_ViewBinding, whose constructor does the lookups.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopClassifyActivity_ViewBinder implements ViewBinder<ShopClassifyActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopClassifyActivity target, Object source) {
    return new ShopClassifyActivity_ViewBinding<>(target, finder, source);
  }
}
