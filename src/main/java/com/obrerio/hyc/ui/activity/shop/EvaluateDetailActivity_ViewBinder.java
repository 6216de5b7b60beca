/*
 * Lets Butterknife bind an EvaluateDetailActivity by building its view binding and returning it as
 * the Unbinder that later clears those bindings.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluateDetailActivity_ViewBinder implements ViewBinder<EvaluateDetailActivity> {
  @Override public Unbinder bind(Finder finder, EvaluateDetailActivity target, Object source) {
    return new EvaluateDetailActivity_ViewBinding<>(target, finder, source);
  }
}
