/*
 * Butter Knife's entry point for OrderEvaluateActivity: bind returns the binding that assigns its
 * views and click listener and can later clear them.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderEvaluateActivity_ViewBinder implements ViewBinder<OrderEvaluateActivity> {
  @Override public Unbinder bind(Finder finder, OrderEvaluateActivity target, Object source) {
    return new OrderEvaluateActivity_ViewBinding<>(target, finder, source);
  }
}
