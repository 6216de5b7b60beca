/*
 * Butter Knife's entry point for the select screen: bind creates an
 * EbaoCarReservationSelectActivity_ViewBinding for the target and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class EbaoCarReservationSelectActivity_ViewBinder implements ViewBinder<com.obrerio.hyc.ui.activity.EbaoCarReservationSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, com.obrerio.hyc.ui.activity.EbaoCarReservationSelectActivity target, Object source) {
    return new EbaoCarReservationSelectActivity_ViewBinding<>(target, finder, source);
  }
}
