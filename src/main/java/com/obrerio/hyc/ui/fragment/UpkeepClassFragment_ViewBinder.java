/*
 * Binds an UpkeepClassFragment by creating an UpkeepClassFragment_ViewBinding for it, which is
 * returned as its Unbinder.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpkeepClassFragment_ViewBinder implements ViewBinder<UpkeepClassFragment> {
  @Override public Unbinder bind(Finder finder, UpkeepClassFragment target, Object source) {
    return new UpkeepClassFragment_ViewBinding<>(target, finder, source);
  }
}
