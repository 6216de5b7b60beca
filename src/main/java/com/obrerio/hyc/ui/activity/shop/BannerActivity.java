/*
 * Shows a page in a WebView under a top bar, taking the address from the TARGET intent extra.
 * initData sets up caching and web settings, then loads the target only when it is an http or
 * https URL and otherwise loads a bundled asset page. A chrome client copies each page title into
 * the top bar. A view client falls back to the same asset page when loading fails. configViewss
 * turns the bar's left side into a back control that finishes the activity.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.TopBarTitle;

public class BannerActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.wv_banner)
    WebView wvBanner;
    /**
     * The TARGET extra. It is null when the intent does not carry that extra, and isWebUrl treats
     * that case as not a web address.
     */
    private String target;

    @Override
    protected void initData() {
        target = getIntent().getStringExtra("TARGET");

        wvBanner.getSettings();
        // 1024 * 1024 * 8 is 8,388,608 bytes.
        wvBanner.getSettings().setAppCacheMaxSize(1024 * 1024 * 8); //设置缓冲大小，我设的是8M
        // getDir returns the private "cache" directory of the app, creating it if it does not
        // exist, and the WebView's app cache is stored there.
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        wvBanner.getSettings().setAppCachePath(appCacheDir);
        wvBanner.getSettings().setAppCacheEnabled(true);
        wvBanner.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        wvBanner.getSettings().setJavaScriptEnabled(true);
        wvBanner.getSettings().setAllowFileAccess(true);
        wvBanner.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvBanner.getSettings().setDomStorageEnabled(true);
        wvBanner.getSettings().setAllowContentAccess(true); // 是否可访问Content Provider的资源
        wvBanner.getSettings().setSupportZoom(true);
        // 扩大比例的缩放
        wvBanner.getSettings().setUseWideViewPort(true);
        // 自适应屏幕
        wvBanner.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setAllowFileAccessFromFileURLs exists only from JELLY_BEAN onward. On those versions,
        // pages loaded from file URLs are not allowed to read other file URLs. Older versions only
        // repeat the general file access setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wvBanner.getSettings().setAllowFileAccessFromFileURLs(false);
        } else {
            wvBanner.getSettings().setAllowFileAccess(true);
        }
        wvBanner.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvBanner.getSettings().setDefaultTextEncodingName("utf-8");

        if (isWebUrl(target)) {
            wvBanner.loadUrl(target);
        } else {
            wvBanner.loadUrl("file:///android_asset/example.html");
        }
        wvBanner.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the top bar text, so a redirect or later
                // title change updates it again.
                tbt.setTitleText(title);
            }
        });
        wvBanner.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Passing on the default result leaves the WebView to follow links itself instead
                // of handing them to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the view shows the bundled page instead of the WebView's own
                // error page.
                wvBanner.loadUrl("file:///android_asset/example.html");
            }
        });
    }

    @Override
    protected void configViewss() {
        // The bar shows only its left side, which is a back label with an icon.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                // Going back closes the activity instead of moving back through the WebView's page
                // history.
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain views with ids tbt and wv_banner, because the binding requires
        // both and throws if either is missing.
        return R.layout.activity_banner;
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

}
