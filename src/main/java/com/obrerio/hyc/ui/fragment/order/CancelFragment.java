/*
 * Shows the user's orders in the "CANCELLED" status in the shared pull-to-refresh list. Pull-down
 * resets currentPage and clears the rows before requesting page 0. Pull-up requests whichever page
 * currentPage holds. Each response with a non-null order list goes through notifyData, which
 * appends the rows, advances the page, reports the total and turns off pull-up once every page has
 * arrived. Tapping a row opens the detail screen for that order's type, passing its order code.
 */
package com.obrerio.hyc.ui.fragment.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.OrderList;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.me.order.EbaoOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.MaintainOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.SprayPaintOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.UpkeepOrderActivity;
import com.obrerio.hyc.ui.adapter.order.BaseOrderAdapter;
import com.obrerio.hyc.ui.adapter.order.CancelAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CancelFragment extends BaseOrderFragment {

    /**
     * Owned here and shared with the adapter, so changes made in place show up after
     * notifyDataSetChanged.
     */
    private List<OrderList.Order> orders;
    private CancelAdapter adapter;

    @Override
    protected void onDownRefresh(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView) {
        // Resetting before the request makes the fetch ask for page 0. Clearing the list and
        // notifying the adapter empties the visible rows while the response is pending.
        currentPage = 0;
        orders.clear();
        adapter.notifyDataSetChanged();
        getOrderList(listView);
    }

    private void getOrderList(final PullToRefreshListView listView) {
        // Requests one page using the phone number from the stored user info, the "CANCELLED"
        // status, currentPage and pageSize; the subscription is handed to addSubscrebe.
        addSubscrebe(GHApi.getInstance(getActivity())
                .getOrderList(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "CANCELLED", currentPage, pageSize)
                .subscribe(new BaseSubscriber<OrderList>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Ends the refresh indicator on both the failure and the success path, so
                        // it does not stay visible after a response.
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        // currentPage is left unchanged here, so the next pull-up asks for the
                        // same page again.
                        CustomDialog.showHintDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(OrderList orderList) {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        // A null response reaches notifyData and is ignored there.
                        notifyData(orderList, listView);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    protected void onLoadMore(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView) {
        // No reset here: the page at currentPage is fetched and its rows are appended after the
        // existing ones.
        getOrderList(listView);
    }

    @Override
    protected BaseOrderAdapter getBaseOrderAdapter() {
        return adapter;
    }

    @Override
    public void initDatas() {
        orders = new ArrayList<>();
        // Must run before configViews, because the base class installs this adapter.
        adapter = new CancelAdapter(getActivity(), orders);
    }

    private void notifyData(OrderList orders, PullToRefreshListView listView) {
        // If the response or its order list is null, the page counter, the rows and the pull mode
        // all stay as they were.
        if (orders != null && orders.getOrders() != null) {
            // currentPage counts pages received. With numberOfPages 3, pull-up turns off after
            // the third response with a non-null order list.
            currentPage++;
            this.orders.addAll(orders.getOrders());
            adapter.notifyDataSetChanged();
            if (null != loadDataCompleteListener) {
                // Reports the total across all pages, not the number of orders in this response.
                loadDataCompleteListener.loadDataComplete(orders.getPagination().getTotalNumberOfResults());
            }
            if (orders.getPagination().getNumberOfPages() <= currentPage) {
                // PULL_FROM_START still allows pull-down, and pull-down sets the mode back to
                // BOTH.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    protected void initListener() {
        lvOrderWaitcomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header takes position 0
                OrderList.Order order = orders.get(position - 1);
                // An order type that matches none of the four strings does nothing when tapped.
                if (order.getOrderType().equals("MAINTENANCE")) {
                    Intent intent = new Intent(getActivity(), UpkeepOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    startActivity(intent);
                } else if (order.getOrderType().equals("REPAIR")) {
                    Intent intent = new Intent(getActivity(), MaintainOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    startActivity(intent);
                } else if (order.getOrderType().equals("PAINTING")) {
                    Intent intent = new Intent(getActivity(), SprayPaintOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    startActivity(intent);
                } else if (order.getOrderType().equals("EBAO")) {
                    Intent intent = new Intent(getActivity(), EbaoOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    startActivity(intent);
                }
            }
        });
    }
}
