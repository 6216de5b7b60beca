/*
 * Drives MainActivity's Discover tab under Robolectric against the inherited test back end,
 * opening each of its three pages, reading grid rows through their adapters and following taps
 * into detail screens. The helpers chain: discover starts MainActivity, switches to the tab and
 * page and waits for the first load, and firstOffer and enroll build on it to reach
 * PreferDetailActivity and its EnrollDialog. The main field holds the activity from the latest
 * discover call, so Ui.next(main) only works after it. Server state is read back through
 * DiscoverProbe and plain GETs, so the tests check what was stored, not only what the screen says.
 */
package com.obrerio.hyc.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.server.Backend;
import com.obrerio.hyc.server.DiscoverProbe;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.PreferDetailActivity;
import com.obrerio.hyc.ui.activity.UpkeepClassDetailActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.view.EnrollDialog;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.socialize.DiscoverShareLog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Special offers, the maintenance classroom and hot sellers, from the Discover tab; then
 * paging, the enrolment checks and the login a logged-out collector is asked for.
 */
public class DiscoverTabTest extends AppTest {

    private MainActivity main;

    @Before
    public void city() {
        // Sets the same city in both preference stores before each test so every list is fetched
        // for one city, and clears the share log so last() and count() see only this test's
        // shares.
        SysConfigSharedPreferences.setCityCode("上海");
        ShopSharePreferences.setCityCode("上海");
        DiscoverShareLog.clear();
    }

    /** Opens the Discover tab on the given page (tv_discover1..3) and waits for its first load. */
    private PullToRefreshGridView discover(int tab, int grid) {
        // Each call starts a new MainActivity and overwrites main, so later lookups use this one.
        main = Ui.start(MainActivity.class);
        Ui.click(main, R.id.ll_main_discover);
        Ui.click(main, tab);
        DiscoverUi.firstLoad();
        return (PullToRefreshGridView) main.findViewById(grid);
    }

