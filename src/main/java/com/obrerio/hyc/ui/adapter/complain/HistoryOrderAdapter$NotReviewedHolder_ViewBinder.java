/*
 * Gives ButterKnife the binder for HistoryOrderAdapter.NotReviewedHolder; bind returns a new
 * HistoryOrderAdapter$NotReviewedHolder_ViewBinding, which fills the holder's view fields right
 * away.
 */
package com.obrerio.hyc.ui.adapter.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryOrderAdapter$NotReviewedHolder_ViewBinder implements ViewBinder<HistoryOrderAdapter.NotReviewedHolder> {
  @Override
  public Unbinder bind(Finder finder, HistoryOrderAdapter.NotReviewedHolder target, Object source) {
    return new HistoryOrderAdapter$NotReviewedHolder_ViewBinding<>(target, finder, source);
  }
}
