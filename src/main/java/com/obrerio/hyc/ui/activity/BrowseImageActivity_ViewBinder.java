/*
 * Butter Knife entry point that creates the BrowseImageActivity_ViewBinding which fills in the
 * activity's bound view fields.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrowseImageActivity_ViewBinder implements ViewBinder<BrowseImageActivity> {
  @Override public Unbinder bind(Finder finder, BrowseImageActivity target, Object source) {
    return new BrowseImageActivity_ViewBinding<>(target, finder, source);
  }
}
