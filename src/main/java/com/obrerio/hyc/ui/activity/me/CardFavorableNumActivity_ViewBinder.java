/*
 * Binder entry point that creates the CardFavorableNumActivity_ViewBinding, which injects the
 * views and wires the search button click.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFavorableNumActivity_ViewBinder implements ViewBinder<CardFavorableNumActivity> {
  @Override public Unbinder bind(Finder finder, CardFavorableNumActivity target, Object source) {
    return new CardFavorableNumActivity_ViewBinding<>(target, finder, source);
  }
}
