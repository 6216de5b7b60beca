/*
 * Creates the RateJobActivity binding that fills its views and returns it as the Unbinder that
 * later clears them.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class RateJobActivity_ViewBinder implements ViewBinder<RateJobActivity> {
  @Override public Unbinder bind(Finder finder, RateJobActivity target, Object source) {
    return new RateJobActivity_ViewBinding<>(target, finder, source);
  }
}
