/*
 * Creates the view binding for a DiscountInfoFragment and returns it as the Unbinder that later
 * clears the bound field.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountInfoFragment_ViewBinder implements ViewBinder<DiscountInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, DiscountInfoFragment target, Object source) {
    return new DiscountInfoFragment_ViewBinding<>(target, finder, source);
  }
}
