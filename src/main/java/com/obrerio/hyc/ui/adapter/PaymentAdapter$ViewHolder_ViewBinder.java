/*
 * Creates the binding that fills a PaymentAdapter.ViewHolder's view fields from a source and
 * returns it as the Unbinder that clears them.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentAdapter$ViewHolder_ViewBinder implements ViewBinder<PaymentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PaymentAdapter.ViewHolder target, Object source) {
    return new PaymentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
