/*
 * Supplies the binding for AdvanceOrderAdapter.ViewHolder by creating an
 * AdvanceOrderAdapter$ViewHolder_ViewBinding for the given target and source.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvanceOrderAdapter$ViewHolder_ViewBinder implements ViewBinder<AdvanceOrderAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdvanceOrderAdapter.ViewHolder target, Object source) {
    return new AdvanceOrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
