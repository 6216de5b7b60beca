/*
 * Gives ButterKnife a factory that binds an InsuranceRepairActivity by constructing an
 * InsuranceRepairActivity_ViewBinding, returned as its Unbinder.
 */
package com.obrerio.hyc.ui.activity.insurance;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsuranceRepairActivity_ViewBinder implements ViewBinder<InsuranceRepairActivity> {
  @Override
  public Unbinder bind(final Finder finder, final InsuranceRepairActivity target, Object source) {
    return new InsuranceRepairActivity_ViewBinding<>(target, finder, source);
  }
}
