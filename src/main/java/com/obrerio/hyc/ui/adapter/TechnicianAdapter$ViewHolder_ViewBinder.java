/*
 * Hands a TechnicianAdapter.ViewHolder to a new binding object, which fills the holder's view
 * fields from the given source and returns itself as the Unbinder that later clears them.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TechnicianAdapter$ViewHolder_ViewBinder implements ViewBinder<TechnicianAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TechnicianAdapter.ViewHolder target, Object source) {
    return new TechnicianAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
