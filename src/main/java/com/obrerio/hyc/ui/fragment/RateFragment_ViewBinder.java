/*
 * RateFragment_ViewBinder gives ButterKnife the entry point for a RateFragment, returning a
 * RateFragment_ViewBinding that binds its views and can undo that binding.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RateFragment_ViewBinder implements ViewBinder<RateFragment> {
  @Override
  public Unbinder bind(Finder finder, RateFragment target, Object source) {
    return new RateFragment_ViewBinding<>(target, finder, source);
  }
}
