/*
 * ButterKnife entry point for the insurance-history row holder: bind passes the finder, the holder
 * and the source view to the matching binding, which performs every lookup.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsuranceHistoryAdapter$ViewHolder_ViewBinder implements ViewBinder<InsuranceHistoryAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, InsuranceHistoryAdapter.ViewHolder target, Object source) {
    return new InsuranceHistoryAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
