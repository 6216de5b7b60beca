/*
 * Implements ButterKnife's ViewBinder for an UpkeepClassAdapter row holder; it builds the matching
 * binding and returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter.discover;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpkeepClassAdapter$ViewHolder_ViewBinder implements ViewBinder<UpkeepClassAdapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, UpkeepClassAdapter.ViewHolder target, Object source) {
    return new UpkeepClassAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
