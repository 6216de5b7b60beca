/*
 * Lets ButterKnife bind RefundDetailsActivity: bind creates a RefundDetailsActivity_ViewBinding
 * that fills the activity's view fields from source.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundDetailsActivity_ViewBinder implements ViewBinder<RefundDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, RefundDetailsActivity target, Object source) {
    return new RefundDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
