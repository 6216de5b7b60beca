/*
 * Shows the technicians of one store in a pull-to-refresh list and returns the technician the user
 * picks to the activity that started it. The store id comes from the "storeId" intent extra, and a
 * delayed setRefreshing opens the list refreshing. Each pull calls getTechnicianList, which
 * fetches the store's technicians from GHApi and refills the list shared with the adapter. A tap
 * reaches onCgatechnicianSelect through the adapter's listener, which returns the technician with
 * RESULT_OK and finishes.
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
import com.obrerio.hyc.bean.TechnicianList;
import com.obrerio.hyc.ui.adapter.TechnicianAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择维修技师
 */

public class SelectTechnicianActivity extends BaseActivity implements TechnicianAdapter.CgatechnicianSelectListener {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_technician)
    PullToRefreshListView lvTechnician;
    /**
     * Replaced in initData by the intent extra, which is null when absent; getTechnicianList
     * checks it with TextUtils.isEmpty, which covers both null and empty.
     */
    private String storeId="";
    private TechnicianAdapter adapter;
    /**
     * Same instance handed to the adapter in initData and later only cleared and refilled, never
     * reassigned.
     */
    private List<TechnicianList.Cgatechnician> cgatechniciens;

    @Override
    protected void initData() {
        this.storeId=getIntent().getStringExtra("storeId");
        // Refresh only by pulling down from the top; there is no bottom load-more.
        lvTechnician.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        cgatechniciens=new ArrayList<>();
        adapter=new TechnicianAdapter(this,cgatechniciens,this);
        lvTechnician.setAdapter(adapter);
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择维修技师");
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
        // After one second the list enters refreshing state, so the page opens with the indicator
        // shown; the listener is set before this fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvTechnician.setRefreshing();
            }
        }, 1000);
        lvTechnician.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTechnicianList();
            }
        });
    }

    /**
     * Fetches technicians for storeId. With no store id it only ends any running refresh and
     * returns; otherwise error and completion both end the refresh.
     */
    private void getTechnicianList(){
        if(TextUtils.isEmpty(storeId)){
            if(lvTechnician.isRefreshing()){
                lvTechnician.onRefreshComplete();
            }
            return;
        }
        addSubscrebe(GHApi.getInstance(this).getTechnicianList(storeId)
                .subscribe(new BaseSubscriber<TechnicianList>() {
                    @Override
                    protected void onError(ApiException e) {
                        // On failure the message is shown in a hint dialog and the current rows
                        // stay.
                        CustomDialog.showHintDialog(SelectTechnicianActivity.this,e.getMessage());
                        if(lvTechnician.isRefreshing()){
                            lvTechnician.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if(lvTechnician.isRefreshing()){
                            lvTechnician.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onNext(TechnicianList technicianList) {
                        // Clearing first makes each refresh replace the rows. The adapter is
                        // notified after every change, even when no list arrives.
                        cgatechniciens.clear();
                        if(technicianList!=null && technicianList.getCgatechniciansList()!=null){
                            cgatechniciens.addAll(technicianList.getCgatechniciansList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_technician;
    }

    /**
     * Adapter callback for a chosen row: puts the technician in the result under "cgatechnician",
     * logs the analytics event, sets RESULT_OK and finishes.
     */
    @Override
    public void onCgatechnicianSelect(TechnicianList.Cgatechnician cgatechnician) {
        Intent intent=new Intent();
        intent.putExtra("cgatechnician",cgatechnician);
        MobclickAgent.onEvent(this,"chooseTechnician");
        setResult(RESULT_OK,intent);
        finish();
    }
}
