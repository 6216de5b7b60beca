/*
 * Supplies ButterKnife's binder for CarListAdapter's row holder. Each bind call returns a new
 * binding that fills the holder's view fields from source.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarListAdapter$ViewHolder_ViewBinder implements ViewBinder<CarListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CarListAdapter.ViewHolder target, Object source) {
    return new CarListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
