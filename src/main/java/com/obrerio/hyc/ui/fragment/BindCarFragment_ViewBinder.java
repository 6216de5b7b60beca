/*
 * Creates a BindCarFragment_ViewBinding for the target so its bound view fields are filled from
 * the given source.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindCarFragment_ViewBinder implements ViewBinder<BindCarFragment> {
  @Override public Unbinder bind(Finder finder, BindCarFragment target, Object source) {
    return new BindCarFragment_ViewBinding<>(target, finder, source);
  }
}
