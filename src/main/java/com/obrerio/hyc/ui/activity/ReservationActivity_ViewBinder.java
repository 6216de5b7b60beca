/*
 * Creates the binding that fills ReservationActivity's view fields from the source, and returns it
 * as the Unbinder that clears them.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationActivity_ViewBinder
    implements ViewBinder<ReservationActivity> {
  @Override
  public Unbinder bind(Finder finder, ReservationActivity target,
      Object source) {
    return new ReservationActivity_ViewBinding<>(target, finder, source);
  }
}
