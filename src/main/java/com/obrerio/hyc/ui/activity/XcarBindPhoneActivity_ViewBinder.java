/*
 * Creates an XcarBindPhoneActivity_ViewBinding for the target, which binds the views and click
 * listeners and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XcarBindPhoneActivity_ViewBinder implements ViewBinder<XcarBindPhoneActivity> {
  @Override public Unbinder bind(Finder finder, XcarBindPhoneActivity target, Object source) {
    return new XcarBindPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
