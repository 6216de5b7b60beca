package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the binding for BindUserctivity's fields.
 */
public final class BindUserctivity_ViewBinder implements ViewBinder<BindUserctivity> {
  @Override
  public Unbinder bind(Finder finder, BindUserctivity target, Object source) {
    return new BindUserctivity_ViewBinding<>(target, finder, source);
  }
}
