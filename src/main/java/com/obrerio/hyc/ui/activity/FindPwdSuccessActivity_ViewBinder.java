/*
 * Butter Knife entry point for FindPwdSuccessActivity: bind builds a
 * FindPwdSuccessActivity_ViewBinding that fills its fields and login handler.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FindPwdSuccessActivity_ViewBinder implements ViewBinder<FindPwdSuccessActivity> {
  @Override public Unbinder bind(Finder finder, FindPwdSuccessActivity target, Object source) {
    return new FindPwdSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
