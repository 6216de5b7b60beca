/*
 * Shows the service advisors of one store in a pull-to-refresh list and returns the advisor the
 * user taps to the activity that started it. The store id arrives as the "storeId" intent extra. A
 * delayed setRefreshing opens the list in refreshing state. Each refresh calls getServiceAdvisor,
 * which asks GHApi for that store's advisors and refills the list shared with the adapter. A tap
 * reaches onCounselorSelect through the adapter's listener, which sets RESULT_OK with the advisor
 * and closes the page.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.ui.adapter.CounselorAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务顾问页面
 */

public class SelectCounselorActivity extends BaseActivity implements CounselorAdapter.CounselorSelectListener {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_counselor)
    PullToRefreshListView lvCounselor;
    /**
     * Row data shared with the adapter: this same instance is handed to it in initData and
     * afterwards is only cleared and refilled, never reassigned.
     */
    private List<ServiceAdvisorList.Serviceadvisor> serviceadvisors;
    private CounselorAdapter adapter;
    /**
     * Overwritten in initData by the intent extra, which is null when the extra is absent;
     * TextUtils.isEmpty in getServiceAdvisor treats null and empty alike.
     */
    private String storeId="";

    @Override
    protected void initData() {
        this.storeId=getIntent().getStringExtra("storeId");
        // Only a pull down from the top starts a refresh; there is no load-more at the bottom.
        lvCounselor.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        serviceadvisors=new ArrayList<>();
        adapter=new CounselorAdapter(this,serviceadvisors,this);
        lvCounselor.setAdapter(adapter);
    }


    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择服务顾问");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
            }
        });
        // After 1000 ms the list is put into refreshing state, so the page opens showing the
        // indicator; the refresh listener below is registered well before this runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvCounselor.setRefreshing();
            }
        }, 1000);
        lvCounselor.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getServiceAdvisor();
            }
        });
    }

    /**
     * Loads the advisors for storeId. With no store id it only ends a running refresh and returns,
     * so the indicator does not stay spinning; otherwise both error and completion end the refresh
     * too.
     */
    private void getServiceAdvisor(){
        if(TextUtils.isEmpty(storeId)){
            if(lvCounselor.isRefreshing()){
                lvCounselor.onRefreshComplete();
            }
            return;
        }
        addSubscrebe(GHApi.getInstance(this).getServiceAdvisor(storeId)
                .subscribe(new BaseSubscriber<ServiceAdvisorList>() {
                    @Override
                    protected void onError(ApiException e) {
                        // A failed request shows its message in a hint dialog and leaves the
                        // previous rows in place.
                        CustomDialog.showHintDialog(SelectCounselorActivity.this,e.getMessage());
                        if(lvCounselor.isRefreshing()){
                            lvCounselor.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(lvCounselor.isRefreshing()){
                            lvCounselor.onRefreshComplete();
                        }

                    }

                    @Override
                    public void onNext(ServiceAdvisorList serviceAdvisorList) {
                        // Clearing first makes each refresh replace the rows instead of appending.
                        // The adapter is notified after every change, even when no list arrives.
                        serviceadvisors.clear();
                        if(serviceAdvisorList!=null && serviceAdvisorList.getServiceadvisorsList()!=null){
                            serviceadvisors.addAll(serviceAdvisorList.getServiceadvisorsList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_counselor;
    }


    /**
     * Called by the adapter when a row is chosen: logs the analytics event, puts the advisor in
     * the result under "serviceadvisor" with RESULT_OK, then finishes so the caller gets it.
     */
    @Override
    public void onCounselorSelect(ServiceAdvisorList.Serviceadvisor advisor) {
        MobclickAgent.onEvent(this,"chooseAdvisor");
        Intent intent=new Intent();
        intent.putExtra("serviceadvisor",advisor);
        setResult(RESULT_OK,intent);
        finish();
    }
}
