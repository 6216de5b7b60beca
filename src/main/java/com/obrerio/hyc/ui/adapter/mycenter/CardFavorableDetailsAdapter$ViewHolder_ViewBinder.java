/*
 * Supplies ButterKnife's binder for CardFavorableDetailsAdapter's row holder. Each bind creates a
 * binding that assigns the holder's 22 view fields from source.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFavorableDetailsAdapter$ViewHolder_ViewBinder implements ViewBinder<CardFavorableDetailsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CardFavorableDetailsAdapter.ViewHolder target, Object source) {
    return new CardFavorableDetailsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
