/*
 * Creates a QuickPaint1Activity_ViewBinding for the given target, finder and source and returns it
 * as the Unbinder for those bindings.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickPaint1Activity_ViewBinder implements ViewBinder<QuickPaint1Activity> {
  @Override
  public Unbinder bind(Finder finder, QuickPaint1Activity target, Object source) {
    return new QuickPaint1Activity_ViewBinding<>(target, finder, source);
  }
}
