/*
 * Binder entry point that creates CartCarListActivity_ViewBinding, which injects the title bar and
 * car list views.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CartCarListActivity_ViewBinder implements ViewBinder<CartCarListActivity> {
  @Override public Unbinder bind(Finder finder, CartCarListActivity target, Object source) {
    return new CartCarListActivity_ViewBinding<>(target, finder, source);
  }
}
