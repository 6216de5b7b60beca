/*
 * Lets Butterknife bind an UpkeepOrderActivity by building its view binding and returning it as
 * the Unbinder that later clears those bindings.
 */
package com.obrerio.hyc.ui.activity.me.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpkeepOrderActivity_ViewBinder implements ViewBinder<UpkeepOrderActivity> {
  @Override public Unbinder bind(Finder finder, UpkeepOrderActivity target, Object source) {
    return new UpkeepOrderActivity_ViewBinding<>(target, finder, source);
  }
}
