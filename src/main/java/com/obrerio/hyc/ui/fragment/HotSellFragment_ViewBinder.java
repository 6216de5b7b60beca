/*
 * Binds a HotSellFragment's views from a source by creating a HotSellFragment_ViewBinding and
 * returning it as the Unbinder that undoes the binding.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotSellFragment_ViewBinder implements ViewBinder<HotSellFragment> {
  @Override
  public Unbinder bind(Finder finder, HotSellFragment target, Object source) {
    return new HotSellFragment_ViewBinding<>(target, finder, source);
  }
}
