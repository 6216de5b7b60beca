/*
 * Butter Knife binder that answers every bind request for DelayInsuranceActivity by building a
 * DelayInsuranceActivity_ViewBinding, which then does the view lookups.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DelayInsuranceActivity_ViewBinder implements ViewBinder<DelayInsuranceActivity> {
  @Override
  public Unbinder bind(Finder finder, DelayInsuranceActivity target, Object source) {
    return new DelayInsuranceActivity_ViewBinding<>(target, finder, source);
  }
}
