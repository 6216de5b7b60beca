/*
 * Binds a RateJobActivity.UserRateViewStub by creating a
 * RateJobActivity$UserRateViewStub_ViewBinding, whose constructor does every lookup, and returns
 * it as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RateJobActivity$UserRateViewStub_ViewBinder implements ViewBinder<RateJobActivity.UserRateViewStub> {
  @Override
  public Unbinder bind(Finder finder, RateJobActivity.UserRateViewStub target, Object source) {
    return new RateJobActivity$UserRateViewStub_ViewBinding<>(target, finder, source);
  }
}
