/*
 * Creates a ShopMainFragment_ViewBinding for the given target and source, and hands it back as the
 * Unbinder.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopMainFragment_ViewBinder implements ViewBinder<ShopMainFragment> {
	@Override
	public Unbinder bind(Finder finder, ShopMainFragment target, Object source) {
		return new ShopMainFragment_ViewBinding<>(target, finder, source);
	}
}
