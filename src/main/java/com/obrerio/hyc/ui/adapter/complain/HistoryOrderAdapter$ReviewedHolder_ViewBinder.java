/*
 * Gives ButterKnife the binder for HistoryOrderAdapter.ReviewedHolder; bind returns a new
 * HistoryOrderAdapter$ReviewedHolder_ViewBinding, which fills the holder's view fields right away.
 */
package com.obrerio.hyc.ui.adapter.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryOrderAdapter$ReviewedHolder_ViewBinder implements ViewBinder<HistoryOrderAdapter.ReviewedHolder> {
  @Override
  public Unbinder bind(Finder finder, HistoryOrderAdapter.ReviewedHolder target, Object source) {
    return new HistoryOrderAdapter$ReviewedHolder_ViewBinding<>(target, finder, source);
  }
}
