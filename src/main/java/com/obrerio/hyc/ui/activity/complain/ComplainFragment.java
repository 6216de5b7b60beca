/*
 * Shows a paged list of complaints for the status passed in at creation, and opens a complaint's
 * detail screen when a row is tapped. Pull-down and an AddComplainEvent both reload from page 0.
 * Pull-up asks for the next page. Every request goes through getComplainListByPageNo, whose
 * callbacks either replace or extend the list the adapter shares. The page counter is shared by
 * the listeners and the callbacks: it is raised before a pull-up request and rolled back if that
 * request fails. initDatas must run before any request, since it sets the status and the adapter
 * that the callbacks use.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.ComplainRes;
import com.obrerio.hyc.bean.ComplaintDetail;
import com.obrerio.hyc.event.AddComplainEvent;
import com.obrerio.hyc.ui.adapter.ComplainListAdapter;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Lint's ValidFragment check is silenced because a constructor takes the status argument. It keeps
 * the status in the fragment arguments, so the framework can recreate the fragment with the
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class ComplainFragment extends BaseFragment{

    /**
     * Filled from the layout by ComplainFragment_ViewBinding and set back to null when that
     * binding unbinds.
     */
    @BindView(R.id.lv_order_waitcomplete)
    PullToRefreshListView orderListView;
    private ComplainListAdapter adapter;
    /**
     * The page last asked for, where 0 is the first page; it only returns to 0 on pull-down or an
     * AddComplainEvent.
     */
    private int pageNo = 0;// 请求的页码
    private boolean flag = false;
    /**
     * The adapter displays this same list, so changes here appear after notifyDataSetChanged; it
     * also maps a clicked row to its complaint code.
     */
    private ArrayList<ComplaintDetail> complaintDetailArrayList = new ArrayList<>();
    private String status;
    public ComplainFragment(){
    }

    public ComplainFragment(String status){
        Bundle arguments = new Bundle();
        arguments.putString("STATUS", status);
        setArguments(arguments);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        // Expects the fragment to have been built with the status constructor, or given a bundle
        // holding STATUS, because the value is read from the arguments here.
        status = getArguments().getString("STATUS");
        // BOTH turns on pull-down and pull-up, which match the two refresh callbacks registered
        // below.
        orderListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ComplainListAdapter(getActivity());
        adapter.setComplaintDetailArrayList(complaintDetailArrayList);
        orderListView.setAdapter(adapter);
        emptyView = createEmptyView();
        adapter.notifyDataSetChanged();
        // Enters the refreshing state 1000 ms after setup; the refresh listener below is
        // registered well before then, so a refresh callback raised at that point reaches it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                orderListView.setRefreshing();
            }
        }, 1000);
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 0;
                getComplainListByPageNo(pageNo);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The field is raised before the request is made, so the next pull-up asks for the
                // following page. A failed request lowers it again.
                pageNo ++;
                getComplainListByPageNo(pageNo);
            }
        });

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ComplainDetailActivity.class);
                // The click position runs one ahead of the list index, so position 1 reads element
                // 0.
                intent.putExtra("code", complaintDetailArrayList.get(position -1).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
    View emptyView;


    /**
     * The final parameter shadows the field, so each callback sees the page this call asked for
     * even if the field has changed before the reply arrives.
     */
    void getComplainListByPageNo(final int pageNo){
        addSubscrebe(GHApi.getInstance(getActivity()).getComplainListByPageNo(getActivity(), pageNo, status).subscribe(new BaseSubscriber<ComplainRes>() {
            @Override
            protected void onError(ApiException e) { orderListView.onRefreshComplete();
                // Rolls back only a pull-up that is still the latest. Example: the field is 2, a
                // pull-up raises it to 3, and the request fails, so it returns to 2 and the next
                // pull-up retries page 3. If a pull-down has meanwhile reset the field to 0, 3 no
                // longer matches and the field is left alone.
                if (pageNo > 0 && ComplainFragment.this.pageNo == pageNo){
                    ComplainFragment.this.pageNo = pageNo - 1;
                }
                // On failure, the empty view is shown only when nothing has been loaded yet; rows
                // already on screen are kept.
                if (complaintDetailArrayList.size() == 0){
                    orderListView.setEmptyView(emptyView);
                }else{
                    orderListView.removeView(emptyView);
                }
            }

            @Override
            public void onNext(ComplainRes complainRes) {

                // Ends the indicator only when it is showing; a load started by an
                // AddComplainEvent starts none.
                if (orderListView.isRefreshing()){
                    orderListView.onRefreshComplete();
                }
                // Page 0 replaces the list and later pages append to it. Example: page 0 returns
                // 10 items, so 10 rows show; page 1 then adds 10 more, so 20 rows show.
                if (pageNo == 0){
                    complaintDetailArrayList.clear();
                }

                complaintDetailArrayList.addAll(complainRes.getComplaints());
                if (complaintDetailArrayList.size() == 0){
                    orderListView.setEmptyView(emptyView);
                }else {
                    orderListView.removeView(emptyView);
                }

                adapter.notifyDataSetChanged();
            }
        }));
    }


    private View createEmptyView() {
        // Inflated with no parent, so the layout's root parameters only apply once the view is
        // attached to the list.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_layout, null);
        return emptyView;
    }

    /**
     * Resets the counter along with the reload, so later pull-ups count on from page 0 again.
     */
    public void onEventMainThread(AddComplainEvent event){
       pageNo = 0;
       getComplainListByPageNo(pageNo);
    }


}
