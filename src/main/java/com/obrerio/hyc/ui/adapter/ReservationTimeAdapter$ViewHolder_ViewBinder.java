/*
 * Creates the ViewBinding that fills in a ReservationTimeAdapter.ViewHolder's two text views from
 * a source.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationTimeAdapter$ViewHolder_ViewBinder implements ViewBinder<ReservationTimeAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, ReservationTimeAdapter.ViewHolder target, Object source) {
    return new ReservationTimeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
