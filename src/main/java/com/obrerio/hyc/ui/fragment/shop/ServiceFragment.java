/*
 * Lists product categories in a pull-to-refresh list, loaded page by page from GHApi for the brand
 * and city in ShopSharePreferences. initDatas sets up the adapter and either loads the first page
 * or starts the list's refreshing state. Pull-down restarts from page 0 and pull-up advances the
 * page. getProduct chains a getEvaluateOrderType call in front of each product request. Results
 * are appended to the shared list behind the adapter.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.LazyFragment;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.bean.shop.ProductWithClassify;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.shop.ServiceAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ServiceFragment extends LazyFragment {

	@BindView(R.id.lv_service)         PullToRefreshListView      lvService;
	private        String               storeCode;
	private        String               brandCode;
	private        String               cityName;
	private        int                  currentPage   = 0;
	private        int                  pageSize      = 10;
	private        int                  numberOfPages = 0;
	private        List<ProductWithClassify.CategoriesBean> products = new ArrayList<>();
	private ServiceAdapter adapter;

	@Override
	public void initDatas() {
		adapter = new ServiceAdapter(getActivity(), products);
		lvService.setAdapter(adapter);
		lvService.setMode(PullToRefreshBase.Mode.BOTH);
		// With a stored access token, the first page loads at once. Otherwise, and only when
		// online, the list enters its refreshing state after 1000 ms.
		if (!TextUtils.isEmpty(UserInfoSharedPreferences.getTokenInfo().getAccess_token())) {
			getProduct();//有token值
		} else if (NetWorkUtils.isNetworkConnected(getActivity())) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					lvService.setRefreshing();
				}
			}, 1000);
		}
		lvService.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clears the list and redraws before the request, so the old rows vanish at once.
				// When offline, the indicator is closed without loading.
				products.clear();
				adapter.notifyDataSetChanged();
				currentPage = 0;
				if (NetWorkUtils.isNetworkConnected(getContext())) {
					getProduct();
				} else {
					CustomDialog.showHintDialog(getContext(), "请检查网络连接");
					lvService.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the check. For example, with 3 pages, going from 2
				// to 3 fails the check, and only the indicator closes after 200 ms.
				currentPage++;
				if (currentPage < numberOfPages) {
					getProduct();
				} else {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							lvService.onRefreshComplete();
						}
					}, 200);
				}
			}
		});
	}

	private void getProduct() {
		cityName = ShopSharePreferences.getCityCode();
		brandCode = ShopSharePreferences.getBrandCode();
		// storeCode is always sent empty for this list.
		storeCode = "";
		GHApi.getInstance(getActivity()).getEvaluateOrderType()
				.flatMap(new Func1<EvaluateOrderType, Observable<ProductWithClassify>>() {
					@Override
					public Observable<ProductWithClassify> call(EvaluateOrderType evaluateOrderType) {
						// The evaluate-order-type result is not used; the product request runs
						// only after that call emits.
						return GHApi.getInstance(getActivity()).getProductWithClassify("4000", brandCode, cityName, storeCode, Integer.toString(currentPage), Integer.toString(pageSize));
					}
				})
				.subscribe(new BaseSubscriber<ProductWithClassify>() {
					@Override
					protected void onError(ApiException e) {
						lvService.onRefreshComplete();
						// Undoes the page advance so the next pull-up retries the same page.
						if (currentPage > 0) {
							currentPage--;
						}
						CustomDialog.showHintDialog(getContext(), e.getMessage());
					}

					@Override
					public void onCompleted() {
						lvService.onRefreshComplete();
					}

					@Override
					public void onNext(ProductWithClassify evaluateOrderType) {
						lvService.onRefreshComplete();
						numberOfPages = evaluateOrderType.getPagination().getNumberOfPages();
						products.addAll(evaluateOrderType.getCategories());
						adapter.notifyDataSetChanged();
					}
				});
	}
	@Override
	public void configViews() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_shop_service;
	}

	@Override
	protected void lazyLoad() {

	}
}
