/*
 * Sets up the title bar and the WebView in configViewss, then loads the service page; initData
 * does nothing. The bar's back button and the hardware back key both step through the WebView
 * history first, while the right button closes the screen at once. onDestroy destroys the WebView
 * before the activity's own teardown.
 */
package com.obrerio.hyc.ui.activity;

import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.common.H5Url;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * 智慧车服务网页（首页入口，需要登录）。The page is H5Url.MORESERVICE with the signed-in user's
 * phone number appended, so the page knows whose services to show. Links stay in this WebView,
 * and back goes back in the page history before it closes the screen.
 */
public class WebWXSmartCarActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.wv_webwx)
    WebView wvWebwx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_wx_smart_car;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(true);
        tbt.setTitleText("智慧车服务");
        tbt.setRightText("关闭");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                // Goes back to the previous page when there is one; only on the first page does
                // back close the screen.
                if (wvWebwx.canGoBack()) {
                    wvWebwx.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void setRightBack() {
                // Closes the screen whatever the page history.
                finish();
            }
        });
        WebSettings settings = wvWebwx.getSettings();
        // Script and DOM storage are enabled, so the page's scripts can run and use localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with overview mode, a page wider than the screen is zoomed out to fit its
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        wvWebwx.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView instead of an outside browser.
                view.loadUrl(url);
                // Returning true tells the WebView that this code handled the load, so the system
                // does not hand it to another app.
                return true;
            }
        });
        // A null phone (no stored user) appends nothing, so the bare base address is loaded.
        String phone = UserInfoSharedPreferences.getUserPhone();
        wvWebwx.loadUrl(H5Url.MORESERVICE + (phone == null ? "" : phone));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back with no history, go to the default handling, which closes the
        // screen on back.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvWebwx.canGoBack()) {
            wvWebwx.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a WebView that was never bound.
        if (wvWebwx != null) {
            wvWebwx.destroy();
        }
        super.onDestroy();
    }
}
