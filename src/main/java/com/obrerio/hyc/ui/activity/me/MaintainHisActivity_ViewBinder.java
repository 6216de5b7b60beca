/*
 * Lets Butter Knife bind MaintainHisActivity by creating its MaintainHisActivity_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MaintainHisActivity_ViewBinder implements ViewBinder<MaintainHisActivity> {
  @Override
  public Unbinder bind(Finder finder, MaintainHisActivity target, Object source) {
    return new MaintainHisActivity_ViewBinding<>(target, finder, source);
  }
}
