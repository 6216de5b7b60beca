/*
 * Shows one car's maintenance records together with its picture, name, plate and mileage. initData
 * reads the vehicle code from the launching Intent and the user's bpId from stored user info,
 * hands an empty list to the adapter, then calls getRepairAndUpkeepTrack. That method either uses
 * the stored access token or refreshes it first, and both paths deliver the response to updateUI.
 * updateUI fills the list in place and sets the header views. configViewss sets up the top bar so
 * that its left button closes the screen.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.RepairAndUpkeepTrack;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.mycenter.MainTainTimeAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MaintainDetailActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.iv_car_bg)
    ImageView ivCarBg;
    @BindView(R.id.iv_car_logo)
    ImageView ivCarLogo;
    @BindView(R.id.tv_carname)
    TextView tvCarname;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.list_time)
    MyListView listTime;
    private MainTainTimeAdapter adapter;
    /**
     * Comes from the "vehicleInternalCode" Intent extra and is null if that extra is absent; it is
     * sent with bpId in every history request.
     */
    private String vehicleInternalCode;
    private String bpId;
    /**
     * This list is handed to the adapter in initData, and updateUI adds to this same list instead
     * of replacing it, so the adapter is only told to redraw.
     */
    private List<RepairAndUpkeepTrack.MaintenanceHistoryListBean> maintenanceHistoryList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintaindetail;
    }

    @Override
    protected void initData() {
        vehicleInternalCode=getIntent().getStringExtra("vehicleInternalCode");
        bpId= UserInfoSharedPreferences.getUserInfo().getPbId();
        maintenanceHistoryList=new ArrayList<>();
        // The adapter is built over the still-empty list so the ListView can be attached before
        // any data arrives.
        adapter=new MainTainTimeAdapter(MaintainDetailActivity.this,maintenanceHistoryList);
        listTime.setAdapter(adapter);
        getRepairAndUpkeepTrack();
    }

    private void getRepairAndUpkeepTrack() {
        // Closed in onError or onCompleted of whichever subscriber runs, so each request path must
        // end in one of those callbacks.
        showLoadingDialog("");
        TokenInfo tokenInfo= UserInfoSharedPreferences.getTokenInfo();
        // expires_in is compared with the current time in epoch milliseconds, so it is treated as
        // an absolute expiry time, not a duration. A value still later than now takes this branch
        // and uses the stored token directly.
        if(tokenInfo.getExpires_in()>System.currentTimeMillis()){
            // The authorization value is the access token prefixed with "Bearer ".
            addSubscrebe(GHApi.getInstance(this).getRepairAndUpkeepTrack("Bearer "+tokenInfo.getAccess_token(),vehicleInternalCode,bpId)
                    .subscribe(new BaseSubscriber<RepairAndUpkeepTrack>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            // A message equal to this fixed text gets a confirm dialog whose
                            // button opens LoginActivity; any other message is shown in a plain
                            // hint dialog.
                            if(e.getMessage().equals("登录失效，请重新登录")){
                                CustomDialog.confirmDialog(MaintainDetailActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent=new Intent(MaintainDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            }else {
                                CustomDialog.showHintDialog(MaintainDetailActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // On success the loading dialog is closed here, after onNext has run.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(RepairAndUpkeepTrack repairAndUpkeepTrack) {
                            // Each response is passed straight to updateUI.
                            updateUI(repairAndUpkeepTrack);
                        }
                    }));
        }else {
            // Token expired: refresh it first, then load the history with the new token
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo,Observable<RepairAndUpkeepTrack>>(){

                        // flatMap chains the history request onto the refresh, so the history call
                        // is made only after a new token arrives. A failed refresh goes to onError
                        // below without any history call.
                        @Override
                        public Observable<RepairAndUpkeepTrack> call(TokenInfo tokenInfo) {
                            // Saving the token first means later requests read the refreshed token
                            // rather than the expired one.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(MaintainDetailActivity.this).getRepairAndUpkeepTrack("Bearer "+tokenInfo.getAccess_token(),vehicleInternalCode,bpId);
                        }
                    }).subscribe(new BaseSubscriber<RepairAndUpkeepTrack>() {
                        // Handles errors the same way as the direct branch, and also receives
                        // failures of the token refresh itself.
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            if(e.getMessage().equals("登录失效，请重新登录")){
                                CustomDialog.confirmDialog(MaintainDetailActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent=new Intent(MaintainDetailActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            }else {
                                CustomDialog.showHintDialog(MaintainDetailActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(RepairAndUpkeepTrack repairAndUpkeepTrack) {
                            updateUI(repairAndUpkeepTrack);
                        }
                    }));
        }
    }

    /**
     * Fills the record list and the car header from one response. A null or empty record list
     * shows a hint dialog instead, but the picture, name, plate and mileage are still set.
     */
    private void updateUI(RepairAndUpkeepTrack track) {
        if(track.getMaintenanceHistoryList()!=null&&track.getMaintenanceHistoryList().size()>0){
            for(int i=0;i<track.getMaintenanceHistoryList().size();i++){
                if(i==0){
                    track.getMaintenanceHistoryList().get(i).setJobName(track.getMaintenanceHistoryList().get(i).getJobName());
                }
            }
            // Appends to the list the adapter was given, then notifies it so the ListView redraws.
            maintenanceHistoryList.addAll(track.getMaintenanceHistoryList());
            adapter.notifyDataSetChanged();
        }else {
            CustomDialog.showHintDialog(MaintainDetailActivity.this, "没有查询到爱车维保记录");
        }

        // The same picture URL is loaded twice. It goes full size into the background view and
        // resized to 100 by 100 into the logo view, each with its own placeholder while loading.
        // RESULT caches the transformed image on disk.
        Glide.with(this).load(track.getCarPictureUrl()).placeholder(R.drawable.mine_car_logo).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivCarBg);
        Glide.with(this).load(track.getCarPictureUrl()).override(100,100).placeholder(R.drawable.default_auto_logo).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivCarLogo);
        // Model name and series are joined with no separator.
        tvCarname.setText(track.getModelName()+track.getCarSeries());
        tvCarNum.setText(track.getPlantNumber());
       String miles= track.getActualMiles();
        // With miles "12000" the label reads the prefix, 12000, then the unit. With null only the
        // prefix and the unit are shown, separated by a space.
        if(miles!=null){
            tvMileage.setText("实际里程"+miles+"公里");
        }else {
            tvMileage.setText("实际里程 "+"公里");
        }
    }

    /**
     * The top bar shows a back label and icon on the left and nothing on the right. The left
     * button finishes the activity, and the right callback does nothing.
     */
    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_maintains));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(MaintainDetailActivity.this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
            }

        });

    }
}
