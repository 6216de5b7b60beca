package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.XcarLoginInfo;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 爱卡账号登录。The address of the XCar sign-in page is asked from our server with a client token
 * (xcar/xcarLoginPage) and loaded in the WebView. When the page has signed the user in it
 * navigates to an address carrying the XCar user id as the query parameter {@code uid}; that id
 * goes to XcarBindPhoneActivity (extra "xcarId"), where the user binds a phone number and gets
 * the app's own token.
 */
public class XCarLoginActivity extends BaseActivity {

    /**
     * Query parameter of the address the sign-in page ends on, holding the XCar user id.
     */
    public static final String PARAM_XCAR_ID = "uid";

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.wv_xcarlogin)
    WebView wvXcarlogin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xcar_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("爱卡账号登录");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                if (wvXcarlogin.canGoBack()) {
                    wvXcarlogin.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void setRightBack() {

            }
        });
        WebSettings settings = wvXcarlogin.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wvXcarlogin.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String xcarId = getXcarId(url);
                if (!TextUtils.isEmpty(xcarId)) {
                    onXcarLogin(xcarId);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that ends the sign-in by being loaded directly also counts.
                String xcarId = getXcarId(url);
                if (!TextUtils.isEmpty(xcarId)) {
                    onXcarLogin(xcarId);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        loadLoginPage();
    }

    /**
     * Gets a client token, then the sign-in page address, and loads it.
     */
    private void loadLoginPage() {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TokenInfo, Observable<XcarLoginInfo>>() {
                    @Override
                    public Observable<XcarLoginInfo> call(TokenInfo tokenInfo) {
                        return GHApi.getInstance(XCarLoginActivity.this).getXcarLoginInfo("Bearer " + tokenInfo.getAccess_token());
                    }
                })
                .subscribe(new BaseSubscriber<XcarLoginInfo>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(XCarLoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(XcarLoginInfo xcarLoginInfo) {
                        if (xcarLoginInfo != null && !TextUtils.isEmpty(xcarLoginInfo.getUrl())) {
                            wvXcarlogin.loadUrl(xcarLoginInfo.getUrl());
                        } else {
                            CustomDialog.showHintDialog(XCarLoginActivity.this, "获取爱卡登录页面失败");
                        }
                    }
                }));
    }

    /**
     * Returns the XCar user id carried by this address, or null.
     */
    private String getXcarId(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            return uri.isHierarchical() ? uri.getQueryParameter(PARAM_XCAR_ID) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The XCar sign-in is done: go on to bind a phone number. Runs once.
     */
    private void onXcarLogin(String xcarId) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, XcarBindPhoneActivity.class);
        intent.putExtra("xcarId", xcarId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (wvXcarlogin != null) {
            wvXcarlogin.stopLoading();
        }
        super.onDestroy();
    }
}
