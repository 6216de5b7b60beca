/*
 * Gives ButterKnife a ServePersonActivity_ViewBinding for the given target and view source; the
 * returned Unbinder later releases those views.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServePersonActivity_ViewBinder implements ViewBinder<com.obrerio.hyc.ui.activity.store.ServePersonActivity> {
  @Override
  public Unbinder bind(Finder finder, com.obrerio.hyc.ui.activity.store.ServePersonActivity target,
      Object source) {
    return new ServePersonActivity_ViewBinding<>(target, finder, source);
  }
}
