/*
 * Supplies the binding for RegisterSuccessActivity: bind creates a
 * RegisterSuccessActivity_ViewBinding that looks up views in source and stores them on target.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterSuccessActivity_ViewBinder implements ViewBinder<RegisterSuccessActivity> {
  @Override public Unbinder bind(Finder finder, RegisterSuccessActivity target, Object source) {
    return new RegisterSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
