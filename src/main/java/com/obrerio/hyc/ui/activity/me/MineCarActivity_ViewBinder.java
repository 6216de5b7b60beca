/*
 * Butter Knife's entry point for MineCarActivity: bind returns the binding that assigns its views,
 * and that binding's unbind later clears them.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineCarActivity_ViewBinder implements ViewBinder<MineCarActivity> {
  @Override public Unbinder bind(Finder finder, MineCarActivity target, Object source) {
    return new MineCarActivity_ViewBinding<>(target, finder, source);
  }
}
