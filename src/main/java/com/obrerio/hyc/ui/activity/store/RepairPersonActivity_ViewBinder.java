/*
 * Binds a RepairPersonActivity by creating a RepairPersonActivity_ViewBinding, which fills the
 * view fields and is also the returned Unbinder.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairPersonActivity_ViewBinder implements ViewBinder<RepairPersonActivity> {
  @Override
  public Unbinder bind(Finder finder, RepairPersonActivity target, Object source) {
    return new RepairPersonActivity_ViewBinding<>(target, finder, source);
  }
}
