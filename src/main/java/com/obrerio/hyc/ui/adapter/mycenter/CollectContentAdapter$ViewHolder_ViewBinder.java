/*
 * Hands ButterKnife a binder for the content list's row holder; each bind call returns a new
 * ViewBinding that fills the holder from source.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectContentAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectContentAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final CollectContentAdapter.ViewHolder target, Object source) {
    return new CollectContentAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
