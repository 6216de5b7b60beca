/*
 * Creates the ProductFragment_ViewBinding that fills the fragment's annotated view fields, and
 * returns it as the Unbinder for releasing them later.
 */
package com.obrerio.hyc.ui.fragment.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductFragment_ViewBinder implements ViewBinder<ProductFragment> {
    @Override public Unbinder bind(Finder finder, ProductFragment target, Object source) {
        return new ProductFragment_ViewBinding<>(target, finder, source);
    }
}
