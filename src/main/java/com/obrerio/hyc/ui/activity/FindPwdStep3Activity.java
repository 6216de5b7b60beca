/*
 * Final form of password recovery: it receives the phone number and the verified SMS code from
 * FindPwdStep2Activity, checks the new password entered twice, and submits it. Submission fetches
 * a token first, then calls forgetPwd with a Bearer value; the work is subscribed on an IO thread
 * and results are handled on the main thread. On success it broadcasts the action that closes step
 * two, opens FindPwdSuccessActivity and finishes itself.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FindPwdStep3Activity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.et_new_password)
    ClearEditText etNewPassword;
    @BindView(R.id.et_password_again)
    ClearEditText etPasswordAgain;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Both fields are replaced in initData by the extras that FindPwdStep2Activity.checkCaptcha
     * puts in, so they are null if those extras are absent.
     */
    private String captcha = "";
    private String phoneNumber = "";

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        captcha = intent.getStringExtra("captcha");
        phoneNumber = intent.getStringExtra("phoneNumber");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pwd_step3;
    }

    @Override
    protected void configViewss() {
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

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // Checks run in this order and stop at the first failure: new password not empty, at least
        // 6 characters after trimming, confirmation not empty, then an exact match. "abc12" fails
        // the length check; "abc123" against "abc124" passes the length check but fails the match.
        final String newPassword = etNewPassword.getText().toString().trim();
        final String passwordAgain = etPasswordAgain.getText().toString().trim();
        if (!TextUtils.isEmpty(newPassword)) {
            if (newPassword.length() >= 6) {
                if (!TextUtils.isEmpty(passwordAgain)) {
                    if (newPassword.equals(passwordAgain)) {
                        //找回密码
                        findPwd(newPassword);
                    } else {
                        CustomDialog.showHintDialog(this, R.string.passwords_do_not_match);
                    }
                } else
                    CustomDialog.showHintDialog(this, "请确认新密码");
            } else
                CustomDialog.showHintDialog(this, R.string.password_must_more_than_6);
        } else {
            CustomDialog.showHintDialog(this, "请输入新密码");
        }
    }

    private void findPwd(final String pwd) {
        // The token request and the reset are chained with flatMap, so forgetPwd is only called
        // once a token has arrived.
        showLoadingDialog("");
        GHApi ghApi = GHApi.getInstance(this);

        Subscription subscribe = ghApi.getToken().flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
            @Override
            public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                GHApi ghApi = GHApi.getInstance(FindPwdStep3Activity.this);
                // The access token is sent as a Bearer authorization value together with the phone
                // number, the new password and the captcha from step two.
                String token = "Bearer " + tokenInfo.getAccess_token();
                return ghApi.forgetPwd(token, phoneNumber, pwd, captcha);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseResponse>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(FindPwdStep3Activity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(BaseResponse response) {
                // A null or failed response returns without any message, leaving the form open for
                // another try.
                if (response == null || !response.isSuccess())
                    return;
                T.showShort(FindPwdStep3Activity.this, R.string.find_password_success);

                Intent intent = new Intent("com.obrerio.hyc.receiver.find_pwd_success_action");
                // Setting the package limits delivery to this app; there, FindPwdStep2Activity's
                // receiver finishes step two.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);

                // The success screen comes next; its button returns past the closed steps to login.
                startActivity(new Intent(FindPwdStep3Activity.this, FindPwdSuccessActivity.class));
                // Closes this form so that Back from the success screen does not lead to it.
                FindPwdStep3Activity.this.finish();
            }
        });

        addSubscrebe(subscribe);
    }
}
