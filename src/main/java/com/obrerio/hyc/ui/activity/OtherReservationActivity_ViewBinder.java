/*
 * Butter Knife's bind entry for OtherReservationActivity returns an
 * OtherReservationActivity_ViewBinding, which does the lookups and can later unbind them.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherReservationActivity_ViewBinder implements ViewBinder<OtherReservationActivity> {
  @Override
  public Unbinder bind(final Finder finder, final OtherReservationActivity target, Object source) {
    return new OtherReservationActivity_ViewBinding<>(target, finder, source);
  }
}
