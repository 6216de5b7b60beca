/*
 * Butter Knife view binder: bind creates an UpkeepClassDetailActivity_ViewBinding from the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpkeepClassDetailActivity_ViewBinder implements ViewBinder<UpkeepClassDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, UpkeepClassDetailActivity target, Object source) {
    return new UpkeepClassDetailActivity_ViewBinding<>(target, finder, source);
  }
}
