/*
 * Base for order-list fragments that connects a pull-to-refresh list to paging hooks in the
 * subclass and reloads the list when a "REFRESH" broadcast arrives. configViews sets the
 * subclass's adapter, starts a refresh one second later, and maps pull-down to onDownRefresh and
 * pull-up to onLoadMore. Subclasses share currentPage and pageSize and report totals through
 * loadDataCompleteListener when one is set. The receiver is registered in configViews and
 * unregistered in onDestroyView, so those two calls must pair up.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BasePayFragment;
import com.obrerio.hyc.ui.adapter.shop.OrderListAdapter;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseShopOrderFragment extends BasePayFragment {

    protected LoadDataCompleteListener loadDataCompleteListener;

    protected RefreshReceiver refreshReceiver;

    @BindView(R.id.lv_order_waitcomplete)
    PullToRefreshListView lvOrderWaitcomplete;

    /**
     * The next page to request, counted from zero; subclasses reset and advance it.
     */
    protected int currentPage = 0;
    /**
     * The number of orders per page sent with each request.
     */
    protected int pageSize = 5;

    @Override
    public void configViews() {
        refreshReceiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH");
        // Registered on the host activity. onDestroyView removes it, so configViews must have run
        // before the view is destroyed or the unregister call fails.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
        lvOrderWaitcomplete.setMode(PullToRefreshBase.Mode.BOTH);
        lvOrderWaitcomplete.setAdapter(getOrderListAdapter());
        // Delayed by one second, so by the time it runs the refresh listener set below is already
        // in place.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvOrderWaitcomplete.setRefreshing();
            }
        }, 1000);
        lvOrderWaitcomplete.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up before the reload, since a subclass switches pull-up off after
                // the last page.
                lvOrderWaitcomplete.setMode(PullToRefreshBase.Mode.BOTH);
                onDownRefresh(refreshView, lvOrderWaitcomplete);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onLoadMore(refreshView, lvOrderWaitcomplete);
            }
        });
        initListener();
    }

    protected abstract void onDownRefresh(PullToRefreshBase<ListView> refreshView, PullToRefreshListView lvOrderWaitcomplete);


    protected abstract void onLoadMore(PullToRefreshBase<ListView> refreshView, PullToRefreshListView lvOrderWaitcomplete);


    public void setLoadDataCompleteListener(LoadDataCompleteListener loadDataCompleteListener) {
        this.loadDataCompleteListener = loadDataCompleteListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    /**
     * Hook run at the end of configViews, after the list is set up; it is empty by default.
     */
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    public interface LoadDataCompleteListener {
        void loadDataComplete(int totalNumberOfResults);
    }

    protected abstract OrderListAdapter getOrderListAdapter();

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast schedules its own delayed refresh of the list.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvOrderWaitcomplete.setRefreshing();
                }
            }, 1000);
        }
    }
}
