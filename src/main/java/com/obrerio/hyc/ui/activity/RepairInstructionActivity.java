/*
 * Shows the repair item instructions page in a WebView below a title bar whose left button closes
 * the screen. MyWebViewClient keeps followed links inside the same WebView and cancels the load
 * when an SSL error is reported.
 */
package com.obrerio.hyc.ui.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.view.TopBarTitle;

public class RepairInstructionActivity extends BaseActivity {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.wv_repair)
    WebView wvRepair;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_instruction;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("维修项目说明");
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
        // The client is set before the page loads so link clicks and SSL errors go through
        // MyWebViewClient.
        wvRepair.setWebViewClient(new MyWebViewClient());
        // Scripts and file access are turned on for the page.
        wvRepair.getSettings().setJavaScriptEnabled(true);
        wvRepair.getSettings().setAllowFileAccess(true);
        //设置支持缩放
        wvRepair.getSettings().setBuiltInZoomControls(true);
        //设置此属性，可任意比例缩放
        wvRepair.getSettings().setSupportZoom(true);
        //设置窗口可以打开
        wvRepair.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //隐藏webView缩放按钮
        wvRepair.getSettings().setDisplayZoomControls(false);
        //自适应
        wvRepair.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport together with narrow columns lets the page fit the screen width.
        wvRepair.getSettings().setUseWideViewPort(true);
        // Loads the fixed instructions page once all the settings above are in place.
        wvRepair.loadUrl("https://203.0.113.10:9009/store/fixinginfolist");
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this view instead
            // of handing it to an outside browser.
            view.loadUrl(url);
            // 如果不需要其他对点击链接事件的处理返回true，否则返回false
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling means a page with a certificate problem is not shown.
            handler.cancel();
        }
    }
}
