/*
 * Loads the shop order list for the "ALL" filter, page by page, into a pull-to-refresh list and
 * opens an order's detail screen on tap. Both pull directions from the base class end in
 * getShopOrderList. That method sends currentPage and pageSize with a bearer token, first
 * obtaining a new token when the stored one has expired. Each response goes through notifyData,
 * which appends to orders (clearing first on page 0), advances currentPage and turns off pull-up
 * after the last page. orders and adapter are created in initDatas and shared by the adapter,
 * notifyData and the item click handler, so initDatas must run before any response arrives.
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
import com.obrerio.hyc.ui.adapter.shop.AllAdapter;
import com.obrerio.hyc.ui.adapter.shop.OrderListAdapter;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ALLFragment extends BaseShopOrderFragment {
    /**
     * The adapter over orders, handed to the base class through getOrderListAdapter.
     */
    private AllAdapter adapter;

    /**
     * The backing list the adapter shows. It is cleared and refilled in place, so the adapter
     * keeps seeing the same list.
     */
    private List<ShopOrderList.OrdersBean> orders;
    @Override
    protected void onDownRefresh(PullToRefreshBase<ListView> refreshView, PullToRefreshListView lvOrderWaitcomplete) {
        // The page is reset before the request so that a pull-down replaces the list instead
        // of appending to it. The list itself is cleared when page 0 arrives.
        currentPage = 0;
        getShopOrderList(lvOrderWaitcomplete);
    }

    /**
     * Both branches end the same way. On error or on data, the refresh indicator is stopped if it
     * is showing, and data goes to notifyData. An error leaves orders and currentPage as they
     * were.
     */
    private void getShopOrderList(final PullToRefreshListView lvOrderWaitcomplete) {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // expires_in is compared with the current epoch millis, so it is read as an absolute
        // expiry time. While that time has not passed, the stored access token is used directly.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(getActivity()).getShopOrderList("Bearer " + tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "ALL", currentPage, pageSize).subscribe(
                    new BaseSubscriber<ShopOrderList>() {
                        @Override
                        protected void onError(ApiException e) {
                            if (lvOrderWaitcomplete.isRefreshing()) {
                                lvOrderWaitcomplete.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(ShopOrderList list) {
                            if (lvOrderWaitcomplete.isRefreshing()) {
                                lvOrderWaitcomplete.onRefreshComplete();
                            }

                            notifyData(list, lvOrderWaitcomplete);
                        }
                    }));
        } else {
            // For an expired token, the refresh call runs on the io scheduler. The new token is
            // saved before the list request so that later calls use it, and the list request reads
            // currentPage at that moment.
            addSubscrebe(GHApi.getInstance(getActivity()).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<ShopOrderList>>() {
                        @Override
                        public Observable<ShopOrderList> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(getActivity()).getShopOrderList("Bearer " + tokenInfo.getAccess_token(), UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "ALL", currentPage, pageSize);
                        }
                    })
                    .subscribe(new BaseSubscriber<ShopOrderList>() {
                        @Override
                        protected void onError(ApiException e) {
                            if (lvOrderWaitcomplete.isRefreshing()) {
                                lvOrderWaitcomplete.onRefreshComplete();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(ShopOrderList list) {
                            if (lvOrderWaitcomplete.isRefreshing()) {
                                lvOrderWaitcomplete.onRefreshComplete();
                            }

                            notifyData(list, lvOrderWaitcomplete);
                        }
                    }));
        }
    }

    @Override
    protected void onLoadMore(PullToRefreshBase<ListView> refreshView, PullToRefreshListView lvOrderWaitcomplete){
        // No page change is made here, because after notifyData currentPage already points to the
        // next page.
        getShopOrderList(lvOrderWaitcomplete);

    }

    @Override
    protected OrderListAdapter getOrderListAdapter(){
        return adapter;
    }

    @Override
    public void initDatas() {
        orders = new ArrayList<>();
        adapter = new AllAdapter(getActivity(), orders);
        adapter.setPayClickListener(new OrderListAdapter.PayClickListener() {

            @Override
            public void onPayClickListener(String orderType, String orderCode) {
                startPay(orderType, orderCode);
            }
        });
    }

    public void notifyData(ShopOrderList list, PullToRefreshListView lvOrderWaitcomplete) {
        // A null response or a null order list changes nothing, so the page is not advanced and
        // the next request asks for the same page.
        if (null != list && null != list.getOrders()) {
            if (currentPage == 0) {
                orders.clear();
            }
            // Advanced only after a page is accepted. For example, once page 0 lands currentPage
            // is 1, which is the page the next pull-up requests.
            currentPage++;

            orders.addAll(list.getOrders());


            adapter.notifyDataSetChanged();
            if (loadDataCompleteListener != null) {
                // Reports the server's total result count, not the number of orders loaded so far.
                loadDataCompleteListener.loadDataComplete(list.getPagination().getTotalNumberOfResults());
            }
            // Pull-up turns off once currentPage reaches the page count. With 3 pages,
            // loading pages 0 to 2 leaves it at 3, which turns it off. A
            // pull-down turns both directions back on.
            if (list.getPagination().getNumberOfPages() <= currentPage) {
                lvOrderWaitcomplete.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

    }
    @Override
    protected void initListener() {
        lvOrderWaitcomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), ShopOrderDetailActivity.class);
                // The tapped position is one ahead of the order index, so position 1 opens
                // orders.get(0). The order's code is passed to the detail screen as the
                // "orderCode" extra.
                intent.putExtra("orderCode", orders.get(position - 1).getOrderCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void OnPayResult(boolean isSuccess) {
        // After a successful payment the list is put back into the refreshing state so it reloads;
        // a failed payment leaves the list as it is.
        if (isSuccess) {
            lvOrderWaitcomplete.setRefreshing();
        }
    }
}
