/*
 * Shows a paged grid of products that the user pulls down to reload and pulls up to extend. Each
 * fetch calls getEvaluateOrderType and then, ignoring its value, requests category 1000 for the
 * stored city and brand codes at currentPage, with ten items per page. currentPage and
 * numberOfPages are shared between the refresh listener and the subscriber. The listener moves the
 * page and a failed fetch moves it back. Each response resets the page count and either replaces
 * or extends products.
 */
package com.obrerio.hyc.ui.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.GridView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.discover.HotSell;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.discover.HotSellAdapter;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HotSellFragment extends BaseFragment {

    @BindView(R.id.gv_hot_sell)
    PullToRefreshGridView gvHotSell;
    private HotSellAdapter adapter;
    /**
     * Zero-based index of the page to request next; a pull-up raises it before fetching.
     */
    private int currentPage = 0;
    private int pageSize = 10;
    private List<HotSell.ProductsBean> products = new ArrayList<>();
    /**
     * Page count from the latest response. It is 0 until a response arrives, so a pull-up before
     * then makes currentPage 1, which is not below 0, and finds no more pages.
     */
    private int numberOfPages = 0;
    private String cityName;
    private String brandcode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_sell;
    }


    @Override
    public void initDatas() {
        adapter = new HotSellAdapter(products, getActivity());
        gvHotSell.setAdapter(adapter);
        // BOTH enables pull-down for a reload and pull-up for the next page.
        gvHotSell.setMode(PullToRefreshBase.Mode.BOTH);
        // With a stored access token the first page is fetched at once. Otherwise the delayed
        // setRefreshing is posted only while the network is up.
        if (!TextUtils.isEmpty(UserInfoSharedPreferences.getTokenInfo().getAccess_token())) {
            getHotSell("1000");
        } else if (NetWorkUtils.isNetworkConnected(getActivity())) {
            // The refresh listener is attached just below, so it is already in place when this
            // runs one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gvHotSell.setRefreshing();
                }
            }, 1000);
        }
        gvHotSell.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull-down restarts at page 0 with an empty list, after the network check.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    CustomDialog.showHintDialog(getContext(), "请检查网络连接");
                    gvHotSell.onRefreshComplete();
                    return;
                }
                products.clear();
                adapter.notifyDataSetChanged();
                currentPage = 0;
                getHotSell("1000");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Example: with numberOfPages 3, pages 0 to 2 load. The pull-up after page 2 makes
                // currentPage 3, which fails the check and shows the no-more-data hint.
                currentPage++;
                if (currentPage < numberOfPages) {

                    getHotSell("1000");
                } else {
                    gvHotSell.onRefreshComplete();
                    T.showShort(getActivity(), "没有更多数据了");
                }
            }
        });

    }

    /**
     * 根据分类接口查询商品
     *
     * @param categoryCode
     */
    private void getHotSell(final String categoryCode) {
        // City and brand codes are reread on every fetch, so a change in the stored values applies
        // to the next page or reload.
        cityName = ShopSharePreferences.getCityCode();
        brandcode = ShopSharePreferences.getBrandCode();
        GHApi.getInstance(getActivity()).getEvaluateOrderType()
                .flatMap(new Func1<EvaluateOrderType, Observable<HotSell>>() {
                    @Override
                    public Observable<HotSell> call(EvaluateOrderType evaluateOrderType) {
                        // currentPage is read when this runs, so it reflects the increment or
                        // reset made just before the fetch.
                        return GHApi.getInstance(getActivity()).getHotSell(categoryCode, brandcode, cityName, currentPage, pageSize);
                    }
                }).subscribe(new BaseSubscriber<HotSell>() {
            @Override
            protected void onError(ApiException e) {
                CustomDialog.showHintDialog(getContext(), e.getMessage());
                // Undoes the pull-up increment so the next pull-up asks for the same page again;
                // page 0 stays 0.
                if (currentPage > 0) {
                    currentPage--;
                }
                gvHotSell.onRefreshComplete();
            }

            @Override
            public void onCompleted() {
                gvHotSell.onRefreshComplete();
            }

            @Override
            public void onNext(HotSell result) {
                gvHotSell.onRefreshComplete();
                numberOfPages = result.getPagination().getNumberOfPages();
                // Page 0 replaces the list, so a reload does not stack on old items; later pages
                // append.
                if (currentPage == 0) {
                    products.clear();
                }
                products.addAll(result.getProducts());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void configViews() {

    }


}
