/*
 * Gives ButterKnife a BuyCarFragment_ViewBinding that binds the fragment's annotated views and
 * click handlers from the given source.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BuyCarFragment_ViewBinder implements ViewBinder<BuyCarFragment> {
  @Override
  public Unbinder bind(Finder finder, BuyCarFragment target, Object source) {
    return new BuyCarFragment_ViewBinding<>(target, finder, source);
  }
}
