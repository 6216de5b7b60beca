/*
 * Creates the binding object for UpkeepDetailsActivity; that object later clears the bound views
 * and the back-to-top listener.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpkeepDetailsActivity_ViewBinder implements ViewBinder<UpkeepDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, UpkeepDetailsActivity target, Object source) {
    return new UpkeepDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
