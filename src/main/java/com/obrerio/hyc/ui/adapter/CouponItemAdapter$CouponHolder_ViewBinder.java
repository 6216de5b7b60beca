/*
 * Creates the binding that fills a CouponHolder's seven views from the source view and returns it
 * as the holder's Unbinder.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponItemAdapter$CouponHolder_ViewBinder implements ViewBinder<CouponItemAdapter.CouponHolder> {
  @Override
  public Unbinder bind(Finder finder, CouponItemAdapter.CouponHolder target, Object source) {
    return new CouponItemAdapter$CouponHolder_ViewBinding<>(target, finder, source);
  }
}
