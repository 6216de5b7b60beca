/*
 * Hooks ContinueInsuranceFragment into Butterknife: bind hands the fragment, finder and source to
 * a new ContinueInsuranceFragment_ViewBinding, which it returns as the Unbinder.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContinueInsuranceFragment_ViewBinder implements ViewBinder<ContinueInsuranceFragment> {
  @Override public Unbinder bind(Finder finder, ContinueInsuranceFragment target, Object source) {
    return new ContinueInsuranceFragment_ViewBinding<>(target, finder, source);
  }
}
