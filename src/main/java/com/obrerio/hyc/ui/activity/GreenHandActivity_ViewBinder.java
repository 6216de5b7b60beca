/*
 * Gives ButterKnife a binder whose bind call builds a GreenHandActivity_ViewBinding and returns it
 * as the Unbinder.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GreenHandActivity_ViewBinder implements ViewBinder<GreenHandActivity> {
  @Override public Unbinder bind(Finder finder, GreenHandActivity target, Object source) {
    return new GreenHandActivity_ViewBinding<>(target, finder, source);
  }
}
