/*
 * Butter Knife binder that creates an AllRateActivity_ViewBinding, which fills the activity's view
 * fields from the given source.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllRateActivity_ViewBinder implements ViewBinder<AllRateActivity> {
  @Override public Unbinder bind(Finder finder, AllRateActivity target, Object source) {
    return new AllRateActivity_ViewBinding<>(target, finder, source);
  }
}
