/*
 * Lists the car types of one series and adds the tapped one to the user's cars. initData reads the
 * series code from the starting intent and loads the list into the ListView. A tap calls addMyCar,
 * which posts the add request with the stored access token; when the stored expiry is not later
 * than the current time, it first gets a new token through refershToken. On a successful add,
 * addMyCarSuccess reloads the user info, finds the matching saved car, broadcasts it within this
 * package and finishes. The loading dialog is shown before each request and is dismissed on
 * completion or error.
 */
package com.obrerio.hyc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.cartype.CarType;
import com.obrerio.hyc.bean.cartype.CarTypelist;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.CarTypeAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class SelectCartypeActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.lv_cartype)
    ListView lvCartype;

    /**
     * Holds the list last delivered by getCatrTypeList. It stays null until then, so taps before
     * the list arrives are ignored by the null check in the item click listener.
     */
    private List<CarType> carTypes;
    /**
     * The four fields below are overwritten in initData from the starting intent's extras;
     * getStringExtra returns null for an absent extra, which replaces these empty defaults.
     */
    private String seriesName = "";
    private String brandMinLogo = "";
    private String brandCode = "";
    private String seriesCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cartype;
    }

    @Override
    protected void initData() {
        // Shown before the request starts; onCompleted or onError closes it, so every path of the
        // subscription below dismisses it.
        showLoadingDialog("");
        // 通过上个界面传来的车系编码获取对应车型信息
        seriesCode = getIntent().getStringExtra("seriesCode");
        brandMinLogo = getIntent().getStringExtra("brandMinLogo");
        seriesName = getIntent().getStringExtra("seriesName");
        brandCode = getIntent().getStringExtra("brandCode");
        // The subscription is passed to addSubscrebe, like every other request in this activity.
        addSubscrebe(GHApi.getInstance(SelectCartypeActivity.this)
                .getCatrTypeList(seriesCode)
                .subscribe(new Observer<CarTypelist>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Logger.e(e,"获取车型错误");
                    }

                    @Override
                    public void onNext(CarTypelist carTypelist) {
                        // A null response or a null list leaves the adapter unset, so the ListView
                        // stays empty and carTypes stays null.
                        if(carTypelist != null){
                            if(carTypelist.getCarTypeList() != null){
                                carTypes = carTypelist.getCarTypeList();
                                // A new adapter is built for each delivered list rather than
                                // updating an existing one.
                                lvCartype.setAdapter(new CarTypeAdapter(carTypes, SelectCartypeActivity.this));
                            }
                        }
                    }
                }));
    }

    @Override
    protected void initListener() {
        lvCartype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView has no header here, so the click position indexes carTypes
                // directly.
                if(carTypes != null){
                    CarType carType = carTypes.get(position);
                    addMyCar(carType);
                }
            }
        });
    }

    /**
     * Builds the request body from the car type code, an empty custom name and isDefault false. It
     * then takes one of two paths: it sends the body with the stored token, or it refreshes the
     * token and then sends the body. Both paths hand a successful response to addMyCarSuccess.
     */
    private void addMyCar(final CarType carType){
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // expires_in is compared with System.currentTimeMillis below, so it is treated as an
        // absolute time in milliseconds, not as a duration.
        Long timestamp = tokenInfo.getExpires_in();
        final Map map = new HashMap();
        map.put("carTypeCode", carType.getCarTypeCode());
        map.put("myCarTypeName", "");
        map.put("isDefault", false);
        showLoadingDialog("");
        // A token that is still valid goes straight to addMyCar; otherwise the else branch
        // refreshes it first.
        if(timestamp > System.currentTimeMillis()){
            addSubscrebe(GHApi.getInstance(SelectCartypeActivity.this).addMyCar("Bearer "+tokenInfo.getAccess_token(), map)
                    .subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            // 判断是否登录过期
                            if(e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(SelectCartypeActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(SelectCartypeActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });

                            }else {
                                CustomDialog.showHintDialog(SelectCartypeActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // A response that is not a success is dropped without a message;
                            // onCompleted still closes the loading dialog.
                            if(baseResponse.isSuccess()){
                                addMyCarSuccess(baseResponse, carType);
                            }
                        }
                    }));
        }else{
            // flatMap chains the add request after the refresh, so addMyCar is sent only once a
            // new TokenInfo arrives. An error from either request reaches the single onError
            // below.
            addSubscrebe(GHApi.getInstance(SelectCartypeActivity.this).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                @Override
                public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                    // The refreshed token must be saved before the add request, because
                    // addMyCarSuccess reads the token back from preferences for getUserInfo.
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                    return GHApi.getInstance(SelectCartypeActivity.this).addMyCar("Bearer "+tokenInfo.getAccess_token(), map);
                }
            }).subscribe(new BaseSubscriber<BaseResponse>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    // 判断是否登录过期
                    if(e.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(SelectCartypeActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SelectCartypeActivity.this, LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }else {
                        CustomDialog.showHintDialog(SelectCartypeActivity.this, e.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(BaseResponse baseResponse) {
                    if(baseResponse.isSuccess()){
                        addMyCarSuccess(baseResponse, carType);
                    }
                }
            }));
        }
    }

    /**
     * Runs after a successful add. It fetches the user info with the stored token, saves it, and
     * searches the saved car list for the entry whose code equals the code returned by the add
     * response. That entry is sent in a broadcast.
     */
    private void addMyCarSuccess(final BaseResponse baseResponse, final CarType carType){
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        addSubscrebe(GHApi.getInstance(this).getUserInfo("Bearer " + tokenInfo.getAccess_token()).subscribe(new BaseSubscriber<UserInfo>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                // 判断是否登录过期
                if(e.getMessage().equals("登录失效，请重新登录")) {
                    CustomDialog.confirmDialog(SelectCartypeActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(SelectCartypeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }else {
                    CustomDialog.showHintDialog(SelectCartypeActivity.this, e.getMessage());
                }
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(UserInfo userInfo) {
                UserInfoSharedPreferences.setUser(userInfo);
                // The list is read right after setUser stores the fresh user info.
                List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
                UserInfo.MycarType selectCar = null;
                for(UserInfo.MycarType mycarType : myCarList){
                    // Matches on the response's code. If no saved car matches, nothing is
                    // broadcast and the activity stays open.
                    if(mycarType.getMycarTypeCode().equals(baseResponse.getCode())){
                        selectCar = mycarType;
                        break;
                    }
                }
                if(selectCar != null){
                    Intent intent = new Intent("com.obrerio.hyc.receiver.add_auto_success_action");
                    intent.putExtra("selectCar", selectCar);
                    // setPackage limits delivery of the broadcast to receivers in this app's own
                    // package.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                }

            }
        }));

    }

    /**
     * Configures the top bar: only the left back item is shown and it finishes the activity; the
     * right callback does nothing.
     */
    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("选择车型");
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
    }
}
