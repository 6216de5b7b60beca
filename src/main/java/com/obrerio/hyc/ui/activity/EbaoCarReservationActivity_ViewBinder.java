/*
 * Butter Knife's entry point for the booking form: bind builds an
 * EbaoCarReservationActivity_ViewBinding, whose constructor fills the target's view fields, and
 * returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EbaoCarReservationActivity_ViewBinder implements ViewBinder<com.obrerio.hyc.ui.activity.EbaoCarReservationActivity> {
  @Override
  public Unbinder bind(Finder finder, com.obrerio.hyc.ui.activity.EbaoCarReservationActivity target, Object source) {
    return new EbaoCarReservationActivity_ViewBinding<>(target, finder, source);
  }
}
