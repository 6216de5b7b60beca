/*
 * Gives ButterKnife a factory that binds an InsuranceRecordActivity's views by creating its
 * ViewBinding, which unbind later clears.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InsuranceRecordActivity_ViewBinder implements ViewBinder<InsuranceRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, InsuranceRecordActivity target, Object source) {
    return new InsuranceRecordActivity_ViewBinding<>(target, finder, source);
  }
}
