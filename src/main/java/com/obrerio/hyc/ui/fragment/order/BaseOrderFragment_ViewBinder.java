/*
 * Creates a BaseOrderFragment_ViewBinding for a BaseOrderFragment or a subclass; all view lookups
 * are done by that binding.
 */
package com.obrerio.hyc.ui.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseOrderFragment_ViewBinder implements ViewBinder<BaseOrderFragment> {
  @Override public Unbinder bind(Finder finder, BaseOrderFragment target, Object source) {
    return new BaseOrderFragment_ViewBinding<>(target, finder, source);
  }
}
