/*
 * Gives Butterknife a binder for UpkeepFragment: bind builds an UpkeepFragment_ViewBinding from
 * the finder, target and source and returns it as the Unbinder the caller later uses to release
 * the bindings.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpkeepFragment_ViewBinder implements ViewBinder<UpkeepFragment> {
  @Override
  public Unbinder bind(Finder finder, UpkeepFragment target, Object source) {
    return new UpkeepFragment_ViewBinding<>(target, finder, source);
  }
}
