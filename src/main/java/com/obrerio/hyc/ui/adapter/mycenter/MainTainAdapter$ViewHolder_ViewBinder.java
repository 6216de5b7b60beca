/*
 * Implements Butter Knife's ViewBinder for the maintenance row holder by creating the binding
 * object that fills and later clears its fields.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTainAdapter$ViewHolder_ViewBinder implements ViewBinder<MainTainAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainTainAdapter.ViewHolder target, Object source) {
    return new MainTainAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
