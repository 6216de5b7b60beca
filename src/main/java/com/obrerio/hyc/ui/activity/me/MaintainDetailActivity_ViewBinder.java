/*
 * Lets Butter Knife bind MaintainDetailActivity by creating its
 * MaintainDetailActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaintainDetailActivity_ViewBinder implements ViewBinder<MaintainDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, MaintainDetailActivity target, Object source) {
    return new MaintainDetailActivity_ViewBinding<>(target, finder, source);
  }
}
