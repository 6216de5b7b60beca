/*
 * Butter Knife entry point for FindPwdStep3Activity: bind builds a
 * FindPwdStep3Activity_ViewBinding that fills its view fields and submit handler.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FindPwdStep3Activity_ViewBinder implements ViewBinder<FindPwdStep3Activity> {
  @Override public Unbinder bind(Finder finder, FindPwdStep3Activity target, Object source) {
    return new FindPwdStep3Activity_ViewBinding<>(target, finder, source);
  }
}
