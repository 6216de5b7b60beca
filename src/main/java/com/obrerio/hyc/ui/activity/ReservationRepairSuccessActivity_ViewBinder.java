/*
 * Binds a ReservationRepairSuccessActivity by constructing its
 * ReservationRepairSuccessActivity_ViewBinding from the given target, finder and source, and
 * returns that object as the Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationRepairSuccessActivity_ViewBinder  implements ViewBinder<ReservationRepairSuccessActivity> {

  @Override
  public Unbinder bind(Finder finder, ReservationRepairSuccessActivity target, Object source) {
    return new ReservationRepairSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
