/*
 * Binds the views of a HomeShopFragment layout to the fragment's fields, and routes clicks on five
 * of them to the fragment's onClick. The constructor looks up each id in source through Finder.
 * Views that take a click handler are also kept in private fields, so unbind can detach their
 * listeners later. unbind nulls every bound field on the target, removes the five listeners, and
 * then drops the target. It must run after the constructor and only once.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.gxz.library.StickyNavLayout;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * Holds the target until unbind. The type parameter lets a subclass of HomeShopFragment reuse
 * these same bindings.
 */
public class HomeShopFragment_ViewBinding<T extends HomeShopFragment> implements Unbinder {
	protected T target;

	/**
	 * These clickable views are kept only so unbind can remove their listeners. The target's own
	 * fields are nulled separately.
	 */
	private View llSearch2ClickView;
	private View ivSetClickView;
	private View llShopRecommendClickView;
	private View llShopCollectClickView;
	private View llShopStoreClickView;

	/**
	 * Each lookup searches source for the given id. The string names the field and method for the
	 * exception thrown when a required view is absent or has the wrong type, so a layout missing
	 * any of these ids fails here rather than later.
	 */
	public HomeShopFragment_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		// A view that also gets a click handler is first fetched as a plain View, then cast for
		// the field, then kept for unbind.
		view = finder.findRequiredView(source, R.id.ll_search2, "field 'llSearch2' and method 'onClick'");
		target.llSearch2 = finder.castView(view, R.id.ll_search2, "field 'llSearch2'", LinearLayout.class);
		llSearch2ClickView = view;
		// All five handlers forward to the same target.onClick, which receives the clicked view
		// and so can branch on it. The debouncing listener collapses rapid repeat taps before they
		// reach onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
		target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
		ivSetClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
		target.banner2 = finder.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
		target.ivShopRecommend = finder.findRequiredViewAsType(source, R.id.iv_shop_recommend, "field 'ivShopRecommend'", ImageView.class);
		target.tvRecommend = finder.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
		view = finder.findRequiredView(source, R.id.ll_shop_recommend, "field 'llShopRecommend' and method 'onClick'");
		target.llShopRecommend = finder.castView(view, R.id.ll_shop_recommend, "field 'llShopRecommend'", LinearLayout.class);
		llShopRecommendClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.ivShopCollect = finder.findRequiredViewAsType(source, R.id.iv_shop_collect, "field 'ivShopCollect'", ImageView.class);
		target.tvCollect = finder.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
		view = finder.findRequiredView(source, R.id.ll_shop_collect, "field 'llShopCollect' and method 'onClick'");
		target.llShopCollect = finder.castView(view, R.id.ll_shop_collect, "field 'llShopCollect'", LinearLayout.class);
		llShopCollectClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.ivShopStore = finder.findRequiredViewAsType(source, R.id.iv_shop_store, "field 'ivShopStore'", ImageView.class);
		target.tvStoreRecommend = finder.findRequiredViewAsType(source, R.id.tv_store_recommend, "field 'tvStoreRecommend'", TextView.class);
		view = finder.findRequiredView(source, R.id.ll_shop_store, "field 'llShopStore' and method 'onClick'");
		target.llShopStore = finder.castView(view, R.id.ll_shop_store, "field 'llShopStore'", LinearLayout.class);
		llShopStoreClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.llTabPager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'llTabPager'", LinearLayout.class);
		target.vpHomeShop = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'vpHomeShop'", ViewPager.class);
		target.llBelowSearch = finder.findRequiredViewAsType(source, R.id.ll_below_search, "field 'llBelowSearch'", LinearLayout.class);
		// The refreshLayout field is bound from the id swipeLayout, so the field and id names
		// differ here.
		target.refreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", PtrClassicFrameLayout.class);
		target.stickyNavLayout = finder.findRequiredViewAsType(source, R.id.id_stick, "field 'stickyNavLayout'", StickyNavLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws, instead of touching the views
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etSearch = null;
		target.llSearch2 = null;
		target.ivSet = null;
		target.llSearch = null;
		target.banner2 = null;
		target.ivShopRecommend = null;
		target.tvRecommend = null;
		target.llShopRecommend = null;
		target.ivShopCollect = null;
		target.tvCollect = null;
		target.llShopCollect = null;
		target.ivShopStore = null;
		target.tvStoreRecommend = null;
		target.llShopStore = null;
		target.llTabPager = null;
		target.vpHomeShop = null;
		target.llBelowSearch = null;
		target.refreshLayout = null;
		target.stickyNavLayout = null;

		// Listeners are cleared through the kept views, not through the target's fields, because
		// those fields were nulled just above.
		llSearch2ClickView.setOnClickListener(null);
		llSearch2ClickView = null;
		ivSetClickView.setOnClickListener(null);
		ivSetClickView = null;
		llShopRecommendClickView.setOnClickListener(null);
		llShopRecommendClickView = null;
		llShopCollectClickView.setOnClickListener(null);
		llShopCollectClickView = null;
		llShopStoreClickView.setOnClickListener(null);
		llShopStoreClickView = null;

		// Clearing target last marks the binding as released for the check at the top.
		this.target = null;
	}
}
