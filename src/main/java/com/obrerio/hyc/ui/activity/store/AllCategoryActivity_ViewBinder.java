/*
 * Lets ButterKnife bind AllCategoryActivity by creating an AllCategoryActivity_ViewBinding for the
 * given target, finder and source, whose returned Unbinder releases those bindings.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * finder：查找器帮助定位目标类，
 * target:目标类，注入，
 * source：需要绑定的View，比如Activity,View...
 */
public final class AllCategoryActivity_ViewBinder implements ViewBinder<AllCategoryActivity> {
  @Override
  public Unbinder bind(Finder finder, AllCategoryActivity target, Object source) {
    return new AllCategoryActivity_ViewBinding<>(target, finder, source);
  }
}
