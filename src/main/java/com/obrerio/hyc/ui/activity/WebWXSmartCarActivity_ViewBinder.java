package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebWXSmartCarActivity_ViewBinder implements ViewBinder<WebWXSmartCarActivity> {
  @Override public Unbinder bind(Finder finder, WebWXSmartCarActivity target, Object source) {
    return new WebWXSmartCarActivity_ViewBinding<>(target, finder, source);
  }
}
