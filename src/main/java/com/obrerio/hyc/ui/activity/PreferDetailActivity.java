/*
 * Shows one special offer's detail page in a WebView and lets the user share it, add or remove it
 * as a favourite, or enroll in it. The offer code, name, store code and store name come from
 * intent extras read in initData, and the offer code builds both the loaded page URL and the share
 * link. isCollection asks the server for favourite state and keeps its answer in Collection, which
 * decides whether a tap on the favourite button adds or cancels; both of those re-run isCollection
 * when they succeed. Each of the three token-based chains first checks the cached token's expiry
 * and, when it has passed, refreshes the token, saves it and retries with the new one.
 */
package com.obrerio.hyc.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.IsCollection;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.AddCollect;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.EnrollDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.Observable;
import rx.functions.Func1;

/**
 * Share, favourite and enroll actions for one offer, with the page content rendered by the
 * WebView.
 */
public class PreferDetailActivity extends BaseActivity {

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.wv_prefer_detail)
    WebView wvPreferDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.enroll)
    TextView enroll;
    @BindView(R.id.rl_enroll)
    RelativeLayout rlEnroll;
    @BindView(R.id.activity_prefer_detail)
    LinearLayout activityPreferDetail;

    /**
     * Offer code from the intent; it is appended to the detail URL and sent with the favourite,
     * cancel, query and enroll requests.
     */
    private String specialOfferCode;
    private String shortName;
    private String storeCode;
    private String storeName;
    /**
     * Shared by isCollection, addCollection and cancelCollection; any of them may replace it after
     * a refresh, so later chains use the newest token.
     */
    private TokenInfo tokenInfo;
    /**
     * Created anew on each share tap; the copy handler and the share listener dismiss whichever
     * instance is current.
     */
    private PopupWindow sharePopup;
    /**
     * Inflated once in configViewss and reused as the content of every new share popup, so its
     * click listeners are set only once.
     */
    private View popupView;
    /**
     * Raw success string from the last favourite query, "" until a query answers; only the exact
     * value "true" makes a tap cancel instead of add.
     */
    private String Collection = "";
    /**
     * Sent with add and cancel favourite requests.
     */
    private String phoneNumber;
    private UMWeb umWeb;
    private UMImage umImage;
    private RelativeLayout rlShareSina, rlShareWeixin, rlSharePengyouquan, rlShareQQ, rlShareCopy;
    private String imageURL;
    private String webTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields; they stay null until it runs.
        super.onCreate(savedInstanceState);
        //绑定Activity
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_prefer_detail;
    }

    @Override
    protected void configViewss() {

        // Inflated without a parent because the PopupWindow, not this layout, will host it.
        popupView = View.inflate(this, R.layout.popup_share, null);
        rlShareSina = (RelativeLayout) popupView.findViewById(R.id.rl_share_sina);
        rlShareWeixin = (RelativeLayout) popupView.findViewById(R.id.rl_share_weixin);
        rlSharePengyouquan = (RelativeLayout) popupView.findViewById(R.id.rl_share_pengyouquan);
        rlShareQQ = (RelativeLayout) popupView.findViewById(R.id.rl_share_qq);
        rlShareCopy = (RelativeLayout) popupView.findViewById(R.id.rl_share_copy);

        // Entries for apps that are not installed are set to GONE, so they take no space in the
        // popup.
        if (UMShareAPI.get(this).isInstall(PreferDetailActivity.this, SHARE_MEDIA.WEIXIN)) {
            rlShareWeixin.setVisibility(View.VISIBLE);
        } else {
            rlShareWeixin.setVisibility(View.GONE);
        }
        if (UMShareAPI.get(this).isInstall(PreferDetailActivity.this, SHARE_MEDIA.QQ)) {
            rlShareQQ.setVisibility(View.VISIBLE);
        } else {
            rlShareQQ.setVisibility(View.GONE);
        }
        if (UMShareAPI.get(this).isInstall(PreferDetailActivity.this, SHARE_MEDIA.SINA)) {
            rlShareSina.setVisibility(View.VISIBLE);
        } else {
            rlShareSina.setVisibility(View.GONE);
        }

        // The share link is the same URL the WebView loads, so a shared link opens the same offer
        // page.
        umWeb = new UMWeb("https://shop.example/store/app/prefer/details/" + specialOfferCode);
        umWeb.setTitle(shortName);
        umWeb.setDescription(" ");
        if (imageURL != null) {
            umImage = new UMImage(PreferDetailActivity.this, imageURL);
        } else {
            umImage = new UMImage(PreferDetailActivity.this, "");
        }


        rlShareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sina gets the web link, an image and the link as text; the other three platforms
                // get only the web link.
                new ShareAction(PreferDetailActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(umWeb)
                        .withMedia(umImage)
                        .withText("https://shop.example/store/app/prefer/details/" + specialOfferCode)
                        .setCallback(umShareListener).share();
            }
        });
        rlShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(PreferDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb)
                        .setCallback(umShareListener).share();
            }
        });
        rlSharePengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(PreferDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb)
                        .setCallback(umShareListener).share();
            }
        });
        rlShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(PreferDetailActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb)
                        .setCallback(umShareListener).share();
            }
        });

        rlShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);

                // Copies the plain link, shows a short toast and closes the popup, since no share
                // callback runs for copying.
                cm.setText("https://shop.example/store/app/prefer/details/" + specialOfferCode);
                T.showShort(PreferDetailActivity.this, "已复制内容到剪贴板");
                sharePopup.dismiss();

            }
        });

        // Only logged-in users query favourite state; otherwise Collection stays "" and the icon
        // keeps its layout default.
        if (UserInfoSharedPreferences.isLogin()) {

            isCollection();
        }

    }

    @Override
    protected void initData() {
        // Top bar shows only a back entry on the left, and it finishes the activity.
        tbt.setLeft(true);
        tbt.setRight(false);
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
        // Records an analytics event each time the detail page opens.
        MobclickAgent.onEvent(this, "discoveryActivityDetail");
        WebSettings webSettings = wvPreferDetail.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from API 21, hence the guard; on those devices http
        // resources inside the https page are not loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        Intent intent = getIntent();
        specialOfferCode = intent.getStringExtra("specialOfferCode");
        shortName = intent.getStringExtra("shortName");
        storeCode = intent.getStringExtra("storeCode");
        storeName = intent.getStringExtra("storeName");
        tvStoreName.setText(storeName); 
        // Token and phone number are read once here. A token refreshed during a later request is
        // saved to preferences and copied back into this field.
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        wvPreferDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webview, String s) {
                // Keeps the latest title reported by the page.
                webTitle = s;
                super.onReceivedTitle(webview, s);
            }
        });
        wvPreferDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Loads every followed link in this same WebView.
                webView.loadUrl(s);
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // On any certificate error the load is cancelled rather than continued, so the
                // page does not show.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }
        });

        wvPreferDetail.loadUrl("https://shop.example/store/app/prefer/details/" + specialOfferCode);
    }

    /**
     * Queries whether this offer is a favourite and updates the icon and the Collection flag. The
     * token check compares expires_in with the current time in milliseconds, so expires_in is read
     * as an absolute time: with expires_in = now + 60000 the query goes out directly with the
     * cached access token; with expires_in = now - 1 the refresh request runs first and the query
     * follows with the new token.
     */
    private void isCollection() {
        // The emitted value is ignored; map reads the field again, so a token replaced by an
        // earlier chain is seen here.
        Observable.just(tokenInfo.getExpires_in())
                .map(new Func1<Long, Boolean>() {

                    @Override
                    public Boolean call(Long aBoolean) {
                        return tokenInfo.getExpires_in() > System.currentTimeMillis();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<IsCollection>>() {
                    @Override
                    public Observable<IsCollection> call(Boolean aBoolean) {
                        return aBoolean ?
                                GHApi.getInstance(PreferDetailActivity.this).isCollection("Bearer " + tokenInfo.getAccess_token(), specialOfferCode, "CgaSpecialOffer") :
                                GHApi.getInstance(PreferDetailActivity.this).refershToken(tokenInfo.getRefresh_token())
                                        .flatMap(new Func1<TokenInfo, Observable<IsCollection>>() {
                                            @Override
                                            public Observable<IsCollection> call(TokenInfo tokenInfo) {
                                                // Saves the refreshed token to preferences and to
                                                // the field before querying, so the next request
                                                // does not refresh again.
                                                UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                                                PreferDetailActivity.this.tokenInfo = tokenInfo;
                                                return GHApi.getInstance(PreferDetailActivity.this).isCollection("Bearer " + tokenInfo.getAccess_token(),
                                                        specialOfferCode, "CgaSpecialOffer");
                                            }
                                        });
                    }
                })
                .subscribe(new BaseSubscriber<IsCollection>() {
                    @Override
                    protected void onError(ApiException e) {
                        // Any failure, including a failed refresh, ends up here as a hint dialog;
                        // Collection keeps its previous value.
                        CustomDialog.showHintDialog(PreferDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(IsCollection isCollection) {
                        // Stores the raw string; onClick compares it with "true" to choose between
                        // cancel and add.
                        Collection = isCollection.getSuccess();
                        if (isCollection.getSuccess().equals("true")) {
                            ivCollect.setImageResource(R.drawable.collection02);
                        } else {
                            ivCollect.setImageResource(R.drawable.collection);
                        }
                        // When the offer is not approved, the enroll, favourite and share buttons
                        // are hidden; nothing in this method shows them again.
                        if (isCollection.getIsApproved().equals("false")) {
                            rlEnroll.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            rlShare.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * One listener serves all four platform shares: onStart closes the popup, and each outcome
     * shows its own hint dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            sharePopup.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CustomDialog.showHintDialog(PreferDetailActivity.this,"分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomDialog.showHintDialog(PreferDetailActivity.this,"分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomDialog.showHintDialog(PreferDetailActivity.this,"分享取消");
        }
    };

    /**
     * Builds a new popup around the shared popupView each time; -1 and -2 are MATCH_PARENT width
     * and WRAP_CONTENT height.
     */
    private void showSharePopupWindow() {
        sharePopup = new PopupWindow(popupView, -1, -2);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setClippingEnabled(false);
        // Focusable so the popup receives touch and key events itself instead of the page behind
        // it.
        sharePopup.setFocusable(true);
        sharePopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_pop_image));
        // A touch outside the popup dismisses it and is consumed, so it does not reach the views
        // underneath; inside touches pass through.
        sharePopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (sharePopup.isShowing()) {
                        sharePopup.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        // Anchored directly below the top bar with no offset.
        sharePopup.showAsDropDown(tbt, 0, 0);

    }

    /**
     * Routes the four bound clicks: enroll, favourite toggle, share and opening the store.
     */
    @OnClick({R.id.enroll, R.id.rl_collect, R.id.rl_share, R.id.tv_store_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enroll:
                EnrollDialog.dialog(PreferDetailActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        EnrollDialog enrollDialog = (EnrollDialog) dialog;
                        String name = enrollDialog.name.getText().toString();
                        String mobile = enrollDialog.mobile.getText().toString();
                        // Enrolls only when both name and mobile are non-empty; otherwise nothing
                        // is sent.
                        if (name.length() != 0 && mobile.length() != 0) {
                            enRoll(name, mobile, dialog);
                        }

                    }
                });
                break;
            case R.id.rl_collect:
                if (UserInfoSharedPreferences.isLogin()) {
                    // Collection holds the last server answer, so the same tap cancels when it is
                    // "true" and adds for any other value.
                    if (Collection.equals("true")) {
                        cancelCollection();
                    } else {
                        MobclickAgent.onEvent(this, "activityCollection");
                        addCollection();

                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.rl_share:
                MobclickAgent.onEvent(this, "activitySharing");
                // Sharing also needs a login; the analytics event is recorded before that check,
                // so it counts taps from logged-out users too.
                if (UserInfoSharedPreferences.isLogin()) {
                    showSharePopupWindow();
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.tv_store_name:
                // Opens the store page using the store code from this activity's intent.
                Intent intent = new Intent(PreferDetailActivity.this, StoreDetailActivity.class);
                intent.putExtra("storeCode", storeCode);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the user to log in and, on confirm, opens LoginActivity; nothing here re-checks
     * favourite state after the user returns.
     */
    void showLoginDialog() {
        CustomDialog.confirmDialog(this, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(PreferDetailActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    void enRoll(String name, String mobile, final DialogInterface dialog) {
        // Sends the enroll request with a null first argument and an empty string in place of a
        // missing store code.
        GHApi.getInstance(PreferDetailActivity.this).enRoll(null, shortName, mobile, specialOfferCode, name, (storeCode == null ? "" : storeCode))
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(PreferDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse orderInputSucess) {
                        // The enroll dialog is dismissed here only after a successful response.
                        dialog.dismiss();
                        CustomDialog.showHintDialog(PreferDetailActivity.this, "报名成功");
                    }
                });
    }

    /**
     * Removes the offer from favourites, using the same expiry check and refresh-then-retry path
     * as isCollection.
     */
    private void cancelCollection() {
        Observable.just(tokenInfo.getExpires_in())
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aBoolean) {
                        return tokenInfo.getExpires_in() > System.currentTimeMillis();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<AddCollect>>() {
                    @Override
                    public Observable<AddCollect> call(Boolean aBoolean) {
                        // An empty access token is sent as a null header value instead of "Bearer
                        // " followed by nothing.
                        return aBoolean ?
                                GHApi.getInstance(PreferDetailActivity.this).cancelCollection(TextUtils.isEmpty(tokenInfo.getAccess_token()) ? null : "Bearer " + tokenInfo.getAccess_token(), specialOfferCode, phoneNumber, "CgaSpecialOffer") :
                                GHApi.getInstance(PreferDetailActivity.this).refershToken(tokenInfo.getRefresh_token())
                                        .flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                                            @Override
                                            public Observable<AddCollect> call(TokenInfo tokenInfo) {
                                                UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                                                PreferDetailActivity.this.tokenInfo = tokenInfo;
                                                return GHApi.getInstance(PreferDetailActivity.this).cancelCollection("Bearer " + tokenInfo.getAccess_token(),
                                                        specialOfferCode, phoneNumber, "CgaSpecialOffer");
                                            }
                                        });
                    }
                })
                .subscribe(new BaseSubscriber<AddCollect>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(PreferDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(AddCollect addCollect) {
                        CustomDialog.showHintDialog(PreferDetailActivity.this, "取消收藏成功");
                        // Broadcasts a "REFRESH" action restricted to this app's own package, so
                        // only this app's receivers get it.
                        Intent intent = new Intent();
                        intent.setAction("REFRESH");
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                        // Queries again so the icon and Collection match the server after
                        // cancelling.
                        isCollection();
                    }
                });
    }


    /**
     * Adds the offer to favourites, using the same expiry check and refresh-then-retry path as
     * isCollection; unlike cancelCollection it sends no broadcast.
     */
    private void addCollection() {

        Observable.just(tokenInfo.getExpires_in())
                .map(new Func1<Long, Boolean>() {

                    @Override
                    public Boolean call(Long aBoolean) {
                        return tokenInfo.getExpires_in() > System.currentTimeMillis();
                    }
                })
                .flatMap(new Func1<Boolean, Observable<AddCollect>>() {
                    @Override
                    public Observable<AddCollect> call(Boolean aBoolean) {
                        return aBoolean ?
                                GHApi.getInstance(PreferDetailActivity.this).addCollection(TextUtils.isEmpty(tokenInfo.getAccess_token()) ? null : "Bearer " + tokenInfo.getAccess_token(), specialOfferCode, phoneNumber, "CgaSpecialOffer") :
                                GHApi.getInstance(PreferDetailActivity.this).refershToken(tokenInfo.getRefresh_token())
                                        .flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                                            @Override
                                            public Observable<AddCollect> call(TokenInfo tokenInfo) {
                                                UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                                                PreferDetailActivity.this.tokenInfo = tokenInfo;
                                                return GHApi.getInstance(PreferDetailActivity.this).addCollection("Bearer " + tokenInfo.getAccess_token(),
                                                        specialOfferCode, phoneNumber, "CgaSpecialOffer");
                                            }
                                        });
                    }
                })
                .subscribe(new BaseSubscriber<AddCollect>() {
                    @Override
                    protected void onError(ApiException e) {
                        CustomDialog.showHintDialog(PreferDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(AddCollect addCollect1) {
                        CustomDialog.showHintDialog(PreferDetailActivity.this, "收藏成功");
                        // Queries again so Collection becomes "true" and the next tap cancels.
                        isCollection();
                    }
                });
    }



}
