/*
 * Creates an XcarExpertAskActivity_ViewBinding for the given target, finder and source and returns
 * it as ButterKnife's Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class XcarExpertAskActivity_ViewBinder implements ViewBinder<XcarExpertAskActivity> {
  @Override public Unbinder bind(Finder finder, XcarExpertAskActivity target, Object source) {
    return new XcarExpertAskActivity_ViewBinding<>(target, finder, source);
  }
}
