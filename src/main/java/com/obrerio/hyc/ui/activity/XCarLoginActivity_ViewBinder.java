package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife entry point that creates the binding for XCarLoginActivity's fields.
 */
public final class XCarLoginActivity_ViewBinder implements ViewBinder<XCarLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, XCarLoginActivity target, Object source) {
    return new XCarLoginActivity_ViewBinding<>(target, finder, source);
  }
}
