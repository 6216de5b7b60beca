/*
 * Binds a ShopCommentActivity by creating a ShopCommentActivity_ViewBinding, returned as the
 * Unbinder that later clears its view fields.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopCommentActivity_ViewBinder implements ViewBinder<ShopCommentActivity> {
  @Override public Unbinder bind(Finder finder, ShopCommentActivity target, Object source) {
    return new ShopCommentActivity_ViewBinding<>(target, finder, source);
  }
}
