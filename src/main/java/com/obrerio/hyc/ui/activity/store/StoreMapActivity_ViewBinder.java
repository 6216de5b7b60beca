/*
 * Connects ButterKnife to StoreMapActivity: bind creates a StoreMapActivity_ViewBinding that fills
 * the activity's views and later clears them.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreMapActivity_ViewBinder implements ViewBinder<StoreMapActivity> {
  @Override public Unbinder bind(Finder finder, StoreMapActivity target, Object source) {
    return new StoreMapActivity_ViewBinding<>(target, finder, source);
  }
}
