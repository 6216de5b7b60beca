/*
 * Hosts the XCar expert forum in a WebView and talks to its pages through a small bridge. A page
 * asks the app for something by navigating to a URL that starts with "schema".
 * shouldOverrideUrlLoading reads the request's unique id from that URL and calls the matching
 * JavaScriptInterface method. Each reply goes back by loading a javascript: URL that calls
 * window["stableCallBack"] with JSON carrying the same id. requestCookie gets an XCar auth code
 * with the stored token, refreshing the token first when it has expired. https pages on
 * xcar.com.cn hosts load in place, and any other URL is handed to the system.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.XcarAuthCode;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.me.MeMessageActivity;
import com.obrerio.hyc.view.TopBarTitle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class XcarExpertAskActivity extends BaseActivity {

  @BindView(R.id.tbt)
  TopBarTitle tbt;
  @BindView(R.id.webView)
  WebView webView;
  /**
   * Id from the most recent schema URL; register, getCodeSuccess and getCodeFaild each echo it
   * back in their replies.
   */
  private String unique = "";
  private String uid = "";
  /**
   * Last auth code received, which getCodeSuccess reads to build its reply.
   */
  private XcarAuthCode xcarCode;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_xcar_expert_ask;
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void configViewss() {

    tbt.setLeft(true);
    tbt.setRight(true);
    tbt.setTitleText("专家论坛");
    tbt.setRightText("关闭");
    tbt.setLeftText(getString(R.string.back));
    tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
    tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
      @Override
      public void setLeftBack() {
        // Back steps through the page history first and closes the screen only when there is none
        // left.
        if (webView.canGoBack()) {
          webView.goBack();
        } else {
          finish();
        }
      }

      @Override
      public void setRightBack() {
        finish();
      }
    });
    webView.getSettings().setJavaScriptEnabled(true);  // 设置能够解析Javascript
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
    webView.getSettings().setAppCacheEnabled(false);
    webView.getSettings().setDomStorageEnabled(true);
    String name = webView.getSettings().getUserAgentString();
    // Pages see the default user agent followed by this suffix.
    webView.getSettings().setUserAgentString(name + " xcar_gh/1.0");
    /** 将内部API暴露给JS调用 **/
    webView.addJavascriptInterface(new JavaScriptInterface(), "register");
    // Each name exposes a new JavaScriptInterface instance, and every instance carries all four
    // methods.
    webView.addJavascriptInterface(new JavaScriptInterface(), "requestLogin");
    webView.addJavascriptInterface(new JavaScriptInterface(), "requestUserInfo");
    webView.addJavascriptInterface(new JavaScriptInterface(), "requestCookie");
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
      }
    });
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("schema")) {
          // For "...unique=7&callback=f", the slice from "unique=" up to "&callback" is
          // "unique=7", and the part after "=" gives "7". The URL must contain "unique=" before
          // "&callback".
          int document = url.indexOf("&callback");
          String substring1 = url.substring(url.indexOf("unique="), document);
          unique = substring1.substring(substring1.indexOf("=") + 1);
          JavaScriptInterface javaScriptInterface = new JavaScriptInterface();
          // These are separate ifs, so a URL that names several methods runs each match in this
          // order.
          if (url.contains("register")) {
            javaScriptInterface.register();
          }
          if (url.contains("requestLogin")) {
            javaScriptInterface.requestLogin("requestLogin");
          }
          if (url.contains("requestUserInfo")) {
            // The raw text between the end of "uid" and the start of "uname" is passed on, and
            // requestUserInfo decodes it.
            int i = url.indexOf("uid");
            int i1 = url.indexOf("uname");
            uid = url.substring(i + 3, i1);
            javaScriptInterface.requestUserInfo(uid);
          }
          if (url.contains("requestCookie")) {
            javaScriptInterface.requestCookie("requestCookie");
          }
        } else if (isForum(url)) {
          view.loadUrl(url);// 页面交给webview内核处理
        } else {
          // Other pages get no bridge: the system opens them.
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // Returning true for every URL keeps the WebView from navigating by itself, so forum pages
        // load only through the explicit loadUrl above.
        return true;
      }
    });
    webView.loadUrl("https://a.xcar.com.cn/bbs/forum-s-1753.html");


  }

  /** The bridge hands out the user's XCar login, so only the forum's own pages over https may reach it. */
  private static boolean isForum(String url) {
    Uri uri = Uri.parse(url);
    String host = uri.getHost();
    return "https".equals(uri.getScheme()) && host != null && (host.equals("xcar.com.cn") || host.endsWith(".xcar.com.cn"));
  }

  private void initJs() {
    webView.loadUrl("http://203.0.113.10:8081/jsbridge.html");
  }

  public class JavaScriptInterface {
    /**
     * One Intent is shared by requestLogin and requestUserInfo, and each call retargets it with
     * setClass before starting it.
     */
    Intent intent = new Intent();

    @JavascriptInterface
    public void register() {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("action", "register");
        jsonObject.put("unique", unique);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("requestLogin");
        jsonArray.put("requestUserInfo");
        jsonArray.put("requestCookie");
        jsonObject.put("data", jsonArray);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // The reply is {"action":"register","unique":...,"data":[the three method names]}, passed to
      // the page's stableCallBack.
      final String javaScr = "javascript:window[\"stableCallBack\"](" + jsonObject.toString() + ")";
      // A page script calls this on the bridge thread; the WebView takes calls on the UI thread only.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          webView.loadUrl(javaScr);
        }
      });
    }

    @JavascriptInterface
    public void requestLogin(String sessionId) {
      // The argument is ignored, and the call always opens LoginActivity.
      intent.setClass(XcarExpertAskActivity.this, LoginActivity.class);
      startActivity(intent);
    }

    @JavascriptInterface
    public void requestUserInfo(String sessionId) {
      try {
        // After URL decoding, the id is taken from index 2 up to the first comma, so the text must
        // contain a comma at index 2 or later, or substring throws.
        sessionId = URLDecoder.decode(sessionId, "UTF-8");
        String id = sessionId.substring(2, sessionId.indexOf(","));
        String uid = UserInfoSharedPreferences.getUserInfo().getUid();
        // The message screen opens only when the id matches the logged-in user's uid; otherwise
        // nothing happens.
        if (id.equals(uid)) {
          intent.setClass(XcarExpertAskActivity.this, MeMessageActivity.class);
          startActivity(intent);
        }

      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    @JavascriptInterface
    public void requestCookie(String sessionId) {
      TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
      // expires_in is compared with the current time in milliseconds, so it is read as an absolute
      // expiry time and not as a duration.
      if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
        GHApi.getInstance(XcarExpertAskActivity.this).getXcarAuthCode("Bearer " + tokenInfo.getAccess_token()).subscribe(new BaseSubscriber<XcarAuthCode>() {
          @Override
          protected void onError(ApiException e) {
            getCodeFaild();
          }

          @Override
          public void onCompleted() {
          }

          @Override
          public void onNext(XcarAuthCode xcarAuthCode) {
            xcarCode = xcarAuthCode;
            getCodeSuccess();
          }
        });
      } else {
        // Expired token: refresh it, save the new token, then request the auth code with it.
        GHApi.getInstance(XcarExpertAskActivity.this).refershToken(tokenInfo.getRefresh_token())
            .flatMap(new Func1<TokenInfo, Observable<XcarAuthCode>>() {
              @Override
              public Observable<XcarAuthCode> call(TokenInfo tokenInfo) {
                UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                return GHApi.getInstance(XcarExpertAskActivity.this).getXcarAuthCode("Bearer " + tokenInfo.getAccess_token());
              }
            }).subscribe(new BaseSubscriber<XcarAuthCode>() {
          @Override
          protected void onError(ApiException e) {
            getCodeFaild();
          }

          @Override
          public void onCompleted() {
          }

          @Override
          public void onNext(XcarAuthCode xcarAuthCode) {
            xcarCode = xcarAuthCode;
            getCodeSuccess();
          }
        });
      }

    }
  }

  /**
   * Replies with uid, uname, auth and a cookie made of "iphonecookie" plus the auth code. If
   * xcarCode is null, data is an empty object, the same as a failure.
   */
  private void getCodeSuccess() {
    JSONObject jsonObject1 = new JSONObject();
    try {
      jsonObject1.put("action", "requestCookie");
      jsonObject1.put("unique", unique);
      JSONObject jsonObject = new JSONObject();
      if (xcarCode != null) {
        jsonObject.put("uid", xcarCode.getUid());
        jsonObject.put("uname", xcarCode.getUsername());
        jsonObject.put("auth", xcarCode.getAuthcode());
        jsonObject.put("cookie", "iphonecookie" + xcarCode.getAuthcode());
      }

      jsonObject1.put("data", jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String javaScr = "javascript:window[\"stableCallBack\"](" + jsonObject1.toString() + ")";
    webView.loadUrl(javaScr);
  }

  /**
   * Sends the same requestCookie envelope with an empty data object, which marks a failed lookup
   * for the page.
   */
  private void getCodeFaild() {
    JSONObject jsonObject1 = new JSONObject();
    try {
      jsonObject1.put("action", "requestCookie");
      jsonObject1.put("unique", unique);
      JSONObject jsonObject = new JSONObject();
      jsonObject1.put("data", jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String javaScr = "javascript:window[\"stableCallBack\"](" + jsonObject1.toString() + ")";
    webView.loadUrl(javaScr);
  }
}
