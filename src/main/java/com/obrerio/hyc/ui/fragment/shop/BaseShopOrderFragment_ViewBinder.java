/*
 * Binds a BaseShopOrderFragment's order list by handing target, finder and source to a new
 * BaseShopOrderFragment_ViewBinding.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseShopOrderFragment_ViewBinder implements ViewBinder<BaseShopOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseShopOrderFragment target, Object source) {
    return new BaseShopOrderFragment_ViewBinding<>(target, finder, source);
  }
}
