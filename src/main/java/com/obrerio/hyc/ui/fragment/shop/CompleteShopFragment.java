/*
 * Lists the user's completed shop orders in a pull-to-refresh list, paging through them with the
 * page counter and page size it inherits. Pull-down clears the list and reloads from page 0, and
 * pull-up requests the next page. Both go through getShopOrderList, which sends the stored access
 * token, or refreshes it first when it has expired. Each response passes to notifyData, which
 * appends orders, advances the page and turns off load-more after the last page.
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
import com.obrerio.hyc.ui.adapter.shop.CompleteShopAdapter;
import com.obrerio.hyc.ui.adapter.shop.OrderListAdapter;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompleteShopFragment extends BaseShopOrderFragment {

    private CompleteShopAdapter adapter;
    /**
     * Shared with the adapter created in initDatas, so appends and clears here show up in the list
     * once the adapter is notified.
     */
    private List<ShopOrderList.OrdersBean> orders;

    @Override
    protected void onDownRefresh(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView) {
        currentPage = 0;
        orders.clear();
        // Notifying right after clearing empties the visible list before the new first page
        // arrives.
        adapter.notifyDataSetChanged();
        getShopOrderList(listView);
    }

    @Override
    protected void onLoadMore(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView) {
        // No reset here; notifyData has already advanced the counter, so this asks for the page
        // after the last one loaded.
        getShopOrderList(listView);
    }

    private void getShopOrderList(final PullToRefreshListView listView) {

        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Expiry is compared with the current time in milliseconds, so the stored value is treated
        // as an absolute timestamp rather than a duration.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(getActivity()).getShopOrderList("Bearer "+tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "COMPLETE", currentPage, pageSize)
                    .subscribe(new BaseSubscriber<ShopOrderList>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        protected void onError(ApiException e) {
                            // On failure only the refresh indicator is stopped; the list and the
                            // page counter stay as they were.
                            if (listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onNext(ShopOrderList orderList) {
                            if (listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                            notifyData(orderList, listView);
                        }
                    }));
        } else {
            addSubscrebe(GHApi.getInstance(getActivity())
                    .refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<ShopOrderList>>() {

                        @Override
                        public Observable<ShopOrderList> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);

                            return GHApi.getInstance(getActivity()).getShopOrderList("Bearer "+tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "COMPLETE", currentPage, pageSize);
                        }
                    }).subscribe(new BaseSubscriber<ShopOrderList>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        protected void onError(ApiException e) {
                            if (listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onNext(ShopOrderList orderList) {
                            if (listView.isRefreshing()) {
                                listView.onRefreshComplete();
                            }

                            notifyData(orderList, listView);
                        }
                    }));
        }
    }

    @Override
    protected OrderListAdapter getOrderListAdapter() {
        return adapter;
    }

    @Override
    public void initDatas() {
        orders = new ArrayList<>();
        adapter = new CompleteShopAdapter(getActivity(), orders);

    }

    public void notifyData(ShopOrderList orderList, PullToRefreshListView listView) {
        if (orderList!=null && orderList.getOrders() != null) {
            // The counter advances only when a response carries an order list, so a null list
            // leaves the next request on the same page.
            currentPage++;
            orders.addAll(orderList.getOrders());
            adapter.notifyDataSetChanged();
            if (loadDataCompleteListener!=null){
                // Reports the total number of completed orders from the pagination, not the count
                // loaded so far.
                loadDataCompleteListener.loadDataComplete(orderList.getPagination().getTotalNumberOfResults());
            }
            // Once the counter reaches the page count, only pull-down stays enabled. For example,
            // with 2 pages, load-more is turned off when the second response raises the counter to 2.
            if (orderList.getPagination().getNumberOfPages() <= currentPage) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    protected void initListener() {
        lvOrderWaitcomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),ShopOrderDetailActivity.class);
                // The clicked position is one past the order's index, so position 1 opens
                // orders[0].
                intent.putExtra("orderCode",orders.get(position-1).getOrderCode());
                startActivity(intent);

            }
        });
    }
}
