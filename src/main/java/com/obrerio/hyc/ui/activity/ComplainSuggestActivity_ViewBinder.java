/*
 * Butter Knife entry point that creates the ComplainSuggestActivity_ViewBinding for the activity's
 * views and click handler.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplainSuggestActivity_ViewBinder implements ViewBinder<ComplainSuggestActivity> {
  @Override public Unbinder bind(Finder finder, ComplainSuggestActivity target, Object source) {
    return new ComplainSuggestActivity_ViewBinding<>(target, finder, source);
  }
}
