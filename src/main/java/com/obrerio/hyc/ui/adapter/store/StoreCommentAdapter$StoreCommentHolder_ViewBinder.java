/*
 * Builds a StoreCommentAdapter$StoreCommentHolder_ViewBinding for a holder and returns that
 * binding as the Unbinder that later clears the holder's view fields.
 */
package com.obrerio.hyc.ui.adapter.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreCommentAdapter$StoreCommentHolder_ViewBinder implements ViewBinder<StoreCommentAdapter.StoreCommentHolder> {
  @Override
  public Unbinder bind(Finder finder, StoreCommentAdapter.StoreCommentHolder target, Object source) {
    return new StoreCommentAdapter$StoreCommentHolder_ViewBinding<>(target, finder, source);
  }
}
