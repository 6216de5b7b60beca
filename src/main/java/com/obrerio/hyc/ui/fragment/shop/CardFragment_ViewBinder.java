/*
 * Binds a CardFragment's views by creating a CardFragment_ViewBinding from the given target,
 * finder and source.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFragment_ViewBinder implements ViewBinder<CardFragment> {
  @Override
  public Unbinder bind(Finder finder, CardFragment target, Object source) {
    return new CardFragment_ViewBinding<>(target, finder, source);
  }
}
