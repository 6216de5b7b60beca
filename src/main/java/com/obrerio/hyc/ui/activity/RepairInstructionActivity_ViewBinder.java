/*
 * Supplies the binding for RepairInstructionActivity: bind creates a
 * RepairInstructionActivity_ViewBinding that fills target's views from source.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairInstructionActivity_ViewBinder implements ViewBinder<RepairInstructionActivity> {
  @Override public Unbinder bind(Finder finder, RepairInstructionActivity target, Object source) {
    return new RepairInstructionActivity_ViewBinding<>(target, finder, source);
  }
}
