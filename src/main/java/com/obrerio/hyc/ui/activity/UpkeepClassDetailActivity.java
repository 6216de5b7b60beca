/*
 * Shows one item's detail page in a WebView and lets a logged-in user favorite it or share its
 * link. initData reads the "CODE" and "shortName" extras and the stored token, then configures the
 * WebView and loads the details URL built from code. configViewss depends on those fields already
 * being set: it builds the share popup content and share payload, and queries the current favorite
 * state. collectionState and tokenInfo are shared by all the network paths. The state chooses
 * whether a collect tap calls addCollection or cancelCollection, and an expired token is refreshed
 * and written back to the field before any favorite request is sent.
 */
package com.obrerio.hyc.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.IsCollection;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.AddCollect;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class UpkeepClassDetailActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.wv_upkeepclass_detail)
    WebView wvUpkeepclassDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;

    /**
     * Item identifier from the "CODE" extra. It is appended to the details URL for loading,
     * sharing and copying, and sent with every favorite request.
     */
    private String code;

    /**
     * A new window is created on each showSharePopupWindow call. The copy button and the share
     * listener's onStart dismiss it; both can only be reached from inside the popup, so it exists
     * by then.
     */
    private PopupWindow sharePopup;
    /**
     * Inflated once in configViewss and reused as the content of every popup window built later.
     */
    private View popupView;
    private RelativeLayout rlShareSina;
    private RelativeLayout rlShareWeixin;
    private RelativeLayout rlSharePengyouquan;
    private RelativeLayout rlShareQQ;
    private RelativeLayout rlShareCopy;
    /**
     * Starts as "" and then holds the server's success string, or "true"/"false" after an add or
     * cancel. onClick only tests equality with "true", so "" or any other value leads to
     * addCollection.
     */
    private String collectionState;

    private String imageURL;
    private String shortName;
    private UMWeb umWeb;
    private UMImage umImage;
    /**
     * Loaded from preferences in initData and replaced by the refreshed token inside each refresh
     * branch, so later requests on this screen reuse it.
     */
    private TokenInfo tokenInfo;
    /**
     * Sent with every add and cancel favorite request.
     */
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upkeep_class_detail;
    }

    /**
     * Sets up the top bar with only a back action, reads the extras and stored credentials, then
     * configures the WebView and loads the page. The lint suppression covers the JavaScript
     * setting below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // Records an analytics event each time this screen is initialised.
        MobclickAgent.onEvent(this, "discoveryMaintenanceDetail");
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        // The right-button callback is left empty because setRight(false) hides that button.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setRightBack() {
            }

            @Override
            public void setLeftBack() {
                finish();
            }
        });

        Intent intent = getIntent();
        code = intent.getStringExtra("CODE");
        // An empty string rather than null lets onClick call equals on it before the status
        // request has answered.
        collectionState = "";

        shortName = intent.getStringExtra("shortName");
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        WebSettings webSettings = wvUpkeepclassDetail.getSettings();
        // File access is off, JavaScript is on, and network images are explicitly not blocked.
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets the https page load
        // some http subresources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The URL is plain concatenation, so a missing "CODE" extra yields a path ending in
        // "null".
        wvUpkeepclassDetail.loadUrl("https://shop.example/store/app/main/details/" + code);
        // Only defers to the superclass; the received title is not used on this screen.
        wvUpkeepclassDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // Keeps navigation inside this WebView, stops on certificate errors and falls back to a
        // bundled page on load errors.
        wvUpkeepclassDetail.setWebViewClient(new WebViewClient() {

            //设置不用系统浏览器打开,直接显示在当前Webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load; the user is never offered a choice to proceed.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load failure reported through this callback, the page is replaced with the
                // local asset file instead of the WebView's own error page.
                wvUpkeepclassDetail.loadUrl("file:///android_asset/example.html");
            }
        });
    }

    /**
     * Builds the share sheet rows, hides targets whose apps are missing, prepares the shared link
     * payload, wires every row and fetches the favorite state for logged-in users. It reads code
     * and shortName, so initData must already have run.
     */
    @Override
    protected void configViewss() {
        popupView = View.inflate(this, R.layout.popup_share, null);

        rlShareSina = (RelativeLayout) popupView.findViewById(R.id.rl_share_sina);
        rlShareWeixin = (RelativeLayout) popupView.findViewById(R.id.rl_share_weixin);
        rlSharePengyouquan = (RelativeLayout) popupView.findViewById(R.id.rl_share_pengyouquan);
        rlShareQQ = (RelativeLayout) popupView.findViewById(R.id.rl_share_qq);
        rlShareCopy = (RelativeLayout) popupView.findViewById(R.id.rl_share_copy);

        // Each of these three rows is shown only when isInstall reports the app as installed. The
        // WEIXIN_CIRCLE row is never checked here and keeps its layout visibility.
        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            rlShareWeixin.setVisibility(View.VISIBLE);
        } else {
            rlShareWeixin.setVisibility(View.GONE);
        }

        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            rlShareQQ.setVisibility(View.VISIBLE);
        } else {
            rlShareQQ.setVisibility(View.GONE);
        }

        if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
            rlShareSina.setVisibility(View.VISIBLE);
        } else {
            rlShareSina.setVisibility(View.GONE);
        }

        // The share payload is a web link titled with shortName and carrying a single-space
        // description. It is built once and reused by every share row.
        umWeb = new UMWeb("https://shop.example/store/app/main/details/" + code);
        umWeb.setTitle(shortName);
        umWeb.setDescription(" ");
        // The image comes from imageURL when that field is non-null, otherwise from an empty
        // string.
        if (imageURL != null) {
            umImage = new UMImage(this, imageURL);
        } else {
            umImage = new UMImage(this, "");
        }

        rlShareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the SINA share attaches the image and the link as text besides the web
                // media; the other targets send umWeb alone.
                new ShareAction(UpkeepClassDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .withMedia(umWeb)
                        .withMedia(umImage)
                        .withText("https://shop.example/store/app/main/details/" + code)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        rlShareWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(UpkeepClassDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        rlSharePengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(UpkeepClassDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        rlShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(UpkeepClassDetailActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            }
        });
        rlShareCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the same details URL as plain text, then closes the sheet after the short
                // message.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText("https://shop.example/store/app/main/details/" + code);
                T.showShort(UpkeepClassDetailActivity.this, "已复制内容到剪贴板");
                sharePopup.dismiss();
            }
        });
        // Logged-out users skip the status query, so collectionState stays "" and the icon keeps
        // its layout default.
        if (UserInfoSharedPreferences.isLogin()) {
            isCollection();
        }
    }

    /**
     * Fetches whether the current item is already a favorite and updates the icon. expires_in is
     * compared with currentTimeMillis as an absolute time: for example, expires_in 5000 with a
     * current time of 6000 takes the refresh branch, while 7000 with 6000 queries directly.
     */
    private void isCollection() {
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .isCollection("Bearer " + tokenInfo.getAccess_token(), code, "CgaMaintanceClassRoom")
                    .subscribe(new BaseSubscriber<IsCollection>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(IsCollection isCollection) {
                            // The raw success string is kept, so a later collect tap toggles
                            // according to what the server reported.
                            collectionState = isCollection.getSuccess();
                            if (isCollection.getSuccess().equals("true")) {
                                ivCollect.setImageResource(R.drawable.collection02);
                            } else {
                                ivCollect.setImageResource(R.drawable.collection);
                            }
                            // An isApproved of "false" hides both the collect and share controls;
                            // any other value leaves them as they are.
                            if (isCollection.getIsApproved().equals("false")) {
                                rlCollect.setVisibility(View.GONE);
                                rlShare.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // The refresh token is exchanged first, and flatMap chains the status query so that it
            // runs only after a new token arrives. A failure in either step reaches the single
            // onError.
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<IsCollection>>() {
                        @Override
                        public Observable<IsCollection> call(TokenInfo tokenInfo) {
                            // The parameter shadows the field, so the field is set explicitly
                            // and later calls on this screen use the new token.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            UpkeepClassDetailActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(UpkeepClassDetailActivity.this)
                                    .isCollection("Bearer " + tokenInfo.getAccess_token(), code, "CgaMaintanceClassRoom");
                        }
                    })
                    .subscribe(new BaseSubscriber<IsCollection>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(IsCollection isCollection) {
                            collectionState = isCollection.getSuccess();
                            if (isCollection.getSuccess().equals("true")) {
                                ivCollect.setImageResource(R.drawable.collection02);
                            } else {
                                ivCollect.setImageResource(R.drawable.collection);
                            }
                            if (isCollection.getIsApproved().equals("false")) {
                                rlCollect.setVisibility(View.GONE);
                                rlShare.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }


    /**
     * Wraps the shared popupView in a new full-width window anchored under the top bar. Because
     * the window is focusable and outside-touchable, a tap elsewhere closes it.
     */
    private void showSharePopupWindow() {

        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setOutsideTouchable(true);
        sharePopup.setClippingEnabled(false);
        sharePopup.setFocusable(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_pop_image);// 要为popWindow设置一个背景才有效,不设置setOutsideTouchable是无效的
        sharePopup.setBackgroundDrawable(drawable);
        // A touch outside the window dismisses it and is consumed. Every other event returns
        // false, so the rows' own click listeners still receive it.
        sharePopup.setTouchInterceptor(new View.OnTouchListener() {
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
        // The window is shown directly below the top bar's lower-left corner, with no offset.
        sharePopup.showAsDropDown(tbt, 0, 0);
    }

    @OnClick({R.id.rl_collect, R.id.rl_share})
    public void onClick(View v) {
        // Built before the switch and declared final so that either dialog listener can start the
        // login screen.
        final Intent intent = new Intent(UpkeepClassDetailActivity.this, LoginActivity.class);
        switch (v.getId()) {
            case R.id.rl_collect:
                if (UserInfoSharedPreferences.isLogin()) {
                    // "true" cancels the favorite. Anything else adds one, including "" before the
                    // status request has answered.
                    if (collectionState.equals("true")) {
                        cancelCollection();
                    } else {
                        MobclickAgent.onEvent(this, "maintenanceClassCollection");
                        addCollection();
                    }
                } else {
                    CustomDialog.confirmDialog(UpkeepClassDetailActivity.this, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.rl_share:
                // The share event is logged before the login check, so taps by logged-out users
                // are counted too.
                MobclickAgent.onEvent(this, "maintenanceClassSharing");
                if (UserInfoSharedPreferences.isLogin()) {
                    showSharePopupWindow();
                } else {
                    CustomDialog.confirmDialog(UpkeepClassDetailActivity.this, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(intent);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Removes the item from favorites along one of three paths. With no access token, the request
     * goes out with a null authorization value; with an unexpired token, it uses "Bearer";
     * otherwise the token is refreshed first. On success each path shows a hint, broadcasts
     * "REFRESH", sets the state to "false" and restores the empty icon.
     */
    private void cancelCollection() {
        if (tokenInfo.getAccess_token() == null) {
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .cancelCollection(null, code, phoneNumber, "CgaMaintanceClassRoom")
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "取消收藏成功");
                            Intent intent = new Intent();
                            intent.setAction("REFRESH");
                            // setPackage restricts delivery of the broadcast to receivers inside
                            // this app.
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);

                            collectionState = "false";
                            ivCollect.setImageResource(R.drawable.collection);
                        }
                    });
            // Returning here keeps a null-token request from also falling into the expiry check
            // below.
            return;
        }
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .cancelCollection("Bearer " + tokenInfo.getAccess_token(), code, phoneNumber, "CgaMaintanceClassRoom")
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "取消收藏成功");
                            Intent intent = new Intent();
                            intent.setAction("REFRESH");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);

                            collectionState = "false";
                            ivCollect.setImageResource(R.drawable.collection);
                        }
                    });
        } else {
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                        @Override
                        public Observable<AddCollect> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            UpkeepClassDetailActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(UpkeepClassDetailActivity.this)
                                    .cancelCollection("Bearer " + tokenInfo.getAccess_token(), code, phoneNumber, "CgaMaintanceClassRoom");
                        }
                    })
                    .subscribe(new Subscriber<AddCollect>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "取消收藏成功");
                            Intent intent = new Intent();
                            intent.setAction("REFRESH");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);

                            collectionState = "false";
                            ivCollect.setImageResource(R.drawable.collection);
                        }
                    });
        }
    }

    /**
     * Follows the same three paths as cancelCollection, but calls the add endpoint. On success it
     * sets the state to "true" and the filled icon, and sends no "REFRESH" broadcast.
     */
    private void addCollection() {
        if (tokenInfo.getAccess_token() == null) {
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .addCollection(null, code, phoneNumber, "CgaMaintanceClassRoom")
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "收藏成功");
                            collectionState = "true";
                            ivCollect.setImageResource(R.drawable.collection02);
                        }
                    });
            // Stops the null-token case from continuing into the expiry branches.
            return;
        }
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .addCollection("Bearer " + tokenInfo.getAccess_token(), code, phoneNumber, "CgaMaintanceClassRoom")
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "收藏成功");
                            collectionState = "true";
                            ivCollect.setImageResource(R.drawable.collection02);
                        }
                    });
        } else {
            // The token is refreshed and saved, then the add request is chained with the new
            // access token. Errors from either call go to the same onError.
            GHApi.getInstance(UpkeepClassDetailActivity.this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                        @Override
                        public Observable<AddCollect> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            UpkeepClassDetailActivity.this.tokenInfo = tokenInfo;
                            return GHApi.getInstance(UpkeepClassDetailActivity.this)
                                    .addCollection("Bearer " + tokenInfo.getAccess_token(), code, phoneNumber, "CgaMaintanceClassRoom");
                        }
                    })
                    .subscribe(new BaseSubscriber<AddCollect>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(AddCollect addCollect) {
                            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "收藏成功");
                            collectionState = "true";
                            ivCollect.setImageResource(R.drawable.collection02);
                        }
                    });
        }
    }

    /**
     * Created as a field initializer, so it already exists when the share rows are wired in
     * configViewss. onStart closes the sheet as soon as sharing begins, and each outcome is
     * reported in a hint dialog.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            sharePopup.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomDialog.showHintDialog(UpkeepClassDetailActivity.this, "分享取消");
        }
    };

}
