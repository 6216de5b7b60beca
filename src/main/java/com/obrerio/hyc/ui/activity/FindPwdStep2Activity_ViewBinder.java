/*
 * Butter Knife entry point for FindPwdStep2Activity: bind builds a
 * FindPwdStep2Activity_ViewBinding that fills the activity's view fields and click handlers.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class FindPwdStep2Activity_ViewBinder implements ViewBinder<FindPwdStep2Activity> {
  @Override public Unbinder bind(Finder finder, FindPwdStep2Activity target, Object source) {
    return new FindPwdStep2Activity_ViewBinding<>(target, finder, source);
  }
}
