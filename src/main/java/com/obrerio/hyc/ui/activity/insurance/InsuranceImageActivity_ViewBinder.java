/*
 * Gives ButterKnife a factory that binds an InsuranceImageActivity by constructing an
 * InsuranceImageActivity_ViewBinding, returned as its Unbinder.
 */
package com.obrerio.hyc.ui.activity.insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsuranceImageActivity_ViewBinder implements ViewBinder<InsuranceImageActivity> {
  @Override
  public Unbinder bind(final Finder finder, final InsuranceImageActivity target,
      Object source) {
    return new InsuranceImageActivity_ViewBinding<>(target, finder, source);
  }
}
