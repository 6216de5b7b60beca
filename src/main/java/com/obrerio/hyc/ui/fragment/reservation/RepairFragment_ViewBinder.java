/*
 * Supplies the RepairFragment binder: each bind call returns a new RepairFragment_ViewBinding over
 * the target and source as its Unbinder.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairFragment_ViewBinder implements ViewBinder<RepairFragment> {
  @Override
  public Unbinder bind(Finder finder, RepairFragment target, Object source) {
    return new RepairFragment_ViewBinding<>(target, finder, source);
  }
}
