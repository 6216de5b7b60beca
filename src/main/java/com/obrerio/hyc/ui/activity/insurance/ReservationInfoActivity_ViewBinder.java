/*
 * Builds a ReservationInfoActivity_ViewBinding for the given activity, finder and source, and
 * returns it as the Unbinder that later undoes the binding.
 */
package com.obrerio.hyc.ui.activity.insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationInfoActivity_ViewBinder implements ViewBinder<ReservationInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ReservationInfoActivity target, Object source) {
    return new ReservationInfoActivity_ViewBinding<>(target, finder, source);
  }
}
