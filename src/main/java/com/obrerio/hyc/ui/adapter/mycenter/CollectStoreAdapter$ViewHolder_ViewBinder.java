/*
 * Implements Butter Knife's ViewBinder contract for the store row holder, handing each bind
 * request to the matching binding object, which the caller keeps for unbinding.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectStoreAdapter$ViewHolder_ViewBinder implements ViewBinder<CollectStoreAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CollectStoreAdapter.ViewHolder target, Object source) {
    return new CollectStoreAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
