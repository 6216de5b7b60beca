/*
 * Creates the binding for SelectTechnicianActivity by passing target, finder and source to
 * SelectTechnicianActivity_ViewBinding.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectTechnicianActivity_ViewBinder implements ViewBinder<SelectTechnicianActivity> {
  @Override public Unbinder bind(Finder finder, SelectTechnicianActivity target, Object source) {
    return new SelectTechnicianActivity_ViewBinding<>(target, finder, source);
  }
}
