/*
 * Connects ViewBinder lookups for CouponReservationActivity to a new
 * CouponReservationActivity_ViewBinding built from target, finder and source.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponReservationActivity_ViewBinder implements ViewBinder<CouponReservationActivity> {
  @Override
  public Unbinder bind(Finder finder, CouponReservationActivity target, Object source) {
    return new CouponReservationActivity_ViewBinding<>(target, finder, source);
  }
}
