/*
 * Shows a paged, pull-to-refresh product list for the stored city and brand. initDatas sets up the
 * adapter and loads the first page, either at once when an access token is stored or, when the
 * network is connected, through a delayed refresh. getProduct issues the order-type request and,
 * once that emits, the product request for currentPage; the results are appended to products.
 * Pull-down clears the list and restarts at page 0. Pull-up advances currentPage and sends a
 * request only while it stays below numberOfPages from the last response.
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

public class CardFragment extends LazyFragment {

    @BindView(R.id.lv_card)
    PullToRefreshListView lvCard;
    private ServiceAdapter adapter;
    private int currentPage = 0;
    private int pageSize = 10;
    /**
     * The page count from the latest response. It is 0 until a response arrives, so a pull-up
     * before then sends no request.
     */
    private int numberOfPages = 0;

    private String cityName;

    private String brandCode;
    private String storeCode;
    /**
     * Shared with the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ProductWithClassify.CategoriesBean> products = new ArrayList<>();

    @Override
    public void configViews() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_card;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void initDatas() {
        adapter = new ServiceAdapter(getActivity(), products);
        lvCard.setAdapter(adapter);
        lvCard.setMode(PullToRefreshBase.Mode.BOTH);
        // With a stored access token the first page is fetched at once. Otherwise the delayed
        // setRefreshing is posted only while the network is up.
        if (!TextUtils.isEmpty(UserInfoSharedPreferences.getTokenInfo().getAccess_token())) {
            getProduct();
        } else if (NetWorkUtils.isNetworkConnected(getActivity())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvCard.setRefreshing();
                }
            }, 1000);
        }
        lvCard.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list and page are reset before the network check, so a pull-down while
                // offline still leaves an empty list.
                products.clear();
                adapter.notifyDataSetChanged();
                currentPage = 0;
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    CustomDialog.showHintDialog(getContext(), "请检查网络连接");
                    lvCard.onRefreshComplete();
                    return;
                }
                getProduct();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented first, then checked. For example, with numberOfPages 3 and
                // currentPage 2, currentPage becomes 3, no request is sent, and the indicator is
                // closed after 200 ms.
                currentPage++;
                if (currentPage < numberOfPages) {
                    getProduct();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lvCard.onRefreshComplete();
                        }
                    }, 200);
                }
            }


        });


    }

    private void getProduct() {
        // The filters are reread from preferences on each call, so a city or brand change applies
        // from the next request. storeCode is set to empty on every call.
        cityName = ShopSharePreferences.getCityCode();
        brandCode = ShopSharePreferences.getBrandCode();
        storeCode = "";
        // The product request is built inside flatMap, so it starts only after the order-type
        // response arrives and reads currentPage at that time.
        GHApi.getInstance(getActivity()).getEvaluateOrderType().flatMap(new Func1<EvaluateOrderType, Observable<ProductWithClassify>>() {
            @Override
            public Observable<ProductWithClassify> call(EvaluateOrderType evaluateOrderType) {
                return GHApi.getInstance(getActivity()).getProductWithClassify("5000", brandCode, cityName
                        , storeCode, Integer.toString(currentPage), Integer.toString(pageSize));
            }
        }).subscribe(new BaseSubscriber<ProductWithClassify>() {
            @Override
            protected void onError(ApiException e) {
                // Undoes the page step taken by a pull-up, so the failed page is requested again
                // next time; page 0 stays at 0.
                if (currentPage > 0) {
                    currentPage--;
                }
                lvCard.onRefreshComplete();
                CustomDialog.showHintDialog(getContext(), e.getMessage());
            }

            @Override
            public void onCompleted() {
                lvCard.onRefreshComplete();
            }

            @Override
            public void onNext(ProductWithClassify productWithClassify) {
                // numberOfPages is updated from each response. The categories are appended, which
                // relies on pull-down having cleared products before page 0 is loaded.
                lvCard.onRefreshComplete();
                numberOfPages = productWithClassify.getPagination().getNumberOfPages();
                products.addAll(productWithClassify.getCategories());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
