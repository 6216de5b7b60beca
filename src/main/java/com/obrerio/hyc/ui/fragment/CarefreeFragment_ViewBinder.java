/*
 * Creates a CarefreeFragment_ViewBinding for the target so its bound view fields are filled from
 * the given source.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarefreeFragment_ViewBinder implements ViewBinder<CarefreeFragment> {
  @Override public Unbinder bind(Finder finder, CarefreeFragment target, Object source) {
    return new CarefreeFragment_ViewBinding<>(target, finder, source);
  }
}
