/*
 * Hooks SprayPaintOrderActivity into Butter Knife: bind returns a new
 * SprayPaintOrderActivity_ViewBinding built from the target, finder and source as its Unbinder.
 */
package com.obrerio.hyc.ui.activity.me.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SprayPaintOrderActivity_ViewBinder implements ViewBinder<SprayPaintOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, SprayPaintOrderActivity target, Object source) {
    return new SprayPaintOrderActivity_ViewBinding<>(target, finder, source);
  }
}
