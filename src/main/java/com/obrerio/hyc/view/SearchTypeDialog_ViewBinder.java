/*
 * Creates the SearchTypeDialog_ViewBinding that wires a dialog's views; the returned Unbinder
 * undoes that wiring.
 */
package com.obrerio.hyc.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchTypeDialog_ViewBinder implements ViewBinder<SearchTypeDialog> {
  @Override
  public Unbinder bind(final Finder finder, final SearchTypeDialog target, Object source) {
    return new SearchTypeDialog_ViewBinding<>(target, finder, source);
  }
}
