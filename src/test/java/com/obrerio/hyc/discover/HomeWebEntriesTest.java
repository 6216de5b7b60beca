/*
 * Drives the web-backed entries reachable from MainActivity under Robolectric: the Service tab's
 * chat page, the experts page and its JavaScript bridge, the smart-car page and the road-rescue
 * store list. Each test reads what the WebViews were told to load through their shadows, calls the
 * WebViewClient and WebChromeClient the app set directly in place of the page, and checks the
 * intents the app starts. Login comes from the inherited login() and the city from
 * SysConfigSharedPreferences, so the order of login and screen start matters in each test.
 */
package com.obrerio.hyc.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.RescueCallActivity;
import com.obrerio.hyc.ui.activity.WebWXSmartCarActivity;
import com.obrerio.hyc.ui.activity.XcarExpertAskActivity;
import com.obrerio.hyc.ui.activity.me.MeMessageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.List;

/**
 * Online customer service, the XCar experts, the smart-car page and road rescue, from the Home
 * and Service tabs.
 */
public class HomeWebEntriesTest extends AppTest {

    /**
     * Each call starts a new MainActivity, so a test that logs in after the first start must call
     * it again to see the logged-in state.
     */
    private MainActivity main() {
        return Ui.start(MainActivity.class);
    }

