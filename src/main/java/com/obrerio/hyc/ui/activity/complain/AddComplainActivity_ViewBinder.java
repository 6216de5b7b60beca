/*
 * Gives ButterKnife an entry point that binds an AddComplainActivity through
 * AddComplainActivity_ViewBinding and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddComplainActivity_ViewBinder implements ViewBinder<AddComplainActivity> {
  @Override public Unbinder bind(Finder finder, AddComplainActivity target, Object source) {
    return new AddComplainActivity_ViewBinding<>(target, finder, source);
  }
}
