/*
 * Collects a phone number and password, checks them locally, and signs in through GHApi with two
 * chained requests. The first gets a token, and the second gets the user profile using that token
 * as a Bearer credential. Both results are saved to UserInfoSharedPreferences and the screen
 * closes on success; failures show a hint dialog. The top bar's back action, the register button,
 * the iv_xcar image and the forgot-password link lead elsewhere, but only back closes this screen.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.functions.Func1;

/**
 * 登录主页面，需要进行Bearer认证
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_xcar)
    ImageView ivXcar;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void configViewss() {
        // Only the left side of the top bar is enabled, and its back action closes this screen.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_login));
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


    @OnClick({R.id.btn_login, R.id.btn_register, R.id.iv_xcar, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Both inputs are trimmed, so a field holding only spaces counts as empty, and a
                // password with spaces at either end is sent without them.
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CustomDialog.showHintDialog(this, R.string.phone_can_not_empty);
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    CustomDialog.showHintDialog(this, R.string.pwd_can_not_empty);
                    break;
                }
                // The analytics event counts only attempts that passed both empty checks, and it
                // is recorded even if the network check then fails.
                MobclickAgent.onEvent(this, "clickLoginButton");

                if (!NetWorkUtils.isNetworkConnected(this)) {
                    CustomDialog.showHintDialog(this, "请检查网络连接");
                    break;
                }

                login(phone, password);

                break;
            case R.id.btn_register:
                // Register, the xcar image and forgot-password open other screens without
                // finishing, so going back returns to this one.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.iv_xcar:
                MobclickAgent.onEvent(this, "clickXcarLoginButton");

                startActivity(new Intent(this, XCarLoginActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, FindPwdStep1Activity.class));
                break;
        }
    }

    private void login(String phone, String password) {
        // The loading dialog stays up until onError or onCompleted dismisses it.
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).login(phone, password)
                .flatMap(new Func1<TokenInfo, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(TokenInfo tokenInfo) {
                        // A null token ends the chain with an error, so getUserInfo is not called
                        // and onError shows the hint.
                        if (tokenInfo == null) {
                            return Observable.<UserInfo>error(new IllegalStateException());
                        }
                        // The token is saved before the profile request, so it stays stored even
                        // if that request fails. For an access token abc, the credential passed
                        // becomes Bearer abc.
                        UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                        return GHApi.getInstance(LoginActivity.this).getUserInfo("Bearer " + tokenInfo.getAccess_token());
                    }
                }).subscribe(new BaseSubscriber<UserInfo>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        // That server message is replaced by a hint asking the user to check the
                        // network and retry; any other message is shown as it is.
                        if (e.getMessage().contains("Bad Client Credentials")) {
                            CustomDialog.showHintDialog(LoginActivity.this, "请检查您的网络并重试");
                        } else {
                            CustomDialog.showHintDialog(LoginActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // On success the activity finishes here, before onCompleted runs and
                        // dismisses the dialog.
                        UserInfoSharedPreferences.setUser(userInfo);
                        LoginActivity.this.finish();
                    }
                }));
    }
}
