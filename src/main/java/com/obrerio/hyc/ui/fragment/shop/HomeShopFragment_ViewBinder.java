/*
 * Hooks this fragment into ButterKnife: bind returns a new HomeShopFragment_ViewBinding for the
 * target, finder and source.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeShopFragment_ViewBinder implements ViewBinder<HomeShopFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeShopFragment target, Object source) {
    return new HomeShopFragment_ViewBinding<>(target, finder, source);
  }
}
