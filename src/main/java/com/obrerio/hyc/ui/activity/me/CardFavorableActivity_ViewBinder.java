/*
 * Entry point that binds a CardFavorableActivity: bind returns a CardFavorableActivity_ViewBinding
 * built from the finder and source.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardFavorableActivity_ViewBinder implements ViewBinder<CardFavorableActivity> {
  @Override
  public Unbinder bind(Finder finder, CardFavorableActivity target, Object source) {
    return new CardFavorableActivity_ViewBinding<>(target, finder, source);
  }
}
