/*
 * Binds AdvanceOrderActivity by returning a new AdvanceOrderActivity_ViewBinding, which fills its
 * view fields and serves as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvanceOrderActivity_ViewBinder implements ViewBinder<AdvanceOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, AdvanceOrderActivity target, Object source) {
    return new AdvanceOrderActivity_ViewBinding<>(target, finder, source);
  }
}
