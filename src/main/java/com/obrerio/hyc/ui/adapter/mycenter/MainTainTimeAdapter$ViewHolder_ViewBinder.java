/*
 * Lets Butter Knife bind a MainTainTimeAdapter.ViewHolder by passing the target, finder and source
 * to the matching ViewBinding, whose constructor does every view lookup.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTainTimeAdapter$ViewHolder_ViewBinder implements ViewBinder<MainTainTimeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainTainTimeAdapter.ViewHolder target, Object source) {
    return new MainTainTimeAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
