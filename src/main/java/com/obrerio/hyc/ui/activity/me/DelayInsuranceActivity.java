/*
 * Loads the extended-warranty record for one vehicle and shows its first guarantee on screen.
 * initData reads the saved token and the vehicle code from the launching intent, then calls
 * getDelayInsurance. If the token's expiry time has passed, getDelayInsurance first refreshes the
 * token and chains the query onto it; otherwise it queries directly. Both paths send results to
 * upDateUI and errors to the same dialogs. The isRunning flag is set in initData and cleared by
 * the top bar's back button, and upDateUI checks it.
 */
package com.obrerio.hyc.ui.activity.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.DelayInsurance;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 延保界面
 */
public class DelayInsuranceActivity extends BaseActivity {
    /**
     * True from initData until the top bar's left button is pressed; upDateUI returns at once when
     * it is false, so a late response does not write into views.
     */
    private boolean isRunning;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_server_kind)
    TextView tvServerKind;
    @BindView(R.id.tv_server_describe)
    TextView tvServerDescribe;
    @BindView(R.id.tv_server_time)
    TextView tvServerTime;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_begin_number)
    TextView tvBeginNumber;
    @BindView(R.id.tv_end_number)
    TextView tvEndNumber;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Taken from the launching intent's "VehicleInternalCode" extra and sent unchanged with every
     * warranty query.
     */
    private String vehicleInternalCode;
    /**
     * Read once in initData; getDelayInsurance uses its expiry, access token and refresh token.
     */
    private TokenInfo tokenInfo;

    @Override
    protected void initData() {
        // Set before the request starts so that upDateUI accepts the first result.
        isRunning = true;
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        vehicleInternalCode = getIntent().getStringExtra("VehicleInternalCode");
       // The query starts as soon as data is initialised, with no user action.
       getDelayInsurance();
    }

    private void getDelayInsurance() {
        // Expires_in is compared with the current epoch milliseconds, so it is held as an absolute
        // deadline. A value one second in the future takes the direct branch; one already past
        // takes the refresh branch.
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            // The Authorization value is "Bearer " followed by the stored access token.
            addSubscrebe(GHApi.getInstance(this).getDelayInsurance("Bearer " + tokenInfo.getAccess_token(), vehicleInternalCode).subscribe(new BaseSubscriber<DelayInsurance>() {
                @Override
                protected void onError(ApiException e) {
                    // Only this exact message text leads to the login prompt; any other error
                    // message is shown in a plain hint dialog.
                    if (e.getMessage().equals("登录失效，请重新登录")) {
                        // Pressing confirm opens LoginActivity and then closes the dialog; this
                        // activity is not finished.
                        CustomDialog.confirmDialog(DelayInsuranceActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent loginIntent = new Intent(DelayInsuranceActivity.this, LoginActivity.class);
                                startActivity(loginIntent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(DelayInsuranceActivity.this, e.getMessage());
                    }
                }

                @Override
                public void onNext(DelayInsurance bean) {
                    upDateUI(bean);
                }

                @Override
                public void onCompleted() {

                }
            }));
        } else {
            // Refresh path: the refresh call's TokenInfo goes into flatMap, which saves it and
            // returns the warranty query built with the new access token.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<DelayInsurance>>() {
                        @Override
                        public Observable<DelayInsurance> call(TokenInfo tokenInfo) {
                            //1.保存最新的刷新信息
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            //2.发起最新的请求信息
                            return GHApi.getInstance(DelayInsuranceActivity.this).getDelayInsurance("Bearer " + tokenInfo.getAccess_token(), vehicleInternalCode);
                        }
                    })
                    .subscribe(new BaseSubscriber<DelayInsurance>() {
                        // Because flatMap passes errors through, this handler gets failures from
                        // either the token refresh or the chained warranty query.
                        @Override
                        protected void onError(ApiException e) {
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(DelayInsuranceActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent loginIntent = new Intent(DelayInsuranceActivity.this, LoginActivity.class);
                                        startActivity(loginIntent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(DelayInsuranceActivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(DelayInsurance bean) {
                            upDateUI(bean);
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        }
    }

    private void upDateUI(DelayInsurance bean) {
        // Returns without touching views once the user has left through the top bar.
        if (!isRunning)
            return;
        List<DelayInsurance.GuaranteesBean> guarantees = bean.getGuarantees();
        // Only the first guarantee is displayed. An empty list hides the detail container and
        // shows a "no record found" hint instead.
        if (guarantees.size() > 0) {
            DelayInsurance.GuaranteesBean guaranteesBean = guarantees.get(0);
            llAll.setVisibility(View.VISIBLE);
            tvServerKind.setText(guaranteesBean.getGuaranteeName());
            // The guarantee sum is shown with a months suffix, so 12 becomes "12个月".
            tvServerTime.setText(guaranteesBean.getGuaranteeSum() + "个月");
            tvBeginTime.setText(guaranteesBean.getBeginDate());
            tvEndTime.setText(guaranteesBean.getEndDate());
            tvBeginNumber.setText(guaranteesBean.getBeginMiles());
            tvEndNumber.setText(guaranteesBean.getEndMiles());
        } else {
            llAll.setVisibility(View.GONE);
            CustomDialog.showHintDialog(this, "没有查询到延保记录");
        }
    }

    @Override
    protected void configViewss() {
        // Shows only the left (back) button; the right button's callback is left empty.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_delayinsurance));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                // Cleared before finish so that a response still in flight is ignored by upDateUI.
                isRunning = false;
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The view ids that DelayInsuranceActivity_ViewBinding looks up must exist in this layout.
        return R.layout.activity_delayinsurance;
    }
}
