/*
 * Lists the user's orders in the WAITING_DEAL state a page at a time, in the pull-to-refresh list
 * that BaseShopOrderFragment provides. Pulling down resets currentPage, empties the list and
 * reloads it, and pulling up requests the next page. Each request checks the stored token first.
 * If it is still valid, getShopOrderList is called directly; otherwise the token is refreshed and
 * stored, and the page is requested with the new one. Every successful response goes through
 * notifyData, which advances the page, appends the orders and turns off pull-up after the last
 * page, so initDatas must run before any load.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.ShopOrderList;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.shop.ShopOrderDetailActivity;
import com.obrerio.hyc.ui.adapter.shop.OrderListAdapter;
import com.obrerio.hyc.ui.adapter.shop.WaitDealAdapter;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 待受理订单
 */

public class WaitDealFragment extends BaseShopOrderFragment {

    /**
     * Created in initDatas and shared with the adapter, so new rows appear by appending here and
     * notifying the adapter.
     */
    private List<ShopOrderList.OrdersBean> orders;
    private WaitDealAdapter adapter;

    @Override
    protected void onDownRefresh(PullToRefreshBase<ListView> refreshView, final PullToRefreshListView listView) {
        currentPage = 0;
        // The list is emptied before the request, so it stays empty if the request fails.
        orders.clear();
        adapter.notifyDataSetChanged();
        getShopOrderList(listView);
    }

    @Override
    protected void onLoadMore(PullToRefreshBase<ListView> refreshView, final PullToRefreshListView listView) {
        // currentPage already points at the next page, because notifyData advanced it after the
        // last success.
        getShopOrderList(listView);
    }

    private void getShopOrderList(final PullToRefreshListView listView) {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Expires_in is compared with the current time in milliseconds, so it is treated as an
        // absolute expiry moment, not a duration.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(getActivity())
                    .getShopOrderList("Bearer " + tokenInfo.getAccess_token(),
                            UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "WAITING_DEAL", currentPage, pageSize)
                    .subscribe(new BaseSubscriber<ShopOrderList>() {

                        @Override
                        protected void onError(ApiException e) {
                            // A failure only ends the refresh animation. currentPage is left as it
                            // was, so the same page is requested next time.
                            if (listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(ShopOrderList shopOrderBeanList) {
                            if (listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                            notifyData(shopOrderBeanList, listView);
                        }
                    }));
        } else {
            // When the token has expired, the refresh call runs on the io scheduler and delivers
            // its result on the main thread. flatMap then chains the order request onto the new
            // token.
            addSubscrebe(GHApi.getInstance(getActivity())
                    .refershToken(tokenInfo.getRefresh_token()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<ShopOrderList>>() {
                        @Override
                        public Observable<ShopOrderList> call(TokenInfo tokenInfo) {
                            // The new token is saved before it is used, so the next expiry check
                            // sees it.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(getActivity())
                                    .getShopOrderList("Bearer " + tokenInfo.getAccess_token(),
                                            UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "WAITING_DEAL", currentPage, pageSize);

                        }
                    }).subscribe(new BaseSubscriber<ShopOrderList>() {
                @Override
                protected void onError(ApiException e) {
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(ShopOrderList shopOrderBeanList) {
                    if (listView.isRefreshing()) {
                        listView.onRefreshComplete();
                    }
                    notifyData(shopOrderBeanList, listView);
                }
            }));
        }
    }

    @Override
    protected OrderListAdapter getOrderListAdapter() {
        // This is the WaitDealAdapter created in initDatas, and it is null before initDatas runs.
        return adapter;
    }

    @Override
    public void initDatas() {
        orders = new ArrayList<>();
        adapter = new WaitDealAdapter(getActivity(), orders);
        // Tapping pay in a row starts payment for that order's code and amount through startPay.
        adapter.setPayClickListener(new OrderListAdapter.PayClickListener() {
            @Override
            public void onPayClickListener(String code, String amount) {
                startPay(code, amount);
            }
        });
    }

    @Override
    protected void OnPayResult(boolean result) {
        // The result flag is not read, so success and failure both put the list into its
        // refreshing state to update the orders.
        lvOrderWaitcomplete.setRefreshing();
    }


    public void notifyData(ShopOrderList shopOrderBeanList,PullToRefreshListView listView) {
        // A null response or a null order list changes nothing, currentPage included.
        if (shopOrderBeanList != null && shopOrderBeanList.getOrders() != null) {
            // currentPage counts the pages received so far, which is also the 0-based index of the
            // next page to request.
            currentPage++;
            orders.addAll(shopOrderBeanList.getOrders());
            adapter.notifyDataSetChanged();
            if (loadDataCompleteListener != null){
                // The listener receives the total number of results across all pages, not just
                // this page.
                loadDataCompleteListener.loadDataComplete(shopOrderBeanList.getPagination().getTotalNumberOfResults());
            }
            // Pull-from-end is turned off once currentPage reaches the page count. With 2 pages,
            // loads leave currentPage at 1, then 2, and at 2 it is switched off.
            if (shopOrderBeanList.getPagination().getNumberOfPages()<=currentPage){
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    protected void initListener() {
        lvOrderWaitcomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                // orders is indexed at position - 1 because row 0 of the pull-to-refresh list is
                // not an order, so a click on the first order arrives as position 1.
                intent.putExtra("orderCode", orders.get(position - 1).getOrderCode());
                startActivity(intent);
            }
        });
    }
}
