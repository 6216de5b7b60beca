/*
 * Binds a RateJobActivity.JobViewStub by creating a RateJobActivity$JobViewStub_ViewBinding, whose
 * constructor does every lookup, and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RateJobActivity$JobViewStub_ViewBinder implements ViewBinder<RateJobActivity.JobViewStub> {
  @Override
  public Unbinder bind(Finder finder, RateJobActivity.JobViewStub target, Object source) {
    return new RateJobActivity$JobViewStub_ViewBinding<>(target, finder, source);
  }
}
