/*
 * Connects ButterKnife to StoreFavorableActivity: bind creates a
 * StoreFavorableActivity_ViewBinding that fills the activity's views and later clears them.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreFavorableActivity_ViewBinder implements ViewBinder<StoreFavorableActivity> {
  @Override public Unbinder bind(Finder finder, StoreFavorableActivity target, Object source) {
    return new StoreFavorableActivity_ViewBinding<>(target, finder, source);
  }
}
