/*
 * Butter Knife binder that creates a BigImageActivity_ViewBinding, which fills the activity's view
 * fields from the given source.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BigImageActivity_ViewBinder implements ViewBinder<BigImageActivity> {
  @Override public Unbinder bind(Finder finder, BigImageActivity target, Object source) {
    return new BigImageActivity_ViewBinding<>(target, finder, source);
  }
}
