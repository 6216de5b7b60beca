/*
 * Hands ButterKnife a factory for MeCarAdapter.ViewHolder: bind only builds a
 * MeCarAdapter$ViewHolder_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeCarAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MeCarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MeCarAdapter.ViewHolder target, Object source) {
    return new MeCarAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
