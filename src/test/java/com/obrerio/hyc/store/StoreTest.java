/*
 * Covers the store list and its filters, a store's page and what each part of it opens, calling a
 * store, its map marker, its products and offers, and booking from it. inShanghai() gives every
 * test the same city and point before it runs. list() and grid() unwrap the pull-to-refresh
 * widgets to reach the inner list or grid. loaded() waits out the one-second delayed first load.
 * detail() opens a store page by its code and waits for it to fill. Screens that pickers return to
 * are fed their results through StoreUi.returnResult, and started screens are read from
 * Robolectric's shadows.
 */
package com.obrerio.hyc.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.bean.shop.ShopReservationRes;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.ui.activity.FastUpkeepActivity;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.PreferDetailActivity;
import com.obrerio.hyc.ui.activity.QuickPaint1Activity;
import com.obrerio.hyc.ui.activity.RepairActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.shop.ShopCommentActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.activity.store.RepairPersonActivity;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.ui.activity.store.ServePersonActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;
import com.obrerio.hyc.ui.activity.store.StoreFavorableActivity;
import com.obrerio.hyc.ui.activity.store.StoreGoodsActivity;
import com.obrerio.hyc.ui.activity.store.StoreMapActivity;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshAdapterViewBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The city's stores, a store's page, calling it or seeing it on the map, its products and offers, booking from it. */
public class StoreTest extends AppTest {

    /**
     * Runs before each test, so any test that wants another city, as the no-city test does,
     * overrides it afterwards.
     */
    @Before
    public void inShanghai() {
        SysConfigSharedPreferences.setCityCode("上海");
        SysConfigSharedPreferences.setLatitude("31.2304");
        SysConfigSharedPreferences.setLongitude("121.4737");
    }

    /** The stores listed (the inner list of a pull-to-refresh view, header first). */
    private static ListView list(Activity activity, int id) {
        // The cast assumes the widget wraps a ListView; used on a grid id it throws
        // ClassCastException, hence the separate grid().
        return (ListView) ((PullToRefreshAdapterViewBase<?>) activity.findViewById(id)).getRefreshableView();
    }

    private static GridView grid(Activity activity, int id) {
        return (GridView) ((PullToRefreshAdapterViewBase<?>) activity.findViewById(id)).getRefreshableView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A pull-to-refresh screen loads one second after it opens. */
    private static void loaded() {
        // idleFor moves the clock past the one-second delay, and settle then lets the request's
        // answer reach the adapter.
        Ui.idleFor(1000);
        Ui.settle(2000);
    }

    private StoreDetailActivity detail(String storeCode) {
        StoreDetailActivity detail = Ui.start(new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class)
                .putExtra("storeCode", storeCode));
        // 2.5 seconds covers the page's several loads: photos, staff, comments, products and
        // offers.
        Ui.settle(2500);
        return detail;
    }

    @Test
    public void homeListsTheCitysStoresWithRatingsAndTheFiltersNarrowThem() {
        Activity main = Ui.start(MainActivity.class);
        Ui.click(main, R.id.tv_gh_store);
        SelectStoreActivity stores = Ui.next(main);
        loaded();
        ListView list = list(stores, R.id.lv_gh_store);
        // The count includes the header, so 4 is three stores, read at rows 1 to 3.
        assertEquals(4, list.getCount());
        // the rows show on the laid-out screen, not only in the adapter: the list has room for them
        int shown = list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        assertTrue("no store row on screen", list.getHeight() > 0 && list.getChildCount() > shown
                && list.getChildAt(shown).getTop() < list.getHeight()
                && Ui.texts(list.getChildAt(shown)).contains("上海大众徐汇店"));
        String first = StoreUi.rowText(list, 1);
        assertTrue(first, first.contains("上海大众徐汇店") && first.contains("服务态度 4.0") && first.contains("专业水平 4.3")
                && first.contains("收费合理 3.8") && first.contains("km"));
        assertTrue(StoreUi.rowText(list, 3).contains("上海丰田闵行店"));
        assertTrue(StoreUi.rowText(list, 3).contains("服务态度 5.0"));

        // brand 丰田 (A 奥迪, B 别克, 本田, D 大众, F 丰田)
        Ui.click(stores, R.id.selectBrandBtn);
        SelectAutoBrandActivity brands = StoreUi.nextForResult(stores, SelectAutoBrandActivity.class);
        Ui.settle(1500);
        // Header row 0, then 奥迪 1, 别克 2, 本田 3, 大众 4 and 丰田 5.
        Ui.clickRow((ListView) brands.findViewById(R.id.lv_brand_list), 5);
        StoreUi.returnResult(stores, brands);
        Ui.settle(2000);
        assertEquals("丰田", text(stores, R.id.selectBrandBtn));
        // Header plus one store: only the 闵行 store sells 丰田.
        assertEquals(2, list.getCount());
        assertTrue(StoreUi.rowText(list, 1).contains("上海丰田闵行店"));

        // then 北京, which has no 丰田 store: the list is empty
        Ui.click(stores, R.id.selectCityBtn);
        SelectCityActivity cities = StoreUi.nextForResult(stores, SelectCityActivity.class);
        Ui.settle(1500);
        // Row 1 of the city list, after the hot-grid header, is 北京.
        Ui.clickRow((ListView) cities.findViewById(R.id.lv_city_list), 1);
        StoreUi.returnResult(stores, cities);
        Ui.settle(2000);
        assertEquals("北京", text(stores, R.id.selectCityBtn));
        // Only the header remains: the 丰田 filter is kept when the city changes.
        assertEquals(1, list.getCount());
    }

