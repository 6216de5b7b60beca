/*
 * RateFragment shows a paged, pull-to-refresh list of rating orders of one type, fetched through
 * GHApi.getComplainList. initDatas reads the type from the arguments, and configViews builds the
 * adapter, maps the type to a Boolean filter and wires the refresh listener. Pulling down resets
 * to page 0 and clears the list; pulling up asks for the next page. The response handler appends
 * each result to the one list the adapter shares and toggles an empty view. A RatedEvent reloads
 * from the first page, and tapping a row opens RateJobActivity for that order.
 */
package com.obrerio.hyc.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.complain.HistoryOrderRes;
import com.obrerio.hyc.event.RatedEvent;
import com.obrerio.hyc.ui.activity.complain.RateJobActivity;
import com.obrerio.hyc.ui.adapter.complain.HistoryOrderAdapter;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The list type comes through the constructor, which keeps it in the fragment arguments so the
 * framework can recreate the fragment with the no-argument constructor; the lint check on
 * fragment constructors is suppressed.
 */
@SuppressLint("ValidFragment")
public class RateFragment extends BaseFragment implements HistoryOrderAdapter.OrderHistoryClickedListener {
    /**
     * Assigned by RateFragment_ViewBinding, so it is usable only between bind and unbind.
     */
    @BindView(R.id.lv_order_waitcomplete)
    PullToRefreshListView orderListView;

    private View emptyView;
    /**
     * Zero-based page index sent with each request. A failed pull-up undoes its own increment.
     */
    private int pageNo = 0;
    /**
     * The same list instance is handed to the adapter, so changes to it appear after
     * notifyDataSetChanged without calling setData again.
     */
    private ArrayList<HistoryOrderRes.Complain> historyOrderResArrayList = new ArrayList<HistoryOrderRes.Complain>();
    private HistoryOrderAdapter historyOrderAdapter;
    private int type;
    /**
     * Null for any type other than 0 or 1, because neither branch in configViews sets it.
     */
    private Boolean flag;

    public RateFragment(){
    }

    /**
     * Stores the type in the arguments rather than a field, so it survives when the framework
     * recreates the fragment with the no-argument constructor.
     */
    public RateFragment(int t){
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", t);
        setArguments(arguments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void configViews() {
        // Relies on initDatas having already set type. If it has not, type is still 0 and the
        // adapter and flag take the type-0 path.
        historyOrderAdapter = new HistoryOrderAdapter(getActivity(), type);
        historyOrderAdapter.setData(historyOrderResArrayList);
        historyOrderAdapter.setOrderHistoryClickedListener(this);
        orderListView.setAdapter(historyOrderAdapter);
        emptyView = createEmptyView();
        historyOrderAdapter.notifyDataSetChanged();
        // Maps type to the request filter: type 1 gives true, type 0 gives false.
        if(type == 1) {
            flag = true;
        }else if(type == 0) {
            flag = false;
        }
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        //首次加载运行刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderListView.setRefreshing();
            }
        }, 1000);

        // OnRefreshListener2 splits the two pull directions: pull-down reloads from scratch,
        // pull-up fetches the next page.
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 0;
                // The list is cleared before the request, so a failed reload leaves it empty and
                // shows the empty view.
                historyOrderResArrayList.clear();
                getRateListByPageNo(flag);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                getRateListByPageNo(flag);
            }
        });
    }

    @Override
    public void initDatas() {
        // Bundle.getInt returns 0 when TYPE is absent, which then behaves as type 0.
        type = getArguments().getInt("TYPE");

    }

    void getRateListByPageNo(Boolean f){
        addSubscrebe(GHApi.getInstance(getActivity()).getComplainList(getActivity(), f, pageNo).subscribe(new BaseSubscriber<HistoryOrderRes>() {
            @Override
            protected void onError(ApiException e) {
                orderListView.onRefreshComplete();
                // Undoes the pull-up increment so the next pull-up retries the same page. For
                // example, page 2 becomes 3 on pull-up, the request fails, and pageNo returns to
                // 2. Page 0 is never decremented.
                if (pageNo > 0)
                    pageNo--;
                if (historyOrderResArrayList.size() == 0)
                    orderListView.setEmptyView(emptyView);
                else
                    orderListView.removeView(emptyView);
                historyOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(HistoryOrderRes o) {
                orderListView.onRefreshComplete();
                // Results are appended, so page 0 replaces the list only because pull-down and
                // RatedEvent clear it first.
                historyOrderResArrayList.addAll(o.getDBMOrders());
                if (historyOrderResArrayList.size() == 0)
                    orderListView.setEmptyView(emptyView);
                else
                    orderListView.removeView(emptyView);
                historyOrderAdapter.notifyDataSetChanged();
            }
        }));
    }

    private View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_layout, null);
    }

    /**
     * Same reset as pull-down: back to page 0 with the list cleared, then reload.
     */
    public void onEventMainThread(RatedEvent event) {
        pageNo = 0;
        historyOrderResArrayList.clear();
        getRateListByPageNo(flag);
    }

    @Override
    public void onListClicked(int t, int position) {
        Intent intent = new Intent(getActivity(), RateJobActivity.class);
        // position indexes the shared list directly, so it must be a position in the current list.
        intent.putExtra("orderNo", historyOrderResArrayList.get(position).getCode());
        // Only t == 2 sends isAddRating as true. For example, t = 2 gives true, and 0 or 1 give
        // false.
        intent.putExtra("isAddRating",(t == 2));
        startActivity(intent);
    }
}