    @Test
    public void serviceTabOpensTheChatForTheUserAndHandsAPickedImageToThePage() throws Exception {
        login();
        MainActivity main = main();
        Ui.click(main, R.id.ll_main_service);
        // The Service tab is page index 2 of the main ViewPager.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main_content)).getCurrentItem());

        com.tencent.smtt.sdk.WebView x5 = (com.tencent.smtt.sdk.WebView) main.findViewById(R.id.wv_customer_service);
        // The X5 WebView holds a system WebView as its first child, and that child's shadow holds
        // the loaded URL and the clients.
        WebView web = (WebView) x5.getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://chat3.365webcall.com/chat/chatwin3.aspx?"));
        // The chat URL carries the logged-in user's uid and then the phone as adjacent query
        // parameters.
        assertTrue(url, url.contains("&memberid=" + UserInfoSharedPreferences.getUserInfo().getUid() + "&phone=" + PHONE + "&"));

        // the page's upload field opens the gallery; the picked image goes back to the page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-slot array lets the anonymous callback keep the URIs it receives, since a captured
        // local must be effectively final.
        final Uri[][] handed = new Uri[1][];
        // Calls the page's file chooser directly, as the upload field would; true means the app
        // took the request.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                handed[0] = value;
            }
        }, null));
        Ui.idle();
        // The chooser must start a pick intent for a result; the test takes that intent from the
        // shadow and answers it itself.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a small file in the cache so the returned URI points at a real file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // Delivers the file's URI as a successful result for the same intent, which must reach the
        // page's callback.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Ui.idle();
        assertNotNull("nothing handed to the page", handed[0]);
        // Exactly one URI reaches the page.
        assertEquals(1, handed[0].length);
    }

    @Test
    public void expertsPageAsksForLoginThenProfileAndGetsTheCookie() throws Exception {
        login();
        MainActivity main = main();
        Ui.click(main, R.id.tv_ask);
        XcarExpertAskActivity ask = Ui.next(main);
        WebView web = (WebView) ask.findViewById(R.id.webView);
        // The experts screen opens the forum URL in its WebView.
        assertEquals("https://a.xcar.com.cn/bbs/forum-s-1753.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient bridge = shadowOf(web).getWebViewClient();
        // a cleartext page or another site gets no bridge: the system opens it
        bridge.shouldOverrideUrlLoading(web, "http://a.xcar.com.cn/bbs/thread-1.html");
        assertEquals(Intent.ACTION_VIEW, shadowOf(ask).getNextStartedActivity().getAction());
        // An https link on the same site stays inside the WebView instead.
        bridge.shouldOverrideUrlLoading(web, "https://a.xcar.com.cn/bbs/thread-1.html");
        assertEquals("https://a.xcar.com.cn/bbs/thread-1.html", shadowOf(web).getLastLoadedUrl());
        // a page script calls the bridge on its own thread; the answer waits for the UI thread
        Thread script = new Thread(() -> ask.new JavaScriptInterface().register());
        script.start();
        script.join();
        // Right after the bridge thread ends, the WebView still shows the old page: the reply is
        // posted, not loaded at once.
        assertEquals("https://a.xcar.com.cn/bbs/thread-1.html", shadowOf(web).getLastLoadedUrl());
        // Running the main looper lets the posted javascript URL load.
        Ui.idle();
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"action\":\"register\""));

        bridge.shouldOverrideUrlLoading(web, "schema://register?unique=1&callback=cb");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("\"action\":\"register\",\"unique\":\"1\""));
        bridge.shouldOverrideUrlLoading(web, "schema://requestLogin?unique=2&callback=cb");
        // requestLogin starts LoginActivity from the experts screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());

        bridge.shouldOverrideUrlLoading(web, "schema://requestCookie?unique=3&callback=cb");
        // Waits for the cookie request to come back before reading the reply.
        Ui.settle(2000);
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:window[\"stableCallBack\"]("));
        // Cuts the JSON argument out from between the first opening and the last closing
        // parenthesis of the javascript call.
        JSONObject answer = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("requestCookie", answer.getString("action"));
        assertEquals("3", answer.getString("unique"));
        JSONObject data = answer.getJSONObject("data");
        assertFalse(data.getString("auth").isEmpty());
        // The cookie must be the fixed prefix followed by the auth value from the same reply.
        assertEquals("iphonecookie" + data.getString("auth"), data.getString("cookie"));
        assertEquals("张三", data.getString("uname"));

        // the XCar id is now the account's: the page asking for that user's profile opens it
        String uid = data.getString("uid");
        login();
        // The data parameter is URL-encoded JSON with the uid from the cookie reply and the same
        // name.
        String user = URLEncoder.encode("{\"uid\":" + uid + ",\"uname\":\"张三\"}", "UTF-8");
        bridge.shouldOverrideUrlLoading(web, "schema://requestUserInfo?unique=4&callback=cb&data=" + user);
        // A profile request for the account's own XCar uid opens MeMessageActivity.
        assertEquals(MeMessageActivity.class.getName(), shadowOf(ask).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smartCarPageOpensForAUserAtThisServerAndOffersLoginOtherwise() throws Exception {
        // Starts logged out, so tapping the smart-car entry shows the login prompt instead of the
        // page.
        MainActivity main = main();
        Ui.click(main, R.id.tv_webwx);
        assertEquals("您还没有登录，请先登录", DiscoverUi.dialogText());
        DiscoverUi.confirm();
        assertEquals(LoginActivity.class, Ui.next(main).getClass());

        login();
        // Starts MainActivity again after login so the entry sees the logged-in user.
        main = main();
        Ui.click(main, R.id.tv_webwx);
        WebWXSmartCarActivity page = Ui.next(main);
        String url = shadowOf((WebView) page.findViewById(R.id.wv_webwx)).getLastLoadedUrl();
        // The page URL is the test server's address, a fixed path and the user's phone.
        assertEquals(server.address() + "/store/app/openreserve/home/" + PHONE, url);
        // the page the WebView loads: the user's name and cars
        okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        String html = served.body().string();
        // The body doubles as the failure message, so a wrong status shows what the server sent.
        assertEquals(html, 200, served.code());
        assertTrue(html, html.contains("张三") && html.contains("朗逸 2020款 1.5L 自动舒适版 沪A12345"));
    }

    @Test
    public void roadRescueListsTheCityStoresByBrandAndDialsOne() {
        // The rescue stores are listed for this city.
        SysConfigSharedPreferences.setCityCode("上海");
        MainActivity main = main();
        // no season has a picture: the banner keeps its layout image
        assertNotNull(((ImageView) main.findViewById(R.id.iv_top_image)).getDrawable());
        Ui.click(main, R.id.tv_rescue);
        RescueCallActivity rescue = Ui.next(main);
        Ui.settle(2000);
        ExpandableListView list = (ExpandableListView) rescue.findViewById(R.id.list_mandatory);
        List<String> texts = Ui.texts(list);
        // Ui.texts flattens the list into display order, so each brand is followed by its store's
        // name and phone.
        assertEquals("[丰田, 上海丰田闵行店, 021-60000015, 别克, 上海别克浦东店, 021-60000012, 大众, 上海大众徐汇店, 021-60000011]", texts.toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Position 3 is the store row under the second brand, as the dialled number shows; the
        // call permission is granted first so the confirm can lead to a call.
        Ui.clickRow(list, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm button belongs to the dialog's own layout, not the standard positive button.
        Ui.click(dialog.findViewById(R.id.tv_confirm));
        Intent call = shadowOf(rescue).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-60000012", call.getDataString());
    }

    @Test
    public void roadRescueAsksForACityFirst() {
        // An empty city code counts as no city chosen.
        SysConfigSharedPreferences.setCityCode("");
        MainActivity main = main();
        Ui.click(main, R.id.tv_rescue);
        assertEquals("请选择城市", DiscoverUi.dialogText());
        // Drains every started intent and fails on any with an explicit component, so no screen
        // may open; intents without a component pass.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent() == null ? null : next.getComponent().getClassName(), next.getComponent());
        }
    }
}
