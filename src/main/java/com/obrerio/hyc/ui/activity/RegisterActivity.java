/*
 * Drives phone-number sign-up. The user requests an SMS code, fills in phone, password and code,
 * accepts a disclaimer shown in an embedded page, and submits. Getting a code takes two chained
 * requests: the first only reads a server request time, which is combined with the phone number
 * and a constant through MD5.md5 to sign the second. A successful send starts a 60-second
 * countdown on the button, driven by mHandler. Submitting validates the fields, then goes through
 * the READ_PHONE_STATE dispatcher to phoneState, which fetches a token, registers, logs in with
 * the same credentials, stores token and user, and opens RegisterSuccessActivity.
 */
package com.obrerio.hyc.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.LoginEntryConstant;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.MD5;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * RuntimePermissions pairs this class with RegisterActivityPermissionsDispatcher. The dispatcher
 * calls phoneState, phoneStateDenied and phoneStateNeverAsk directly, so those three must stay
 * package-visible.
 */
@RuntimePermissions
public class RegisterActivity extends BaseActivity {

    /**
     * Bound fields are filled by RegisterActivity_ViewBinding and must stay non-private. Each id
     * must exist in activity_register, since every lookup there is required.
     */
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.btn_verification)
    Button btnVerification;
    @BindView(R.id.cb_disclaimer)
    CheckBox cbDisclaimer;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.wv_disclaimer)
    WebView wvDisclaimer;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Disclaimer panel holding the web view. tv_disclaimer shows it; iv_close and the top-bar back
     * action hide it.
     */
    @BindView(R.id.rl_disclaimer)
    RelativeLayout rlDisclaimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // These settings apply to the asset pages loaded into wvDisclaimer in configViewss. Text
        // without a declared charset is read as UTF-8.
        WebSettings webSettings = wvDisclaimer.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_register));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                // While the disclaimer panel is open, back only closes it, so a second press is
                // needed to leave the screen.
                if (rlDisclaimer.isShown()){
                    rlDisclaimer.setVisibility(View.GONE);
                }else {
                    finish();
                }
            }

            @Override
            public void setRightBack() {

            }
        });

        // Loads the bundled disclaimer page; onReceivedError below replaces it with example.html
        // from the same assets when loading fails.
        wvDisclaimer.loadUrl("file:///android_asset/notice.html");
        wvDisclaimer.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        wvDisclaimer.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                wvDisclaimer.loadUrl("file:///android_asset/example.html");
            }
        });
    }

    /**
     * Time in milliseconds of the last click that got through, shared by all four buttons. It
     * starts at 0, so the first click always passes.
     */
    private long lastClickTime = 0;

    @OnClick({R.id.iv_close, R.id.btn_register, R.id.tv_disclaimer, R.id.btn_verification})
    public void onClick(View view) {
        // Rejected clicks leave lastClickTime unchanged, and the window is shared across buttons.
        // For example, with the last accepted click at 5000, a click at 5800 (800 < 1000) is
        // dropped, while one at 6000 (1000) is handled, whichever button it hits.
        long currentTime = System.currentTimeMillis();
        // 忽略一秒内的重复点击
        if (currentTime - lastClickTime < 1000) {
            return;
        }
        lastClickTime = currentTime;
        switch (view.getId()) {
            case R.id.iv_close:
                rlDisclaimer.setVisibility(View.GONE);
                break;
            case R.id.tv_disclaimer:
                rlDisclaimer.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_register:
                // These trimmed values are used only for validation. phoneState reads the fields
                // again, possibly after a permission prompt, and those values are what gets sent.
                String phone = etPhone.getText().toString().trim();
                final String pwd = etPassword.getText().toString().trim();
                final String verification = etVerification.getText().toString().trim();
                boolean isChecked = cbDisclaimer.isChecked();

                if (TextUtils.isEmpty(phone)) {
                    CustomDialog.showHintDialog(this,R.string.phone_can_not_empty);
                    return;
                }

                if (!RegularUtils.isMobile(phone)) {
                    CustomDialog.showHintDialog(this,R.string.phone_format_error);
                    return;
                }

                // Length is checked after trimming and must be 6 to 20 inclusive: 5 or 21
                // characters is rejected, 6 or 20 passes.
                if (pwd.length() < 6 || pwd.length() > 20) {
                    CustomDialog.showHintDialog(this,R.string.password_must_more_than_6);
                    return;
                }

                if (TextUtils.isEmpty(verification)) {
                    CustomDialog.showHintDialog(this,R.string.verification_can_not_empty);
                    return;
                }

                if (!isChecked) {
                    CustomDialog.showHintDialog(this,getString(R.string.agree_to_a_deal));
                    return;
                }

                // Reached only when every check passes. An analytics event is recorded, then the
                // dispatcher either runs phoneState at once or asks for READ_PHONE_STATE and
                // continues from onRequestPermissionsResult.
                MobclickAgent.onEvent(this, "clickRegisterButton");
                RegisterActivityPermissionsDispatcher.phoneStateWithPermissionCheck(this);
                break;
            case R.id.btn_verification:
                // Only connectivity is checked here; preGetSmsCode validates the phone number
                // itself.
                final String phoneNumber = etPhone.getText().toString().trim();
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    CustomDialog.showHintDialog(this,"请检查网络连接");
                    return;
                }
                preGetSmsCode(phoneNumber);
                break;
        }
    }

    /**
     * 注册请求
     */
    private void register(final String account, final String password, final String code) {
        // Fetches an access token, then sends the registration with it as a Bearer header. Both
        // calls run on the io scheduler, and callbacks arrive on the main thread.
        showLoadingDialog("");
        Subscription subscription =
                GHApi.getInstance(this).getToken()
                        .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                            @Override
                            public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                                String access_token = tokenInfo.getAccess_token();
                                return GHApi.getInstance(RegisterActivity.this).register("Bearer " + access_token, account, password, code);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseResponse>() {
                            @Override
                            protected void onError(ApiException e) {
                                dismissLoadingDialog();
                                // The fixed re-login message also gets a confirm dialog whose
                                // button opens LoginActivity; the hint dialog below runs for every
                                // error.
                                if (e.getMessage().equals("登录失效，请重新登录")){
                                    CustomDialog.confirmDialog(RegisterActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                }
                                CustomDialog.showHintDialog(RegisterActivity.this,e.getMessage());
                            }

                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(BaseResponse response) {
                                // A non-success response shows nothing here, and onCompleted still
                                // closes the loading dialog. Success moves on to login with the
                                // same account and password.
                                if (response.isSuccess()) {
                                    T.showShort(RegisterActivity.this, R.string.register_success);
                                    login(account, password);
                                }
                            }
                        });
        addSubscrebe(subscription);
    }

    /**
     * 登录
     */
    private void login(String account, String password) {
        // Logs in, stores the returned token, then fetches the profile with that token as a Bearer
        // header.
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).login(account, password)
                .flatMap(new Func1<TokenInfo, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(TokenInfo tokenInfo) {
                        // A null token fails the chain before anything is stored, so the profile
                        // request is never made.
                        if (tokenInfo == null) {
                            return Observable.<UserInfo>error(new IllegalStateException());
                        }
                        // The token is saved before the profile request, so it stays stored even
                        // if that request fails.
                        UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                        return GHApi.getInstance(RegisterActivity.this).getUserInfo("Bearer " + tokenInfo.getAccess_token());
                    }
                })
                .subscribe(new BaseSubscriber<UserInfo>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        if (e.getMessage().equals("登录失效，请重新登录")){
                            CustomDialog.confirmDialog(RegisterActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        }
                        CustomDialog.showHintDialog(RegisterActivity.this,e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Saves the profile and opens the success screen. Finishing here means
                        // back from that screen won't return to this form.
                        UserInfoSharedPreferences.setUser(userInfo);
                        T.showShort(RegisterActivity.this,"注册成功");
                        Intent intent = new Intent(RegisterActivity.this,RegisterSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    /**
     * Validates the phone, then calls getSmsCode with all-null arguments only to read the server's
     * request time, which getSmsCode needs for its signature. The loading dialog stays up across
     * both requests: this chain closes it only on error or when the response or its time is
     * missing, and the second request closes it otherwise.
     */
    private void preGetSmsCode(final String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            CustomDialog.showHintDialog(this, R.string.phone_can_not_empty);
            return;
        }
        if (!RegularUtils.isMobile(phoneNumber)) {
            CustomDialog.showHintDialog(this, R.string.phone_format_error);
            return;
        }
        showLoadingDialog("");
        addSubscrebe(
                GHApi.getInstance(this)
                        .getSmsCode(null, null, null, null)
                        .subscribe(new BaseSubscriber<BaseResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            protected void onError(ApiException e) {
                                dismissLoadingDialog();
                                CustomDialog.showHintDialog(RegisterActivity.this,e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                if (baseResponse == null) {
                                    dismissLoadingDialog();
                                    return;
                                }
                                String requestTime = baseResponse.getRequestTime();
                                if (TextUtils.isEmpty(requestTime)) {
                                    dismissLoadingDialog();
                                    return;
                                }
                                getSmsCode(phoneNumber, requestTime);
                            }
                        })
        );

    }

    /**
     * Repeats the phone checks and signs the request with MD5.md5 of phone, request time and
     * LoginEntryConstant.ENTRYMD5 joined by hyphens. For example, phone P and time T give the
     * input "P-T-" followed by the constant. The same request time is sent alongside the
     * signature, with the purpose REGISTER.
     */
    private void getSmsCode(final String phoneNumber, String requestTime) {
        if (TextUtils.isEmpty(phoneNumber)) {
            CustomDialog.showHintDialog(this, R.string.phone_can_not_empty);
            return;
        }
        if (!RegularUtils.isMobile(phoneNumber)) {
            CustomDialog.showHintDialog(this, R.string.phone_format_error);
            return;
        }
        String md5 = MD5.md5(phoneNumber + "-" + requestTime + "-" + LoginEntryConstant.ENTRYMD5);
        addSubscrebe(
                GHApi.getInstance(this)
                        .getSmsCode(phoneNumber, md5, "REGISTER", requestTime)
                        .subscribe(new BaseSubscriber<BaseResponse>() {
                            @Override
                            protected void onError(ApiException e) {
                                dismissLoadingDialog();
                                CustomDialog.showHintDialog(RegisterActivity.this,e.getMessage());
                            }

                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // On success the button is disabled, set to "60s", and the first
                                // tick is posted one second later. On failure the server message
                                // is toasted and the button stays usable.
                                if (baseResponse.isSuccess()) {// 判断服务器是否获取验证码成功
                                    CustomDialog.showHintDialog(RegisterActivity.this, getString(R.string.get_verification_success));
                                    btnVerification.setClickable(false);
                                    btnVerification.setText("60s");
                                    mHandler.sendEmptyMessageDelayed(0, 1000);
                                } else {
                                    Toast.makeText(RegisterActivity.this, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
        );

    }

    /**
     * Seconds left on the SMS button between sends. handleMessage resets it to 60 when it reaches
     * 0, so each new countdown starts from 60.
     */
    private int cutdown = 60;
    /**
     * Each message with what 0 is one countdown tick, and each tick except the last posts the next
     * one a second later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                cutdown--;
                // Tracing 60 ticks: the first turns 60 into 59 and shows "59s". The sixtieth turns
                // 1 into 0, restores the button text, re-enables clicks and posts nothing more.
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
    protected void onDestroy() {
        // Drops pending ticks so no countdown message touches the button after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取 手机信息权限
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void phoneState() {
        // Reads the fields afresh, because this can run after the permission dialog, and passes
        // them to register.
        final String account = etPhone.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        final String verification = etVerification.getText().toString().trim();

        register(account, password, verification);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches request code 19 and calls phoneState, phoneStateNeverAsk or
        // phoneStateDenied depending on the result.
        RegisterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void phoneStateDenied() {
        showShortToast("已拒绝访问PHONE_STATE权限！");
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void phoneStateNeverAsk() {
        showShortToast("已拒绝PHONE_STATE权限，并不再询问！");
    }
}
