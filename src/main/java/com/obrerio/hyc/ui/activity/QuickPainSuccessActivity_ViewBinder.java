/*
 * Binds a QuickPainSuccessActivity to its views by building a
 * QuickPainSuccessActivity_ViewBinding, which is returned as the Unbinder that releases them.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuickPainSuccessActivity_ViewBinder implements ViewBinder<QuickPainSuccessActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickPainSuccessActivity target, Object source) {
    return new QuickPainSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
