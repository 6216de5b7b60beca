/*
 * Sets up a paged order list inside a pull-to-refresh list and leaves the fetching and paging to
 * subclasses. configViews installs the subclass adapter, sends pull-down to onDownRefresh and
 * pull-up to onLoadMore, and registers a receiver for the "REFRESH" broadcast. Subclasses keep
 * their position in currentPage and their page length in pageSize. At startup and on each
 * broadcast, the list is put into its refreshing state after a one-second delay. The receiver
 * registered in configViews is unregistered in onDestroyView, so the two calls pair up for each
 * view.
 */
package com.obrerio.hyc.ui.fragment.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BasePayFragment;
import com.obrerio.hyc.ui.adapter.order.BaseOrderAdapter;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public abstract class BaseOrderFragment extends BasePayFragment {

    /**
     * Filled by BaseOrderFragment_ViewBinding when the view is bound, and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.lv_order_waitcomplete)
    PullToRefreshListView lvOrderWaitcomplete;
    /**
     * Page index for the next request. Subclasses set it to 0 on pull-down and add one for each
     * non-null response, so it also counts the pages loaded since the last reset.
     */
    protected int currentPage = 0;
    /**
     * Number of orders requested per page; passed unchanged to every list request.
     */
    protected int pageSize = 5;

    /**
     * Optional; when set, it receives the server's total result count after each page that arrives
     * with a non-null order list.
     */
    protected LoadDataCompleteListener loadDataCompleteListener;

    protected RefreshReceiver refreshReceiver;

    public interface LoadDataCompleteListener {
        void loadDataComplete(int count);
    }

    public void setLoadDataCompleteListener(LoadDataCompleteListener loadDataCompleteListener) {
        this.loadDataCompleteListener = loadDataCompleteListener;
    }

    /**
     * Called on pull-down after the mode has been restored to BOTH; implementations restart paging
     * from the first page.
     */
    protected abstract void onDownRefresh(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView);

    /**
     * Called on pull-up; implementations request the page that currentPage points to.
     */
    protected abstract void onLoadMore(PullToRefreshBase<ListView> refreshView, PullToRefreshListView listView);

    /**
     * Its result goes straight to setAdapter in configViews, so subclasses must create the adapter
     * before configViews runs.
     */
    protected abstract BaseOrderAdapter getBaseOrderAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void configViews() {
        // A new receiver is made for each configViews call; onDestroyView unregisters this same
        // instance.
        refreshReceiver = new RefreshReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction("REFRESH");
        getActivity().registerReceiver(refreshReceiver, intent);
        // BOTH turns on pull-up loading. Subclasses narrow it to PULL_FROM_START once the last
        // page has arrived.
        lvOrderWaitcomplete.setMode(PullToRefreshBase.Mode.BOTH);
        lvOrderWaitcomplete.setAdapter(getBaseOrderAdapter());
        // The one-second delay puts the list into its refreshing state soon after setup, without
        // any user gesture.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvOrderWaitcomplete.setRefreshing();
            }
        }, 1000);
        lvOrderWaitcomplete.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restores pull-up, which may have been turned off when the previous round reached
                // the last page.
                lvOrderWaitcomplete.setMode(PullToRefreshBase.Mode.BOTH);
                onDownRefresh(refreshView, lvOrderWaitcomplete);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                onLoadMore(refreshView, lvOrderWaitcomplete);
            }
        });
        // Runs last, so overriding hooks can use the bound list view.
        initListener();
    }

    /**
     * Hook for subclasses to attach extra listeners; the default does nothing.
     */
    protected void initListener() {

    }

    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same one-second delay as the first load before putting the list back into
            // its refreshing state.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvOrderWaitcomplete.setRefreshing();
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must match the registerReceiver call in configViews; a view destroyed without a matching
        // registration would fail here.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
