/*
 * Creates the binding that fills a RefundCauseAdapter.ViewHolder's check box and text from a
 * source and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundCauseAdapter$ViewHolder_ViewBinder implements ViewBinder<RefundCauseAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RefundCauseAdapter.ViewHolder target, Object source) {
    return new RefundCauseAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
