/*
 * Entry point that binds a CardActivateActivity: bind returns a CardActivateActivity_ViewBinding
 * built from the finder and source.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardActivateActivity_ViewBinder implements ViewBinder<CardActivateActivity> {
  @Override
  public Unbinder bind(Finder finder, CardActivateActivity target, Object source) {
    return new CardActivateActivity_ViewBinding<>(target, finder, source);
  }
}