    /**
     * Builds a fresh row view for every adapter position, so rows scrolled off screen are read
     * too, and returns their texts in adapter order.
     */
    private static List<String> shown(GridView grid, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            texts.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static String loaded(Activity detail, int webId) {
        // Reads the URL from the WebView's shadow, so no page has to load.
        return shadowOf((WebView) detail.findViewById(webId)).getLastLoadedUrl();
    }

    /** Shares through the Moments row of the share popup and checks the stand-in got the link. */
    private void shareToMoments(Activity detail, String url) {
        Ui.click(detail, R.id.rl_share);
        // The share popup is found as the application's latest popup window, not through the
        // detail activity.
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_share_pengyouquan));
        // DiscoverShareLog records each share as platform and link; the expected entry pairs the
        // Moments platform with the page URL.
        assertEquals("WEIXIN_CIRCLE " + url, DiscoverShareLog.last());
        // Idling lets the share callback run and post its result dialog before the dialog text is
        // read.
        Ui.idle();
        assertEquals("分享成功", DiscoverUi.dialogText());
    }

    /** Taps collect, then collect again, checking the server's favourites after each. */
    private void collectAndUncollect(Activity detail, String favourite) {
        Ui.click(detail, R.id.rl_collect);
        // The wait after each tap lets the collect request finish before the server's favourites
        // are read.
        Ui.settle(2500);
        // Favourites are keyed as type name, colon, code, and exactly one must exist after the
        // first tap.
        assertEquals(Collections.singletonList(favourite), DiscoverProbe.collections(server, PHONE));
        // A second tap on the same button removes the favourite.
        Ui.click(detail, R.id.rl_collect);
        Ui.settle(2500);
        assertEquals("取消收藏成功", DiscoverUi.dialogText());
        assertTrue(DiscoverProbe.collections(server, PHONE).isEmpty());
    }

    private JsonArray enrollments() {
        // Reads every enrolment the server holds through its /_dev route, so an empty array means
        // no request was stored.
        return DiscoverUi.get(server, "/_dev/enrollments").getAsJsonArray();
    }

    private PreferDetailActivity firstOffer() {
        GridView grid = discover(R.id.tv_discover1, R.id.gv_discount_info).getRefreshableView();
        // Taps the first row's root view; Ui.next(main) then returns the activity that tap
        // started.
        Ui.click(Ui.row(grid, 0).findViewById(R.id.ll_root));
        return Ui.next(main);
    }

    private EnrollDialog enroll(PreferDetailActivity detail, String name, String mobile) {
        Ui.click(detail, R.id.enroll);
        // The dialog is taken as the latest shown dialog, so no other dialog may open between the
        // tap and this cast.
        EnrollDialog dialog = (EnrollDialog) ShadowDialog.getLatestDialog();
        dialog.name.setText(name);
        dialog.mobile.setText(mobile);
        Ui.click(dialog.findViewById(R.id.btn_enroll_submit));
        // Returns the dialog even if it stayed open, so callers can check its state and type
        // again.
        Ui.settle(2000);
        return dialog;
    }

    @Test
    public void offersOpenEnrollShareAndCollect() {
        login();
        PullToRefreshGridView offers = discover(R.id.tv_discover1, R.id.gv_discount_info);
        List<String> names = shown(offers.getRefreshableView(), R.id.tv_disc);
        // Ten rows is one page; the paging test below shows an eleventh on the next page.
        assertEquals(10, names.size());
        assertEquals("机油保养八折", names.get(0));

        PreferDetailActivity detail = firstOffer();
        // The detail screen loads the offer's web page, named by its code SO01.
        assertEquals("https://shop.example/store/app/prefer/details/SO01", loaded(detail, R.id.wv_prefer_detail));
        assertEquals("上海大众徐汇店", ((TextView) detail.findViewById(R.id.tv_store_name)).getText().toString());

        EnrollDialog dialog = enroll(detail, "王五", "13700000009");
        assertEquals("报名成功", DiscoverUi.dialogText());
        // A successful enrolment closes the dialog.
        assertTrue(!dialog.isShowing());
        JsonObject enrolment = enrollments().get(0).getAsJsonObject();
        // Joins the stored fields so one assertion checks the offer code, person, mobile, store
        // code and offer name in that order.
        assertEquals("SO01 王五 13700000009 ST01 机油保养八折", enrolment.get("enrollCode").getAsString() + " "
                + enrolment.get("enrollPerson").getAsString() + " " + enrolment.get("enrollMobile").getAsString() + " "
                + enrolment.get("storeCode").getAsString() + " " + enrolment.get("enrollName").getAsString());

        shareToMoments(detail, "https://shop.example/store/app/prefer/details/SO01");
        collectAndUncollect(detail, "CgaSpecialOffer:SO01");
    }

    @Test
    public void classroomListsArticlesThatOpenShareAndCollect() {
        login();
        GridView grid = discover(R.id.tv_discover2, R.id.gv_upkeep_class).getRefreshableView();
        // the pinned article comes first, then the newest
        assertEquals("[机油多久换一次, 夏季空调保养要点, 轮胎气压怎么看, 雨天行车注意事项]", shown(grid, R.id.tv_upkeep_class).toString());

        // The first row is the pinned article, whose code MC02 appears in the detail URL below.
        Ui.click(Ui.row(grid, 0).findViewById(R.id.root));
        UpkeepClassDetailActivity detail = Ui.next(main);
        assertEquals("https://shop.example/store/app/main/details/MC02", loaded(detail, R.id.wv_upkeepclass_detail));
        Ui.settle(1500);
        shareToMoments(detail, "https://shop.example/store/app/main/details/MC02");
        collectAndUncollect(detail, "CgaMaintanceClassRoom:MC02");
    }

    @Test
    public void hotSellersPageOpenAProductAndBuyOneIntoTheCart() {
        login();
        PullToRefreshGridView hot = discover(R.id.tv_discover3, R.id.gv_hot_sell);
        // what the server lists for the hot-seller category
        String query = Backend.P + "/product/categoryPList?categoryCode=1000&cityName=%E4%B8%8A%E6%B5%B7&pageSize=10&currentPage=";
        // The expected names come from the server's own answer for page 0, so the test follows
        // whatever products the hot-seller category holds.
        JsonObject first = DiscoverUi.get(server, query + 0).getAsJsonObject();
        List<String> expected = new ArrayList<>();
        for (JsonElement p : first.getAsJsonArray("products")) {
            expected.add(p.getAsJsonObject().get("productName").getAsString());
        }
        assertEquals(expected, shown(hot.getRefreshableView(), R.id.tv1_hot_sell));
        // The second page is checked only when the server reports more than one page; after a
        // pull-up the grid must then show both pages' products in order.
        if (first.getAsJsonObject("pagination").get("numberOfPages").getAsInt() > 1) {
            for (JsonElement p : DiscoverUi.get(server, query + 1).getAsJsonObject().getAsJsonArray("products")) {
                expected.add(p.getAsJsonObject().get("productName").getAsString());
            }
            DiscoverUi.pullUp(hot);
            assertEquals(expected, shown(hot.getRefreshableView(), R.id.tv1_hot_sell));
        }

        GridView grid = hot.getRefreshableView();
        // Scrolls back to the top after paging so the first row is on screen before it is read and
        // tapped.
        grid.setSelection(0);
        Ui.idle();
        // The row's second text holds the product code that both the cart and the opened product
        // screen are checked against.
        String code = ((TextView) Ui.row(grid, 0).findViewById(R.id.tv2_hot_sell)).getText().toString();
        Ui.click(Ui.row(grid, 0).findViewById(R.id.tv_buy));
        Ui.settle(2000);
        assertEquals("添加购物车成功", DiscoverUi.dialogText());
        // The cart JSON doubles as the failure message and must contain the code as a quoted
        // string.
        assertTrue(DiscoverProbe.cart(server, PHONE), DiscoverProbe.cart(server, PHONE).contains("\"" + code + "\""));

        Ui.click(Ui.row(grid, 0).findViewById(R.id.ll_hot_sell));
        // The product screen is checked through its intent only, without starting it.
        android.content.Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(code, open.getStringExtra("code"));
    }

    @Test
    public void offerPagingStopsAtTheLastPage() {
        // Runs without login, so listing and paging offers must work for a logged-out user.
        PullToRefreshGridView offers = discover(R.id.tv_discover1, R.id.gv_discount_info);
        assertEquals(10, offers.getRefreshableView().getAdapter().getCount());
        DiscoverUi.pullUp(offers);
        // 11 offers in 上海: the second page holds the last one
        assertEquals(11, offers.getRefreshableView().getAdapter().getCount());
        // Clears earlier toasts so the latest-toast read below can only come from this second
        // pull.
        ShadowToast.reset();
        DiscoverUi.pullUp(offers);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // The last pull must not add, duplicate or drop rows.
        assertEquals(11, offers.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void enrolmentNeedsANameAndAMobileTheServerAccepts() {
        PreferDetailActivity detail = firstOffer();
        // an empty field sends nothing and the dialog stays
        EnrollDialog dialog = enroll(detail, "", "13700000009");
        assertTrue(dialog.isShowing());
        // Fills the name and clears the mobile to check the other empty field the same way.
        dialog.name.setText("王五");
        dialog.mobile.setText("");
        Ui.click(dialog.findViewById(R.id.btn_enroll_submit));
        Ui.settle(1500);
        assertTrue(dialog.isShowing());
        // Zero stored enrolments shows that neither submission reached the server.
        assertEquals(0, enrollments().size());
        // a malformed mobile is refused by the server; the dialog keeps what was typed
        dialog.mobile.setText("1370000");
        Ui.click(dialog.findViewById(R.id.btn_enroll_submit));
        Ui.settle(2000);
        assertEquals("请填写正确的手机号", DiscoverUi.dialogText());
        assertTrue(dialog.isShowing());
        // Still zero: a refused enrolment stores nothing.
        assertEquals(0, enrollments().size());
    }

    @Test
    public void collectingOrSharingAsksALoggedOutUserToLogIn() {
        // No login here, so the detail screen sees a logged-out user.
        PreferDetailActivity detail = firstOffer();
        Ui.click(detail, R.id.rl_collect);
        assertEquals("您还没有登录，请先登录", DiscoverUi.dialogText());
        // Confirming the prompt starts LoginActivity from the detail screen.
        DiscoverUi.confirm();
        assertEquals(LoginActivity.class, Ui.next(detail).getClass());
        Ui.click(detail, R.id.rl_share);
        assertEquals("您还没有登录，请先登录", DiscoverUi.dialogText());
        // Sharing is stopped before any platform is called, so the share log stays empty, and the
        // refused collect stored no favourite.
        assertEquals(0, DiscoverShareLog.count());
        assertTrue(DiscoverProbe.collections(server, PHONE).isEmpty());
    }
}
