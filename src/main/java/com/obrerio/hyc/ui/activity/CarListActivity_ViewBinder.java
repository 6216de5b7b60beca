/*
 * Butter Knife entry point that creates the CarListActivity_ViewBinding for the activity's bound
 * view fields.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarListActivity_ViewBinder implements ViewBinder<CarListActivity> {
  @Override public Unbinder bind(Finder finder, CarListActivity target, Object source) {
    return new CarListActivity_ViewBinding<>(target, finder, source);
  }
}
