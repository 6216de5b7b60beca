/*
 * Gives ButterKnife the binding for PreferDetailActivity: bind wraps target, finder and source in
 * a new PreferDetailActivity_ViewBinding, returned as the Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreferDetailActivity_ViewBinder implements ViewBinder<PreferDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PreferDetailActivity target, Object source) {
    return new PreferDetailActivity_ViewBinding<>(target, finder, source);
  }
}
