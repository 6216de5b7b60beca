/*
 * Creates the binding for SelectSeriesActivity by passing target, finder and source to
 * SelectSeriesActivity_ViewBinding.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectSeriesActivity_ViewBinder implements ViewBinder<SelectSeriesActivity> {
  @Override public Unbinder bind(Finder finder, SelectSeriesActivity target, Object source) {
    return new SelectSeriesActivity_ViewBinding<>(target, finder, source);
  }
}
