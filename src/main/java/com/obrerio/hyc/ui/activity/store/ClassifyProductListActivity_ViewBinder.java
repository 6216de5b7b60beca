/*
 * Butter Knife binder for ClassifyProductListActivity: bind returns a new
 * ClassifyProductListActivity_ViewBinding built from the target, finder and source.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassifyProductListActivity_ViewBinder implements ViewBinder<ClassifyProductListActivity> {
  @Override public Unbinder bind(Finder finder, ClassifyProductListActivity target, Object source) {
    return new ClassifyProductListActivity_ViewBinding<>(target, finder, source);
  }
}
