/*
 * Butter Knife view binder that builds a UsedCarFragment_ViewBinding to bind this fragment's
 * annotated views and click handler.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UsedCarFragment_ViewBinder implements ViewBinder<UsedCarFragment> {
  @Override
  public Unbinder bind(Finder finder, UsedCarFragment target, Object source) {
    return new UsedCarFragment_ViewBinding<>(target, finder, source);
  }
}
