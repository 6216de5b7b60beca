/*
 * Gives ButterKnife its factory for SelectUpkeepActivity: bind returns a
 * SelectUpkeepActivity_ViewBinding that injects the target's views and click handlers.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectUpkeepActivity_ViewBinder implements ViewBinder<SelectUpkeepActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectUpkeepActivity target, Object source) {
    return new SelectUpkeepActivity_ViewBinding<>(target, finder, source);
  }
}
