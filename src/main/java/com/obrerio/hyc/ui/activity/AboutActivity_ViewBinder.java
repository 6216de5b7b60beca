/*
 * Butter Knife binder that creates an AboutActivity_ViewBinding, which fills the activity's view
 * fields from the given source.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
