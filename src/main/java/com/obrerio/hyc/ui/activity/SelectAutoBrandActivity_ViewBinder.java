/*
 * Creates a SelectAutoBrandActivity_ViewBinding for the target activity and returns it as the
 * Unbinder that later clears the bound views.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectAutoBrandActivity_ViewBinder implements ViewBinder<SelectAutoBrandActivity> {
  @Override public Unbinder bind(Finder finder, SelectAutoBrandActivity target, Object source) {
    return new SelectAutoBrandActivity_ViewBinding<>(target, finder, source);
  }
}
