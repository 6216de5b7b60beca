/*
 * Lets ButterKnife bind ReimburseOrderActivity: bind creates a ReimburseOrderActivity_ViewBinding
 * that fills the activity's view fields from source.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReimburseOrderActivity_ViewBinder implements ViewBinder<ReimburseOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ReimburseOrderActivity target, Object source) {
    return new ReimburseOrderActivity_ViewBinding<>(target, finder, source);
  }
}
