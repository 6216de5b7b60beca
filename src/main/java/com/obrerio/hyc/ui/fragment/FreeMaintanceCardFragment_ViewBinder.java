/*
 * Creates a FreeMaintanceCardFragment_ViewBinding for the target and source; calling unbind on the
 * returned Unbinder clears those fields again.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FreeMaintanceCardFragment_ViewBinder implements ViewBinder<FreeMaintanceCardFragment> {
  @Override
  public Unbinder bind(Finder finder, FreeMaintanceCardFragment target, Object source) {
    return new FreeMaintanceCardFragment_ViewBinding<>(target, finder, source);
  }
}
