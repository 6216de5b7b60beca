/*
 * Supplies ReservationSuccessActivity's binding: bind builds a
 * ReservationSuccessActivity_ViewBinding, which assigns the views at once, and returns it as the
 * Unbinder that later clears them.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** View binder code. Do not modify. */
@SuppressWarnings({ "unchecked", "UnusedParameters" })
public final class ReservationSuccessActivity_ViewBinder implements ViewBinder<ReservationSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, ReservationSuccessActivity target,
                                  Object source) {
    return new ReservationSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
