package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindingCarActivity_ViewBinder implements ViewBinder<BindingCarActivity> {
  /**
   * Each bind creates a fresh binding, returned so the caller can unbind it.
   */
  @Override public Unbinder bind(Finder finder, BindingCarActivity target, Object source) {
    return new BindingCarActivity_ViewBinding<>(target, finder, source);
  }
}
