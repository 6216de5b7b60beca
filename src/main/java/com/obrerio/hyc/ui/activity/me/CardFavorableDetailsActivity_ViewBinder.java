/*
 * Binder entry point that builds a CardFavorableDetailsActivity_ViewBinding, which fills the
 * activity's view fields from the given source; the returned Unbinder clears them.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFavorableDetailsActivity_ViewBinder implements ViewBinder<CardFavorableDetailsActivity> {
  @Override public Unbinder bind(Finder finder, CardFavorableDetailsActivity target, Object source) {
    return new CardFavorableDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
