/*
 * Lets ButterKnife bind FastUpkeepActivity by returning a new FastUpkeepActivity_ViewBinding for
 * the given target and view source as its Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FastUpkeepActivity_ViewBinder implements ViewBinder<FastUpkeepActivity> {
  @Override public Unbinder bind(Finder finder, FastUpkeepActivity target, Object source) {
    return new FastUpkeepActivity_ViewBinding<>(target, finder, source);
  }
}
