/*
 * Second step of password recovery: it takes the phone number from the launching Intent, lets the
 * user request an SMS code, and checks the typed code with the server before opening
 * FindPwdStep3Activity with the phone number and code as extras. Requesting a code takes two calls
 * in sequence: preGetSmsCode fetches a server request time, then getSmsCode signs phone, time and
 * a constant with MD5 and sends the real request. After a successful send, mHandler runs a
 * once-a-second countdown that keeps btnVerification unclickable. A receiver registered in
 * initData and unregistered in onDestroy closes this screen when step three broadcasts its success
 * action.
 */
package com.obrerio.hyc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.common.LoginEntryConstant;
import com.obrerio.hyc.utils.MD5;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import rx.Subscription;

public class FindPwdStep2Activity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Created and registered in initData, and only unregistered in onDestroy when it is non-null.
     */
    private FindPwdSuccessReceiver receiver;
    /**
     * Replaced in initData by the "phoneNumber" extra, so it is null if the extra is absent; only
     * getSmsCode checks it for emptiness and format.
     */
    private String phoneNumber = "";
    @BindView(R.id.btn_verification)
    Button btnVerification;

    /**
     * Seconds left before a code may be requested again. It starts at 60 to match the "60s" label
     * set in getSmsCode, and it is reset to 60 on reaching zero so the next countdown starts
     * fresh.
     */
    private int cutdown = 60;

    /**
     * Each message with what 0 takes one second off, updates the label and posts the next message
     * one second later. Starting from 60, the label reads 59s, 58s and so on; on the 60th tick the
     * count hits 0, the button text is restored and the button becomes clickable again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                cutdown--;
                if (cutdown == 0) {
                    cutdown = 60;
                    btnVerification.setText("发送验证码");
                    btnVerification.setClickable(true);
                } else {
                    btnVerification.setText(cutdown + "s");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    protected void initData() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");

        receiver = new FindPwdSuccessReceiver();
        // This action must match exactly the one FindPwdStep3Activity broadcasts, or this screen
        // stays open beneath the success screen.
        IntentFilter filter = new IntentFilter("com.obrerio.hyc.receiver.find_pwd_success_action");
        registerReceiver(receiver, filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd_step2;
    }

    @Override
    protected void configViewss() {
        // The left top-bar button closes this step. The right one is hidden, and its callback does
        // nothing.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_findpwd));
        tbt.setLeftText(getString(R.string.back));
        Drawable drawable = getResources().getDrawable(R.drawable.return_);
        tbt.setLeftDrawable(drawable);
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

    @OnClick({R.id.btn_next, R.id.btn_verification})
    public void onClick(View view) {
        // The generated ViewBinding routes clicks on both buttons here, and the view id tells them
        // apart.
        switch (view.getId()) {
            case R.id.btn_next:
                final String verification = etVerification.getText().toString().trim();
                // The code is trimmed first, so an entry of only spaces counts as empty and gets a
                // hint dialog instead of a request.
                if (!TextUtils.isEmpty(verification)) {
                    //请求接口
                    checkCaptcha(phoneNumber, verification);
                } else {
                    CustomDialog.showHintDialog(this, R.string.verification_can_not_empty);
                }
                break;
            case R.id.btn_verification:
                // Starts the two-call SMS request. The phone number is only validated in the
                // second call, after the server time has arrived.
                preGetSmsCode(phoneNumber);
                break;
        }
    }

    /**
     * 校验验证码
     */
    private void checkCaptcha(final String phoneNumber, final String captcha) {
        // The loading dialog is dismissed on error or on completion. onNext ignores a response
        // that is not successful, so the user stays here.
        showLoadingDialog(" ");
        // This is the same operator value that getSmsCode sends.
        String operator = "FORGETPASSWORD";
        Subscription subscribe = GHApi.getInstance(this).checkCaptcha(operator, phoneNumber, captcha).subscribe(new BaseSubscriber<BaseResponse>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(FindPwdStep2Activity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                if (response.isSuccess()) {
                    Intent intent = new Intent(FindPwdStep2Activity.this, FindPwdStep3Activity.class);
                    intent.putExtra("captcha",captcha);
                    intent.putExtra("phoneNumber",phoneNumber);
                    startActivity(intent);
                }
            }
        });

        addSubscrebe(subscribe);
    }

    /**
     * 获取服务器时间
     *
     * @param phoneNumber 手机号
     */
    private void preGetSmsCode(final String phoneNumber) {
        // This first call passes only nulls. Only the requestTime of its response is used, as
        // input to the real request.
        Subscription subscribe = GHApi.getInstance(this).getSmsCode(null, null, null, null).subscribe(new BaseSubscriber<BaseResponse>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(FindPwdStep2Activity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // A null response or an empty request time ends the chain silently: no code is
                // sent and no hint is shown.
                if (baseResponse == null) {
                    return;
                }
                String requestTime = baseResponse.getRequestTime();
                if (TextUtils.isEmpty(requestTime)) {
                    return;
                }
                getSmsCode(phoneNumber, requestTime);
            }
        });
        addSubscrebe(subscribe);
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     * @param time  服务器时间
     */
    private void getSmsCode(final String phone, final String time) {
        String operation = "FORGETPASSWORD";
        // The phone number is checked before the loading dialog opens, so a rejected number never
        // leaves a dialog showing.
        if (TextUtils.isEmpty(phone)) {
            CustomDialog.showHintDialog(FindPwdStep2Activity.this, R.string.phone_can_not_empty);
            return;
        }
        if (!RegularUtils.isMobile(phone)) {
            CustomDialog.showHintDialog(FindPwdStep2Activity.this, R.string.phone_format_error);
            return;
        }

        showLoadingDialog(getString(R.string.getting_verification_code));
        // The signature is the MD5 of phone, time and LoginEntryConstant.ENTRYMD5 joined by
        // hyphens; for phone P and time T that is md5("P-T-" + ENTRYMD5). The same time is also
        // sent as a separate parameter next to the hash.
        String md5 = MD5.md5(phone + "-" + time + "-" + LoginEntryConstant.ENTRYMD5);
        addSubscrebe(GHApi.getInstance(FindPwdStep2Activity.this).getSmsCode(phone, md5, operation, time).
                subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(FindPwdStep2Activity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only a successful send disables the button and starts the countdown. The
                        // "60s" label and the first delayed message line up with the cutdown
                        // starting value.
                        if (response.isSuccess()) {
                            CustomDialog.showHintDialog(FindPwdStep2Activity.this, getString(R.string.get_verification_success));
                            btnVerification.setClickable(false);
                            btnVerification.setText("60s");
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            // A refused send shows the server's message as a toast and leaves the
                            // button clickable.
                            Toast.makeText(FindPwdStep2Activity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are removed first, so handleMessage no longer updates the
        // button once the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * Finishes step two when step three reports success. The action is compared again even though
     * the IntentFilter already limits what arrives.
     */
    class FindPwdSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.obrerio.hyc.receiver.find_pwd_success_action")) {
                FindPwdStep2Activity.this.finish();
            }
        }
    }

}
