/*
 * Lets ButterKnife bind FindPwdStep1Activity by returning a new FindPwdStep1Activity_ViewBinding
 * for the given target and view source.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPwdStep1Activity_ViewBinder implements ViewBinder<FindPwdStep1Activity> {
  @Override public Unbinder bind(Finder finder, FindPwdStep1Activity target, Object source) {
    return new FindPwdStep1Activity_ViewBinding<>(target, finder, source);
  }
}
