/*
 * Shows a paged grid of products fetched from GHApi for the brand and city stored in
 * ShopSharePreferences. Each page is appended to one shared list that the adapter displays.
 * initDatas wires up the adapter, opens ShopDetailActivity on item taps, and registers a receiver
 * for "SAVE" broadcasts. configViews adds loading of the next page when scrolling. Refresh and
 * SaveReceiver both clear the list and restart from page 0. On failure, getProductWith steps
 * currentPage back so that page is retried. onDestroy unregisters the receiver, so it relies on
 * initDatas having run first.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.LazyFragment;
import com.obrerio.hyc.bean.shop.SingleClassProduct;
import com.obrerio.hyc.common.AutoLoadListener;
import com.obrerio.hyc.common.RefreshCompleteListenter;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.adapter.shop.RecommendAdapter;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.GetHeightListener;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends LazyFragment {

	@BindView(R.id.id_stickynavlayout_innerscrollview) GridViewWithHeaderAndFooter gvShopRecommend;
	@BindView(R.id.emptyView) View emptyView;

	private int currentPage = 0;
	private int numberOfPages;
	private List<SingleClassProduct.ProductsBean> products = new ArrayList<>();
	private String brandCode;
	private String storeCode;
	private String cityName;
	private SaveReceiver saveReceiver;
	private RecommendAdapter adapter;

	private Boolean isPrepared = false;
	private String pageSize;
	private String sort;

	/**
	 * Defers the read with post so the grid's measured height is taken after it has been laid out.
	 * This needs gvShopRecommend to be bound already.
	 */
	public void getHeight(final GetHeightListener getHeightListener) {
		gvShopRecommend.post(new Runnable() {
			@Override
			public void run() {
				getHeightListener.getHeight(gvShopRecommend.getMeasuredHeight());
			}
		});

	}

	@Override
	public void initDatas() {
		adapter = new RecommendAdapter(getActivity(), products);
		gvShopRecommend.setAdapter(adapter);
		gvShopRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
				// Position i indexes products directly, the same list the adapter shows.
				intent.putExtra("code", products.get(i).getProductCode());
				startActivity(intent);
			}
		});
		saveReceiver = new SaveReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("SAVE");
		getActivity().registerReceiver(saveReceiver, filter);
		isPrepared = true;
	}

	@Override
	public void configViews() {
		gvShopRecommend.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
			@Override
			public void execute() {
				// numberOfPages comes from the latest response. Until one arrives it is 0, so
				// scrolling only shows the toast. Pages count from 0, so the last is
				// numberOfPages - 1.
				if (currentPage < numberOfPages - 1) {
					currentPage++;
					getProduct();
				} else {
					T.showShort(getContext(), "没有更多数据了");
				}
			}
		}));
	}

	/**
	 * Empties the list and resets to page 0 before requesting. The listener is passed along so the
	 * caller's refresh indicator is closed on both success and error.
	 */
	public void Refresh(final RefreshCompleteListenter listenter) {
		products.clear();
		currentPage = 0;
		getProductWith(listenter);
	}


	public void getProductWith(final RefreshCompleteListenter listenter) {
		cityName = ShopSharePreferences.getCityCode();
		brandCode = ShopSharePreferences.getBrandCode();
		// Every request asks for 10 items, sorted by the given field list.
		pageSize = 10 + "";
		sort = "orderCount!,collectNumber!";
		GHApi.getInstance(getActivity()).getSingleClassProduct("1000", brandCode, cityName, storeCode, currentPage + "", pageSize, sort)
				.subscribe(new BaseSubscriber<SingleClassProduct>() {
					@Override
					protected void onError(ApiException e) {
						if (listenter != null) {
							listenter.RefreshComplete();
						}
						// Steps back a page that a failed load had advanced to. For example, a
						// scroll moves currentPage from 2 to 3 and the request fails; currentPage
						// returns to 2, and the next scroll asks for 3 again.
						if (currentPage > 0) {
							currentPage--;
						}
						CustomDialog.showHintDialog(getContext(), e.getMessage());
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(SingleClassProduct singleClassProduct) {
						if (listenter != null) {
							listenter.RefreshComplete();
						}
						// The page count is taken from every response, so the scroll check in
						// configViews always uses the latest total.
						numberOfPages = singleClassProduct.getPagination().getNumberOfPages();
						if (singleClassProduct.getProducts() != null) {
							products.addAll(singleClassProduct.getProducts());
						}
						// After appending, an empty list shows emptyView in place of the grid, for
						// example when the first page has no products.
						emptyView.setVisibility(products == null || products.size() == 0 ? View.VISIBLE : View.GONE);
						gvShopRecommend.setVisibility(products == null || products.size() == 0 ? View.GONE : View.VISIBLE);
						adapter.notifyDataSetChanged();
					}
				});
	}

	private void getProduct() {
		getProductWith(null);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shop_recommend;
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that initDatas registered.
		getActivity().unregisterReceiver(saveReceiver);
	}

	/**
	 * On a SAVE broadcast, waits 1000 ms, re-reads brand and city from preferences, and reloads
	 * from page 0 into the cleared list.
	 */
	class SaveReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					brandCode = ShopSharePreferences.getBrandCode();
					cityName = ShopSharePreferences.getCityCode();
					products.clear();
					currentPage = 0;
					getProduct();
				}
			},1000);
		}
	}

}
