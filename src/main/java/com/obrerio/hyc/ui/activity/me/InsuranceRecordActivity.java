/*
 * Shows the insurance history of one vehicle in a list. initData reads the vehicle code from the
 * launching intent and starts the request. getInsranceHistory checks the stored access token's
 * expiry and either calls the history endpoint directly, or first refreshes the token, saves it
 * and then calls the endpoint. Both paths handle the result the same way: a loading dialog is
 * dismissed on error or completion, a login prompt follows the session-expired message, a hint
 * dialog covers other errors, and a non-empty result gets a new adapter.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.InsuranceHistoryResponse;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.adapter.InsuranceHistoryAdapter;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InsuranceRecordActivity extends BaseActivity {
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.list_insurance)
    ListView listInsurance;

    /**
     * Replaced wholesale by the response list. The empty list created in initData is never handed
     * to an adapter.
     */
    private List<InsuranceHistoryResponse.InsuranceHistoryListBean> insuranceHistoryListBeen;
    private InsuranceHistoryAdapter insuranceHistoryAdapter;
    /**
     * Starts empty, but initData overwrites it with the intent extra, which is null if the extra
     * is absent. The value is sent unchanged as the vehicle code of the request.
     */
    private String vehicleInternalCode="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_record;
    }

    @Override
    protected void initData() {
        // Read before the request starts, since both request paths send it.
        vehicleInternalCode= getIntent().getStringExtra("vehicleInternalCode");
        insuranceHistoryListBeen =new ArrayList<>();
        getInsranceHistory();

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_insurance));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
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

    private void getInsranceHistory() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Compared with System.currentTimeMillis, so the stored value is treated as an absolute
        // expiry time in epoch milliseconds, not a duration. For example, a value 1000 ms ahead of
        // now takes the direct path.
        Long token_exprire = tokenInfo.getExpires_in();
        // Shown before branching. Each subscriber dismisses it in onError or onCompleted,
        // whichever ends the stream.
        showLoadingDialog("");
        if (token_exprire > System.currentTimeMillis()) {
            // Token still valid: request the history with it as a Bearer authorization value.
            addSubscrebe(GHApi.getInstance(this).getInsuranceHistory("Bearer " + tokenInfo.getAccess_token(),vehicleInternalCode)
                    .subscribe(new BaseSubscriber<InsuranceHistoryResponse>() {

                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            // Only this exact message text offers to open the login screen; any
                            // other text falls through to a plain hint.
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(InsuranceRecordActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Starts LoginActivity without finishing this activity.
                                        Intent intent = new Intent(InsuranceRecordActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(InsuranceRecordActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(InsuranceHistoryResponse insuranceHistoryResponse) {
                            // With zero entries the list keeps whatever adapter it had, none on
                            // first load, so an empty history shows an empty list.
                            if (insuranceHistoryResponse.getInsuranceHistoryList().size()>0) {
                                insuranceHistoryListBeen = insuranceHistoryResponse.getInsuranceHistoryList();
                                insuranceHistoryAdapter=new InsuranceHistoryAdapter(InsuranceRecordActivity.this,insuranceHistoryListBeen);
                                listInsurance.setAdapter(insuranceHistoryAdapter);
                            }
                        }
                    }));

        } else {
            // Token expired: refresh it on the IO scheduler, deliver the new token on the main
            // thread, then chain the history request through flatMap.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<InsuranceHistoryResponse>>() {
                        @Override
                        public Observable<InsuranceHistoryResponse> call(TokenInfo tokenInfo) {
                            // Saved before the second request, so later calls read the new token
                            // and its expiry from preferences.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            // Uses the refreshed token from the parameter, which shadows the outer
                            // expired tokenInfo.
                            return GHApi.getInstance(InsuranceRecordActivity.this).getInsuranceHistory("Bearer " + tokenInfo.getAccess_token(),vehicleInternalCode);
                        }
                    }).subscribe(new BaseSubscriber<InsuranceHistoryResponse>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(InsuranceRecordActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(InsuranceRecordActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(InsuranceRecordActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(InsuranceHistoryResponse insuranceHistoryResponse) {
                            if (insuranceHistoryResponse.getInsuranceHistoryList().size()>0) {
                                insuranceHistoryListBeen = insuranceHistoryResponse.getInsuranceHistoryList();
                                insuranceHistoryAdapter=new InsuranceHistoryAdapter(InsuranceRecordActivity.this,insuranceHistoryListBeen);
                                listInsurance.setAdapter(insuranceHistoryAdapter);
                            }
                        }
                    }));
        }
    }
}
