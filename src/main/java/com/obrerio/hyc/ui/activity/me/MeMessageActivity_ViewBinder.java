/*
 * Lets Butter Knife bind MeMessageActivity by creating a MeMessageActivity_ViewBinding for the
 * target and source.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeMessageActivity_ViewBinder implements ViewBinder<MeMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, MeMessageActivity target, Object source) {
    return new MeMessageActivity_ViewBinding<>(target, finder, source);
  }
}
