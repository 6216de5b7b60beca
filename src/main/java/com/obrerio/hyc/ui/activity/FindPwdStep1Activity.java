/*
 * First step of password recovery: checks the entered phone number locally, asks the server
 * whether it exists, and on success opens FindPwdStep2Activity with the number. initData registers
 * a receiver for the find-password success action. Receiving that broadcast closes this screen,
 * and onDestroy unregisters the receiver.
 */
package com.obrerio.hyc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * 找回密码第一步
 */

public class FindPwdStep1Activity extends BaseActivity{


    @BindView(R.id.tbt)
    TopBarTitle tbt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd_step1;
    }

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.btn_next)
    Button btnNext;


    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_findpwd));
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

    @Override
    protected void initData() {
        // Registration here pairs with unregisterReceiver in onDestroy.
        receiver = new FindPwdSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter("com.obrerio.hyc.receiver.find_pwd_success_action");
        registerReceiver(receiver, intentFilter);
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // final because the subscriber below captures it for the next screen; checks run in the
        // order empty, then format, and only a number passing RegularUtils.isMobile reaches the
        // server.
        final String phone = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (RegularUtils.isMobile(phone)) {
                // The loading dialog is cleared on both the error path and the completion path.
                showLoadingDialog("");
                addSubscrebe(GHApi.getInstance(this).phoneExist(phone)
                        .subscribe(new BaseSubscriber<BaseResponse>() {
                            @Override
                            protected void onError(ApiException e) {
                                dismissLoadingDialog();
                                CustomDialog.showHintDialog(FindPwdStep1Activity.this, e.getMessage());
                            }

                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // When the response reports no success nothing is shown: the
                                // loading dialog just closes and the user stays on this step.
                                if (baseResponse.isSuccess()) {
                                    Intent intent = new Intent(FindPwdStep1Activity.this, FindPwdStep2Activity.class);
                                    intent.putExtra("phoneNumber", phone);
                                    startActivity(intent);
                                }
                            }
                        }));
            } else {
                CustomDialog.showHintDialog(this, R.string.phone_format_error);
            }
        } else {
            CustomDialog.showHintDialog(this, R.string.phone_can_not_empty);
        }
    }

    /**
     * Finishes this first step when the success action is broadcast, so it leaves the back stack.
     */
    class FindPwdSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.obrerio.hyc.receiver.find_pwd_success_action")) {
                finish();
            }
        }
    }

    private FindPwdSuccessReceiver receiver;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is null only if initData never ran.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

}
