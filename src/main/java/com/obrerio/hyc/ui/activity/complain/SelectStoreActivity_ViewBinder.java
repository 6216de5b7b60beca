/*
 * Creates the SelectStoreActivity binding that fills its views and click listeners, returning it
 * as the Unbinder that later clears them.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SelectStoreActivity_ViewBinder implements ViewBinder<SelectStoreActivity> {
  @Override public Unbinder bind(Finder finder, SelectStoreActivity target, Object source) {
    return new SelectStoreActivity_ViewBinding<>(target, finder, source);
  }
}
