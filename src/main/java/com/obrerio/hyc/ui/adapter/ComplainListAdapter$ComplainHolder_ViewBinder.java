/*
 * Creates the binding that fills a ComplainHolder's two text fields from the source view and
 * returns it as the holder's Unbinder.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComplainListAdapter$ComplainHolder_ViewBinder implements ViewBinder<ComplainListAdapter.ComplainHolder> {
  @Override
  public Unbinder bind(Finder finder, ComplainListAdapter.ComplainHolder target, Object source) {
    return new ComplainListAdapter$ComplainHolder_ViewBinding<>(target, finder, source);
  }
}
