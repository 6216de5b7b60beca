/*
 * Creates a ComplainDetailActivity_ViewBinding for the given activity and view source and returns
 * it as the Unbinder that later releases those bindings.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplainDetailActivity_ViewBinder implements ViewBinder<ComplainDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ComplainDetailActivity target, Object source) {
    return new ComplainDetailActivity_ViewBinding<>(target, finder, source);
  }
}
