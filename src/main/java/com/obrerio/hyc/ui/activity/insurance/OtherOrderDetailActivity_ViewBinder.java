/*
 * Implements ButterKnife's ViewBinder for OtherOrderDetailActivity by wrapping the target, finder
 * and source in a new OtherOrderDetailActivity_ViewBinding.
 */
package com.obrerio.hyc.ui.activity.insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherOrderDetailActivity_ViewBinder implements ViewBinder<OtherOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, OtherOrderDetailActivity target, Object source) {
    return new OtherOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}
