/*
 * Gives ButterKnife a factory for ServiceAdapter.ViewHolder: bind hands the target, finder and
 * source to a new ServiceAdapter$ViewHolder_ViewBinding, which does the lookups.
 */
package com.obrerio.hyc.ui.adapter.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceAdapter$ViewHolder_ViewBinder implements ViewBinder<ServiceAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ServiceAdapter.ViewHolder target, Object source) {
    return new ServiceAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
