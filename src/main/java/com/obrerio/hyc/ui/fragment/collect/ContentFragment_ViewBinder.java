/*
 * Binds a ContentFragment by creating a ContentFragment_ViewBinding for it, which is returned as
 * the Unbinder.
 */
package com.obrerio.hyc.ui.fragment.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentFragment_ViewBinder implements ViewBinder<ContentFragment> {
  @Override public Unbinder bind(Finder finder, ContentFragment target, Object source) {
    return new ContentFragment_ViewBinding<>(target, finder, source);
  }
}
