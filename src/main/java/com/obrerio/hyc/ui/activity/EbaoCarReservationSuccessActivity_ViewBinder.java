/*
 * Binds an EbaoCarReservationSuccessActivity: from a finder, target and source it returns the
 * binding object whose unbind later releases those views.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbaoCarReservationSuccessActivity_ViewBinder implements ViewBinder<EbaoCarReservationSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, EbaoCarReservationSuccessActivity target, Object source) {
    return new EbaoCarReservationSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
