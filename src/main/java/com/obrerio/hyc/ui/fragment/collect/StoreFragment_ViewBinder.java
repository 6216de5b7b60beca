/*
 * Returns a new StoreFragment_ViewBinding, which binds the fragment's views and serves as the
 * Unbinder that later clears them.
 */
package com.obrerio.hyc.ui.fragment.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreFragment_ViewBinder implements ViewBinder<StoreFragment> {
    @Override public Unbinder bind(Finder finder, StoreFragment target, Object source) {
        return new StoreFragment_ViewBinding<>(target, finder, source);
    }
}
