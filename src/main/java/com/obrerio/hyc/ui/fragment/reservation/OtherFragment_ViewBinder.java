/*
 * Builds an OtherFragment_ViewBinding for the given target, finder and source, and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OtherFragment_ViewBinder implements ViewBinder<OtherFragment> {
  @Override
  public Unbinder bind(Finder finder, OtherFragment target, Object source) {
    return new OtherFragment_ViewBinding<>(target, finder, source);
  }
}
