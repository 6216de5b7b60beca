/*
 * Serves ButterKnife's bind call by building SelectCartypeActivity_ViewBinding, which looks up and
 * assigns the activity's views.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCartypeActivity_ViewBinder implements ViewBinder<SelectCartypeActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectCartypeActivity target, Object source) {
    return new SelectCartypeActivity_ViewBinding<>(target, finder, source);
  }
}
