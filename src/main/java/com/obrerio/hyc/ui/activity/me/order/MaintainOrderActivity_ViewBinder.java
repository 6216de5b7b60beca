/*
 * Butter Knife hook that builds a MaintainOrderActivity_ViewBinding for the target, finder and
 * source, returned as its Unbinder.
 */
package com.obrerio.hyc.ui.activity.me.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaintainOrderActivity_ViewBinder implements ViewBinder<MaintainOrderActivity> {
  @Override public Unbinder bind(Finder finder, MaintainOrderActivity target, Object source) {
    return new MaintainOrderActivity_ViewBinding<>(target, finder, source);
  }
}
