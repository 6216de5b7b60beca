/*
 * Lists orders in the "ON_VALIDATION" status and lets the user pay for each one or change its
 * payment method. Paging works as in the other order lists: pull-down clears the rows and restarts
 * at page 0, pull-up fetches currentPage, and notifyData appends the results. initDatas also
 * starts a handler loop that moves a locally held time forward by one second on each tick and
 * gives it to the adapter. A payment-method change runs from PaymentActivity through
 * onActivityResult and changePayWayOrder, then posts a ChangePayWayEvent whose handler reloads the
 * list from page 0. A payment result refreshes the list through OnPayResult.
 */
package com.obrerio.hyc.ui.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.OrderDetails;
import com.obrerio.hyc.bean.OrderList;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.ChangePayWayEvent;
import com.obrerio.hyc.ui.activity.PaymentActivity;
import com.obrerio.hyc.ui.activity.me.order.EbaoOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.MaintainOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.SprayPaintOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.UpkeepOrderActivity;
import com.obrerio.hyc.ui.adapter.order.BaseOrderAdapter;
import com.obrerio.hyc.ui.adapter.order.WaitCompleteAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class WaitCompleteFragment extends BaseOrderFragment {

    private List<OrderList.Order> orders;
    private WaitCompleteAdapter adapter;

    @Override
    protected void onDownRefresh(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView) {
        // Resets paging and empties the visible rows before the first-page request goes out.
        currentPage = 0;
        orders.clear();
        adapter.notifyDataSetChanged();
        getOrderList(listView);
    }

    private void getOrderList(final PullToRefreshListView listView) {
        // Requests the "ON_VALIDATION" page at currentPage, pageSize long, for the stored user's
        // phone number; addSubscrebe takes the subscription.
        addSubscrebe(GHApi.getInstance(getActivity())
                .getOrderList(UserInfoSharedPreferences.getUserInfo().getPhoneNumber(), "ON_VALIDATION", currentPage, pageSize)
                .subscribe(new BaseSubscriber<OrderList>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The refresh indicator is closed on both the error and the success path.
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        // currentPage is not advanced on failure, so the same page is requested
                        // again next time.
                        CustomDialog.showHintDialog(getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(OrderList orderList) {
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }
                        notifyData(orderList, listView);
                    }
                }));
    }

    private void notifyData(OrderList orders, PullToRefreshListView listView) {
        if (orders != null && orders.getOrders() != null) {
            // Pull-up is disabled once pages received reach numberOfPages. For example, with 3
            // pages it turns off after the third response with a non-null order list.
            currentPage++;
            this.orders.addAll(orders.getOrders());
            adapter.notifyDataSetChanged();
            if (null != loadDataCompleteListener) {
                // Reports the total count over all pages to the listener, if one is set.
                loadDataCompleteListener.loadDataComplete(orders.getPagination().getTotalNumberOfResults());
            }
            if (orders.getPagination().getNumberOfPages() <= currentPage) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    protected void onLoadMore(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView) {
        // Continues from currentPage and appends, with no reset.
        getOrderList(listView);
    }

    @Override
    protected BaseOrderAdapter getBaseOrderAdapter() {
        return adapter;
    }

    @Override
    public void initDatas() {
        // The time shown by the adapter starts from the device clock at initialisation and is then
        // advanced by the handler loop.
        currentSystemTime = System.currentTimeMillis();
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        orders = new ArrayList<>();
        adapter = new WaitCompleteAdapter(getActivity(), orders);
        adapter.setServerTime(currentSystemTime);
        // This single delayed message starts the one-second loop that keeps rescheduling itself in
        // mHandler.
        mHandler.sendEmptyMessageDelayed(NOTIFY_TIME_COUNT_DOWN, 1000);
        adapter.setPayClickListener(new BaseOrderAdapter.PayClickListener() {

            @Override
            public void onPayClickListener(String orderCode, String payWay) {
                startPay(orderCode, payWay);
            }

            @Override
            public void onChangePayWayListener(OrderList.Order order) {
                // Remembered so onActivityResult knows which order the chosen payment method
                // applies to.
                needChangePayWayOrder = order;
                Intent intent = new Intent();
                intent.setClass(getActivity(), PaymentActivity.class);
                // REQ_SELECT_PAYMENT marks this result in onActivityResult.
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_PAYMENT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled selection changes nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == StartActivityRequestCode.REQ_SELECT_PAYMENT) {
                    // Null when no change-payment tap came first, and then the result is ignored.
                    if (null != needChangePayWayOrder) {
                        // The chosen mode comes back in the "paymentMode" extra; only its code is
                        // sent to the server.
                        currentPayment = data.getParcelableExtra("paymentMode");
                        payment = currentPayment.getCode();
                        changePayWayOrder(needChangePayWayOrder.getOrderCode(), payment);
                    }
                }
                break;
        }
    }

    @Override
    protected void OnPayResult(boolean b) {
        // Refreshes whatever the value of b, so the list reloads after any payment result.
        lvOrderWaitcomplete.setRefreshing();
    }

    void changePayWayOrder(String orderCode, String paymentMode) {
        Subscription subscription = GHApi.
                getInstance(getActivity())
                .changePayWay(getActivity(), orderCode, paymentMode)
                .subscribe(new BaseSubscriber<OrderDetails>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(getActivity(), e.getMessage());

                    }

                    @Override
                    public void onNext(OrderDetails order) {
                        // The returned details are not read; only the event is posted, which leads
                        // to the reload.
                        findOrderByOrderCode(order);
                    }
                });
        addSubscrebe(subscription);
    }

    private void findOrderByOrderCode(OrderDetails orderDetails) {
        // Posted on the default EventBus; subscribers receive it in onEventMainThread on the main
        // thread.
        EventBus.getDefault().post(new ChangePayWayEvent());
    }

    public void onEventMainThread(ChangePayWayEvent order) {
        // Paging goes back to 0 and the rows are cleared, so the refetched first page shows the
        // updated payment method.
        currentPage = 0;
        orders.clear();
        getOrderList(lvOrderWaitcomplete);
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

    @Override
    public void onDestroy() {
        // Removing every pending message ends the self-rescheduling countdown, which would
        // otherwise keep touching the adapter after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Set from the result of PaymentActivity; its code is what changePayWayOrder sends.
     */
    protected PayMentList.PaymentModesBean currentPayment;
    /**
     * Starts empty and holds the code of the most recently chosen payment mode.
     */
    protected String payment = "";
    private OrderList.Order needChangePayWayOrder;
    /**
     * Milliseconds; seeded in initDatas and raised by 1000 on each handler tick.
     */
    private long currentSystemTime;
    TokenInfo tokenInfo;
    /**
     * The only message code the handler acts on; any other code returns false.
     */
    private static final int NOTIFY_TIME_COUNT_DOWN = 0;

    // ticks once per second to update the adapter's countdown display
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFY_TIME_COUNT_DOWN:
                    // Each tick adds 1000 ms to the stored time and reschedules itself, so
                    // the one message sent in initDatas keeps a one-second cycle running.
                    currentSystemTime += 1000;
                    adapter.setServerTime(currentSystemTime);
                    adapter.notifyDataSetChanged();
                    mHandler.sendEmptyMessageDelayed(NOTIFY_TIME_COUNT_DOWN, 1000);
                    break;
                default:
                    return false;
            }
            return true;
        }
    });
}
