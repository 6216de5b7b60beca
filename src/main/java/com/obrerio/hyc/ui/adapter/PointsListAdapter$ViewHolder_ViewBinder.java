/*
 * Creates the binding that fills a PointsListAdapter.ViewHolder's text views from a source and
 * returns it as the Unbinder that clears them.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PointsListAdapter$ViewHolder_ViewBinder implements ViewBinder<PointsListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PointsListAdapter.ViewHolder target, Object source) {
    return new PointsListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
