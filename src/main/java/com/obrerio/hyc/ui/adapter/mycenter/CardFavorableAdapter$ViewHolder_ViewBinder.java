/*
 * Supplies ButterKnife's binder for CardFavorableAdapter's row holder. It returns a binding that
 * assigns the holder's view fields and can later clear them.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFavorableAdapter$ViewHolder_ViewBinder implements ViewBinder<CardFavorableAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CardFavorableAdapter.ViewHolder target, Object source) {
    return new CardFavorableAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
