/*
 * Hands ButterKnife a binder for the order row holder, so each bind call builds a binding object
 * that fills the holder's view fields from the source.
 */
package com.obrerio.hyc.ui.adapter.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

  public final class BaseOrderAdapter$ViewHolder_ViewBinder implements ViewBinder<BaseOrderAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, BaseOrderAdapter.ViewHolder target, Object source) {
      return new BaseOrderAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
  }
