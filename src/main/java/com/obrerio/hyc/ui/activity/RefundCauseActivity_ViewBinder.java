/*
 * Factory that ButterKnife calls to create the view binding for RefundCauseActivity.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundCauseActivity_ViewBinder implements ViewBinder<RefundCauseActivity> {
  @Override public Unbinder bind(Finder finder, RefundCauseActivity target, Object source) {
    return new RefundCauseActivity_ViewBinding<>(target, finder, source);
  }
}
