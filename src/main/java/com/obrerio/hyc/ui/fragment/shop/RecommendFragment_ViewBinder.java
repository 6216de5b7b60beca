/*
 * Gives ButterKnife a binder for RecommendFragment by returning a new
 * RecommendFragment_ViewBinding as the Unbinder.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendFragment_ViewBinder implements ViewBinder<RecommendFragment> {
	@Override
	public Unbinder bind(Finder finder, RecommendFragment target, Object source) {
		return new RecommendFragment_ViewBinding<>(target, finder, source);
	}
}
