/*
 * Creates the view binding for a CollectFragment, returning an Unbinder that later clears the grid
 * and empty view fields.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectFragment_ViewBinder implements ViewBinder<CollectFragment> {
  @Override
  public Unbinder bind(Finder finder, CollectFragment target, Object source) {
    return new CollectFragment_ViewBinding<>(target, finder, source);
  }
}
