/*
 * Gives ButterKnife the binder for SelectStoreAdapter.ViewHolder; bind returns a new
 * SelectStoreAdapter$ViewHolder_ViewBinding, which fills the holder's views at once.
 */
package com.obrerio.hyc.ui.adapter.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectStoreAdapter$ViewHolder_ViewBinder implements ViewBinder<SelectStoreAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectStoreAdapter.ViewHolder target, Object source) {
    return new SelectStoreAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
