/*
 * Creates a RepairListAdapter_ViewBinding that fills in the adapter's annotated view fields from
 * the given source.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RepairListAdapter_ViewBinder implements ViewBinder<RepairListAdapter> {
  @Override public Unbinder bind(Finder finder, RepairListAdapter target, Object source) {
    return new RepairListAdapter_ViewBinding<>(target, finder, source);
  }
}
