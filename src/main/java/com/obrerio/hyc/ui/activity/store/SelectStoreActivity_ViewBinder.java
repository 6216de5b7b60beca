/*
 * Binds a SelectStoreActivity by creating a SelectStoreActivity_ViewBinding, which fills its view
 * fields and is returned as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectStoreActivity_ViewBinder implements ViewBinder<SelectStoreActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectStoreActivity target, Object source) {
    return new SelectStoreActivity_ViewBinding<>(target, finder, source);
  }
}
