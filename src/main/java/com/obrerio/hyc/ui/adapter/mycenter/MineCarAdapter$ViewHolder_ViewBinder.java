/*
 * Passes a MineCarAdapter.ViewHolder, finder and source to the matching ViewBinding, which does
 * every view lookup when it is constructed.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MineCarAdapter$ViewHolder_ViewBinder implements ViewBinder<MineCarAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MineCarAdapter.ViewHolder target, Object source) {
    return new MineCarAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
