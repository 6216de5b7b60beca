/*
 * Butter Knife view binder for ProcuctListAdapter.ViewHolder; it hands back a binding object that
 * looks up and stores the holder's six views.
 */
package com.obrerio.hyc.ui.adapter.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProcuctListAdapter$ViewHolder_ViewBinder implements ViewBinder<ProcuctListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ProcuctListAdapter.ViewHolder target, Object source) {
    return new ProcuctListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