    @Test
    public void withoutACityHomeAsksForOneAndATappedStoreOpensItsPage() {
        // With no city set, tapping the store entry raises a dialog instead.
        SysConfigSharedPreferences.setCityCode("");
        Activity main = Ui.start(MainActivity.class);
        Ui.click(main, R.id.tv_gh_store);
        assertEquals("请选择城市", StoreUi.dialogMessage());
        // Drains every intent main started and checks that none opens the store list; intents with
        // no component pass the check.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(SelectStoreActivity.class.getName()));
        }

        SysConfigSharedPreferences.setCityCode("上海");
        SelectStoreActivity stores = Ui.start(SelectStoreActivity.class);
        loaded();
        // Row 2 is the second store, whose code is ST02.
        Ui.clickRow(list(stores, R.id.lv_gh_store), 2);
        Intent next = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ST02", next.getStringExtra("storeCode"));
    }

    @Test
    public void aStorePageShowsPhotosStaffCommentsProductsAndOffers() {
        StoreDetailActivity detail = detail("ST01");
        assertEquals("上海大众徐汇店", text(detail, R.id.tv_store_detail_name));
        assertEquals("021-60000001", text(detail, R.id.tv_store_detail_phone));
        assertEquals("服务态度:4.0", text(detail, R.id.tv_serve));
        assertEquals("收费合理:3.8", text(detail, R.id.tv_quality));
        assertEquals(3, ((GridView) detail.findViewById(R.id.grid_recommend)).getCount());
        assertEquals("春季保养八折", text(detail, R.id.tv1_storeactivity_title));
        assertEquals("免费安全检测", text(detail, R.id.tv2_storeactivity_title));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.lv_comment)).getAdapter().getItemCount());

        // Position 1 is the second photo; the viewer counts from 1, so it shows 2 of 2.
        StoreUi.tapItem((RecyclerView) detail.findViewById(R.id.rv_image_list), 1, R.id.iv_store_detail);
        BrowseImageActivity photos = Ui.next(detail);
        assertEquals("2", text(photos, R.id.tv_num));
        assertEquals("2", text(photos, R.id.tv_total));

        StoreUi.tapItem((RecyclerView) detail.findViewById(R.id.rv_service_person), 0, R.id.iv_person_list);
        ServePersonActivity advisor = Ui.next(detail);
        assertTrue(Ui.texts(advisor.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("王敏", "金牌顾问", "320")));

        StoreUi.tapItem((RecyclerView) detail.findViewById(R.id.rv_repair_person), 1, R.id.iv_person_list);
        RepairPersonActivity technician = Ui.next(detail);
        assertTrue(Ui.texts(technician.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("周杰", "6", "410")));

        Ui.click(detail, R.id.more_comment);
        ShopCommentActivity comments = Ui.next(detail);
        loaded();
        // The tab counts cover all four comments, though the list shows header plus four rows;
        // after switching to the bad tab it shows header plus one.
        assertEquals("全部评价(4)", text(comments, R.id.allComment));
        assertEquals("好评(2)", text(comments, R.id.goodComment));
        assertEquals("晒图(1)", text(comments, R.id.hasPicture));
        ListView commentList = list(comments, R.id.lv_shop_comment);
        assertEquals(5, commentList.getCount());
        Ui.click(comments, R.id.badComment);
        Ui.settle(2000);
        assertEquals(2, commentList.getCount());
        assertTrue(StoreUi.rowText(commentList, 1).contains("收费偏高。"));

        // The first offer block opens its offer by its own code.
        Ui.click(detail, R.id.ll_store_activity1);
        Intent offer = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("SO0101", offer.getStringExtra("specialOfferCode"));
    }

    @Test
    public void aStoreCanBeCalledOrSeenOnTheMap() throws Exception {
        // The permission is granted up front so confirming the call can start ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        StoreDetailActivity detail = detail("ST02");
        Ui.click(detail, R.id.tv_store_detail_phone);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("021-60000002", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        // The dialog uses its own layout, so its confirm view is clicked directly rather than a
        // standard button.
        Ui.click(dialog.findViewById(R.id.tv_confirm));
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-60000002", call.getDataString());

        Ui.click(detail, R.id.tv_store_detail_map);
        StoreMapActivity map = Ui.next(detail);
        // The map's markers are read from the map object's private "overlays" field; a missing
        // field throws NoSuchFieldException and fails the test through the throws clause.
        Object baiduMap = ((MapView) map.findViewById(R.id.map_store)).getMap();
        Field overlays = baiduMap.getClass().getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<?> markers = (List<?>) overlays.get(baiduMap);
        assertEquals(1, markers.size());
        Field position = markers.get(0).getClass().getDeclaredField("position");
        position.setAccessible(true);
        // Removes everything but digits, dots and commas from the position's text, so labels and
        // spaces drop out: "lat: 31.229, lng: 121.527" becomes "31.229,121.527".
        assertEquals("31.229,121.527", position.get(markers.get(0)).toString().replaceAll("[^0-9.,]", ""));
    }

    @Test
    public void aStoresProductsAndOffersOpenTheirDetail() {
        StoreDetailActivity detail = detail("ST01");
        Ui.click(detail, R.id.more_recommend);
        StoreGoodsActivity goods = Ui.next(detail);
        loaded();
        GridView products = grid(goods, R.id.gv_store_goods);
        // Grids have no header, so the count is the number of products.
        assertEquals(3, products.getCount());
        // Passing null as convertView makes the adapter build the row fresh, whether or not it is
        // on screen.
        String first = String.join(" ", Ui.texts(products.getAdapter().getView(0, null, products)));
        assertTrue(first, first.contains("机油保养套餐") && first.contains("¥399.00") && first.contains("成交128件"));
        // Row 1 is the second product, P1002.
        Ui.click(Ui.row(products, 1).findViewById(R.id.ll_hot_sell));
        Intent product = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("P1002", product.getStringExtra("code"));

        Ui.click(detail, R.id.more_store_activity);
        StoreFavorableActivity offers = Ui.next(detail);
        loaded();
        GridView offerGrid = grid(offers, R.id.lv_store_favorable);
        assertEquals(2, offerGrid.getCount());
        // An offer opened from the store's list carries both its own code and the store's.
        Ui.click(Ui.row(offerGrid, 1).findViewById(R.id.ll_root));
        Intent offer = shadowOf(offers).getNextStartedActivity();
        assertEquals(PreferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("SO0102", offer.getStringExtra("specialOfferCode"));
        assertEquals("ST01", offer.getStringExtra("storeCode"));
    }

    @Test
    public void bookingFromAStoreOpensUpkeepRepairOrPaintWithTheStoreAndAFittingCar() {
        StoreDetailActivity detail = detail("ST02");
        // Logged out, the first booking button asks the user to log in, and confirming opens the
        // login screen.
        Ui.click(detail, R.id.imageView1);
        assertEquals("您还没有登录，请先登录", StoreUi.dialogMessage());
        StoreUi.confirmDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login();
        // The page is reopened so it picks up the new login.
        detail = detail("ST02");
        Class<?>[] screens = {FastUpkeepActivity.class, RepairActivity.class, QuickPaint1Activity.class};
        int[] buttons = {R.id.imageView1, R.id.imageView2, R.id.imageView3};
        // buttons[i] pairs with screens[i]; each booking carries the same store, city and car.
        for (int i = 0; i < 3; i++) {
            Ui.click(detail, buttons[i]);
            Ui.settle(1500);
            Intent booking = shadowOf(detail).getNextStartedActivity();
            assertEquals(screens[i].getName(), booking.getComponent().getClassName());
            assertEquals("ST02", ((StoreDetail) booking.getSerializableExtra("store")).getStoreCode());
            ShopReservationRes reservation = (ShopReservationRes) booking.getSerializableExtra("ShopReservationRes");
            assertEquals("上海", reservation.getCityCode());
            // T0211 is the car chosen as fitting for this store.
            assertEquals("T0211", reservation.getCarTypeCode());
        }
        // One more tap, this time starting the screen, checks that the chosen car's name is shown.
        Ui.click(detail, R.id.imageView1);
        Ui.settle(1500);
        FastUpkeepActivity upkeep = Ui.next(detail);
        assertEquals("英朗 2021款 1.5L 自动精英型", text(upkeep, R.id.tv_auto_name));
    }
}
