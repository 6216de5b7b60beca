/*
 * Creates the binding for SelectCounselorActivity by passing target, finder and source to
 * SelectCounselorActivity_ViewBinding.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCounselorActivity_ViewBinder implements ViewBinder<SelectCounselorActivity> {
  @Override public Unbinder bind(Finder finder, SelectCounselorActivity target, Object source) {
    return new SelectCounselorActivity_ViewBinding<>(target, finder, source);
  }
}
