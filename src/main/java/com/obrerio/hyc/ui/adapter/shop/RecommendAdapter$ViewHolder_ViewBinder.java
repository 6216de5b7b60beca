/*
 * Creates the binding that fills a RecommendAdapter ViewHolder's view fields from a row view and
 * returns it as the Unbinder that later clears them.
 */
package com.obrerio.hyc.ui.adapter.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendAdapter$ViewHolder_ViewBinder implements ViewBinder<RecommendAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecommendAdapter.ViewHolder target, Object source) {
    return new RecommendAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
