/*
 * Sets RecommendFragment's grid and empty view from the ids in source, failing at bind time if
 * either is absent. unbind nulls both, so the fragment drops its view references.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
	protected T target;

	public RecommendFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.gvShopRecommend = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'gvShopRecommend'", GridViewWithHeaderAndFooter.class);
		target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because target is cleared at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.gvShopRecommend = null;
		target.emptyView = null;

		this.target = null;
	}
}
