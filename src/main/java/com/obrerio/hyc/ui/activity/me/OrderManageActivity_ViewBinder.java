/*
 * Hands the activity, finder and view source to OrderManageActivity_ViewBinding, whose constructor
 * does the binding and whose instance is returned for unbinding.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderManageActivity_ViewBinder implements ViewBinder<OrderManageActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderManageActivity target, Object source) {
    return new OrderManageActivity_ViewBinding<>(target, finder, source);
  }
}
