/*
 * Creates the binding that fills RescueCallActivity's annotated view fields from the source, and
 * returns it as the Unbinder that later clears those fields.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RescueCallActivity_ViewBinder
    implements ViewBinder<RescueCallActivity> {
  @Override
  public Unbinder bind(Finder finder, RescueCallActivity target,
      Object source) {
    return new RescueCallActivity_ViewBinding<>(target, finder, source);
  }
}
