/*
 * Creates a PointsActivity_ViewBinding for the activity; its constructor does the binding, and the
 * returned object undoes it.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PointsActivity_ViewBinder implements ViewBinder<PointsActivity> {
  @Override
  public Unbinder bind(Finder finder, PointsActivity target, Object source) {
    return new PointsActivity_ViewBinding<>(target, finder, source);
  }
}
