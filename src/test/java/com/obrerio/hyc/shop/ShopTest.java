/*
 * Drives the online shop screens under Robolectric against the test server: home, categories,
 * flash sale, search, product detail, cart and checkout, paging and sharing. Each test starts from
 * the Shanghai filter set in @Before and opens screens through shop() or detail(), which start the
 * activity and wait for its loads. Helpers from ShopTestSupport do several jobs: call() and cart()
 * read or change the server as the stored user, popup() and message() reach the latest popup and
 * dialog, and rows() binds each list row to collect its texts. Activities started for a result get
 * their answers through returnResult(). Cart and order tests must log in first, because call()
 * sends the stored token.
 */
package com.obrerio.hyc.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.ShopSharePreferences;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.complain.SelectStoreActivity;
import com.obrerio.hyc.ui.activity.shop.BannerActivity;
import com.obrerio.hyc.ui.activity.shop.PayWayActivity;
import com.obrerio.hyc.ui.activity.shop.SearchActivity;
import com.obrerio.hyc.ui.activity.shop.ShopActivity;
import com.obrerio.hyc.ui.activity.shop.ShopClassifyActivity;
import com.obrerio.hyc.ui.activity.shop.ShopCommentActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.ui.activity.shop.ShopListActivity;
import com.obrerio.hyc.ui.activity.store.AllCategoryActivity;
import com.obrerio.hyc.ui.activity.store.ClassifyProductListActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The online shop: its home, categories, flash sale, search, product detail, adding to the cart,
 * checkout and sharing, and the rules of its lists and cart.
 */
public class ShopTest extends ShopTestSupport {

    /**
     * The shop keeps its own city and brand preferences apart from the system city. Resetting them
     * here means every test sees only Shanghai products, which is why 北京专享镀晶 is absent on the home
     * screen.
     */
    @Before
    public void shanghai() {
        SysConfigSharedPreferences.setCityCode("上海");
        ShopSharePreferences.setCityCode("上海");
        // An empty brand code means no brand filter. The cart test later checks that picking a
        // brand stores B01.
        ShopSharePreferences.setBrandCode("");
        ShopSharePreferences.setBrandName("");
    }

    /**
     * Starts the shop home and gives its requests 2 s to load before anything is read.
     */
    private ShopActivity shop() {
        ShopActivity shop = Ui.start(ShopActivity.class);
        Ui.settle(2000);
        return shop;
    }

    /**
     * Casts without checking, so the id must belong to a RecyclerView.
     */
    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The shop home: banners, categories, the flash sale and products; a banner opens its target; the city filter. */
    @Test
    public void homeShowsBannersCategoriesFlashSaleAndProductsAndFiltersByCity() {
        ShopActivity shop = shop();
        String shown = text(shop);
        assertTrue(shown, shown.contains("热门分类") && shown.contains("保养") && shown.contains("更多分类"));
        assertTrue(shown, shown.contains("限时秒杀") && shown.contains("刹车片更换") && shown.contains("距结束"));
        assertTrue(shown, shown.contains("精致洗车") && shown.contains("机油保养套餐"));
        assertFalse(shown, shown.contains("北京专享镀晶"));

        // The banner widget wraps a ViewPager; tapping its first page opens product P1001 in the
        // detail screen.
        ViewGroup banner = (ViewGroup) shop.findViewById(R.id.banner2);
        ViewPager pages = findPager(banner);
        Ui.click(pages.getChildAt(0));
        Intent product = started(shop);
        assertEquals(ShopDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("P1001", product.getStringExtra("code"));
        // The second banner's target is a web page. Which child holds page 1 after the jump is not
        // fixed, so every child is tapped and the started activities are drained until the
        // BannerActivity intent is found.
        pages.setCurrentItem(1, false);
        Ui.idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            Ui.click(pages.getChildAt(i));
        }
        Intent web = shadowOf(shop).getNextStartedActivity();
        while (web != null && !BannerActivity.class.getName().equals(web.getComponent().getClassName())) {
            web = shadowOf(shop).getNextStartedActivity();
        }
        assertEquals("https://www.example.com/activity", web.getStringExtra("TARGET"));

        // The filter: cleared, another city, then 确定.
        Ui.click(shop, R.id.iv_set);
        // The popup is read again after each tap because its fields change in place; clearing both
        // city and brand shows 所有城市.
        View filter = popup().getContentView();
        Ui.click(filter.findViewById(R.id.ibtn_clear_city));
        Ui.click(filter.findViewById(R.id.ibtn_clear_brand));
        assertEquals("所有城市", ((TextView) filter.findViewById(R.id.tv_city_pop)).getText().toString());
        Ui.click(filter.findViewById(R.id.tv_city_pop));
        // The city picker is started for a result. Robolectric does not run it, so the result is
        // handed back by hand with 北京 as the chosen city.
        ShadowActivity.IntentForResult pick = shadowOf(shop).getNextStartedActivityForResult();
        shadowOf(shop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("cityName", "北京"));
        Ui.click(filter.findViewById(R.id.btn_submit));
        Ui.settle(2000);
        shown = text(shop);
        assertTrue(shown, shown.contains("北京专享镀晶"));
        // Submitting writes the chosen city into the shop preferences and reloads the home, which
        // now shows the Beijing-only product.
        assertEquals("北京", ShopSharePreferences.getCityCode());
    }

    /**
     * Returns the first direct child that is a ViewPager; deeper nesting is not searched.
     */
    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pager in the banner");
    }

    /** A category, or 更多 → all categories; the list sorts by price both ways and finds by name; the 分类 tab. */
    @Test
    public void categoryListsSortByPriceAndTheClassifyTabListsServices() {
        ShopActivity shop = shop();
        RecyclerView categories = list(shop, R.id.classifyRecyclerView);
        // The first category row carries category number C01, and its list holds the maintenance
        // products but not the car wash.
        Ui.click(row(categories, 0));
        ClassifyProductListActivity byCategory = Ui.next(shop);
        Ui.settle(1500);
        assertEquals("C01", byCategory.getIntent().getStringExtra("categoryNumber"));
        List<String> names = rows(list(byCategory, R.id.productList));
        assertTrue(names.toString(), names.contains("机油保养套餐") && names.contains("空调清洗") && !names.contains("精致洗车"));
        Ui.click(byCategory, R.id.iv_set);
        // Submitting the filter popup unchanged must keep the same list.
        Ui.click(popup().getContentView().findViewById(R.id.btn_submit));
        Ui.settle(1500);
        assertTrue(rows(list(byCategory, R.id.productList)).contains("空调清洗"));

        // button2 switches the price sort. The first tap puts 空调清洗 before 机油保养套餐 and the second
        // tap reverses them, so both directions are checked.
        Ui.click(byCategory, R.id.button2);
        Ui.settle(1500);
        names = rows(list(byCategory, R.id.productList));
        assertTrue(names.toString(), names.indexOf("空调清洗") < names.indexOf("机油保养套餐"));
        Ui.click(byCategory, R.id.button2);
        Ui.settle(1500);
        names = rows(list(byCategory, R.id.productList));
        assertTrue(names.toString(), names.indexOf("机油保养套餐") < names.indexOf("空调清洗"));
        EditText keyword = (EditText) byCategory.findViewById(R.id.et_search);
        keyword.setText("空调");
        // The keyword search runs on the IME search action, not on text change.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Ui.settle(1500);
        names = rows(list(byCategory, R.id.productList));
        assertTrue(names.toString(), names.contains("空调清洗") && !names.contains("机油保养套餐"));

        // The fourth category row is the 更多 entry, which opens the full category list; its second
        // row leads to the beauty category.
        Ui.click(row(categories, 3));
        AllCategoryActivity all = Ui.next(shop);
        Ui.settle(1500);
        assertTrue(text(all), text(all).contains("保养卡"));
        Ui.click(row(list(all, R.id.allCategoryList), 1));
        ClassifyProductListActivity beauty = Ui.next(all);
        Ui.settle(1500);
        assertTrue(text(beauty), text(beauty).contains("美容") && rows(list(beauty, R.id.productList)).contains("精致洗车"));

        // 分类: services by category, each with its 更多 list.
        login();
        rateTypesRoute();
        shop = shop();
        Ui.click(shop, R.id.tv_classify);
        Ui.settle(2500);
        // Tapping the tab moves the shop's pager to page 1.
        assertEquals(1, ((ViewPager) shop.findViewById(R.id.vp_shop)).getCurrentItem());
        ListView services = ((PullToRefreshListView) shop.findViewById(R.id.lv_service)).getRefreshableView();
        // List header views come before data rows, so the first data row sits at the header count.
        View first = Ui.row(services, services.getHeaderViewsCount());
        assertTrue(text(shop), text(shop).contains("分类筛选") && Ui.texts(first).contains("机油保养套餐"));
        // In one service row, the root opens its first product (P1001) and the second item opens
        // P1002.
        Ui.click(first.findViewById(R.id.root));
        assertEquals("P1001", started(shop).getStringExtra("code"));
        Ui.click(first.findViewById(R.id.ll_shop_item2));
        assertEquals("P1002", started(shop).getStringExtra("code"));
        Ui.click(first.findViewById(R.id.tv_more));
        ShopClassifyActivity more = Ui.next(shop);
        // The clock is advanced 1.1 s before the usual settle, as in the other screens opened from
        // a row here, so this screen's content has loaded when its text is read.
        Ui.idleFor(1100);
        Ui.settle(1500);
        assertTrue(text(more), text(more).contains("保养") && text(more).contains("空调清洗"));
    }

    /** The flash sale list, its remaining time and buy button. */
    @Test
    public void flashSaleListShowsTheSaleProductsWithABuyButton() {
        ShopActivity shop = shop();
        Ui.click(shop, R.id.moreSekillTextView);
        ClassifyProductListActivity sale = Ui.next(shop);
        Ui.settle(2500);
        // The flash-sale list is the same activity as a category list, opened with from=1. It must
        // show only sale products, each with a buy button.
        assertEquals(1, sale.getIntent().getIntExtra("from", 0));
        String shown = text(sale);
        assertTrue(shown, shown.contains("刹车片更换") && shown.contains("立刻购买") && !shown.contains("机油保养套餐"));
    }

    /** The search box finds by name; no match shows the empty state and recommendations. */
    @Test
    public void searchFindsByNameAndNoMatchShowsRecommendations() {
        ShopActivity shop = shop();
        EditText box = (EditText) shop.findViewById(R.id.et_search);
        // A search from the shop home opens SearchActivity with the matches. The keyword 保养
        // matches both maintenance products but not the car wash.
        box.setText("保养");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity search = Ui.next(shop);
        Ui.settle(1500);
        List<String> found = rows(list(search, R.id.gv_search));
        assertTrue(found.toString(), found.contains("机油保养套餐") && found.contains("保养年卡") && !found.contains("精致洗车"));
        Ui.click(row((RecyclerView) search.findViewById(R.id.gv_search), 0));
        assertEquals(ShopDetailActivity.class.getName(), started(search).getComponent().getClassName());
        // button1 reorders the results so that 保养年卡 comes before 机油保养套餐.
        Ui.click(search, R.id.button1);
        Ui.settle(1500);
        found = rows(list(search, R.id.gv_search));
        assertTrue(found.toString(), found.indexOf("保养年卡") < found.indexOf("机油保养套餐"));

        // A keyword with no match must show the empty-state view and still list recommended
        // products, such as the car wash.
        SearchActivity none = Ui.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search", "轮毂"));
        Ui.settle(1500);
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_search_null).getVisibility());
        assertTrue(rows(list(none, R.id.gv_search)).contains("精致洗车"));
    }

    /** A product's detail and top reviews, all reviews, the redeeming stores or the selling store. */
    @Test
    public void productDetailShowsReviewsAndTheRedeemingOrSellingStores() {
        // The detail screen also needs the rate-type route, which the helper adds only when none
        // is registered.
        rateTypesRoute();
        ShopDetailActivity detail = detail("P1001");
        String shown = text(detail);
        assertTrue(shown, shown.contains("机油保养套餐") && shown.contains("¥299.00") && shown.contains("查看核销门店") && shown.contains("4.5分"));
        // The product has four reviews, as the comment screen's count shows, but the detail screen
        // shows three of them.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.commentContent)).getChildCount());

        Ui.click(detail, R.id.tv_more_recommend);
        ShopCommentActivity comments = Ui.next(detail);
        Ui.idleFor(1100);
        Ui.settle(1500);
        assertTrue(text(comments), text(comments).contains("全部评价(4)") && text(comments).contains("好评(2)")
                && text(comments).contains("预约后到店还要排队"));

        // P1001 can be redeemed at several stores, so the store link opens a list of redeeming
        // stores limited to Shanghai.
        Ui.click(detail, R.id.tv_store);
        ShopListActivity stores = Ui.next(detail);
        Ui.idleFor(1100);
        Ui.settle(2000);
        shown = rows(((PullToRefreshListView) stores.findViewById(R.id.lv_gh_store)).getRefreshableView()).toString();
        assertTrue(shown, shown.contains("上海大众徐汇店") && shown.contains("上海别克浦东店") && !shown.contains("北京大众朝阳店"));

        // P1002 is sold by a single store, so the same link opens that store's detail screen with
        // storeCode ST01.
        ShopDetailActivity sold = detail("P1002");
        Ui.click(sold, R.id.tv_store);
        Intent store = started(sold);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("ST01", store.getStringExtra("storeCode"));
    }

    /**
     * Starts the detail screen for a product code and waits 2 s for its data.
     */
    private ShopDetailActivity detail(String code) {
        ShopDetailActivity detail = Ui.start(new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("code", code));
        Ui.settle(2000);
        return detail;
    }

    /** A logged-out tap offers the login; logged in, each tap adds one; sold out can't be added. */
    @Test
    public void addToCartNeedsALoginAddsOneATapAndRefusesSoldOut() {
        ShopActivity shop = shop();
        // The buy button on a product row checks the login first; confirming the dialog starts
        // LoginActivity.
        Ui.click(row(list(shop, R.id.productRecyclerView), 0).findViewById(R.id.buyNow));
        assertEquals("您还没有登录，请先登录", message());
        confirm();
        assertEquals(LoginActivity.class.getName(), started(shop).getComponent().getClassName());

        // After login the shop is started again, so the button now adds to the cart on the server.
        login();
        shop = shop();
        Ui.click(row(list(shop, R.id.productRecyclerView), 0).findViewById(R.id.buyNow));
        Ui.settle(1500);
        assertEquals("添加购物车成功", message());
        ShopDetailActivity detail = detail("P1001");
        Ui.click(detail, R.id.tv_add_shop_car);
        Ui.settle(1500);
        Ui.click(detail, R.id.tv_add_shop_car);
        Ui.settle(1500);
        assertEquals("添加购物车成功", message());
        // The home's first product row is P1003, added once. P1001 tapped twice on its detail
        // screen becomes one entry with quantity 2, not two entries.
        JsonArray entries = cart().getAsJsonArray("entries");
        assertEquals(2, entries.size());
        assertEquals("P1003", entries.get(0).getAsJsonObject().getAsJsonObject("product").get("code").getAsString());
        assertEquals(2, entries.get(1).getAsJsonObject().get("quantity").getAsInt());

        // A sold-out product shows 已售罄 and a disabled add button.
        ShopDetailActivity soldOut = detail("P1004");
        TextView add = (TextView) soldOut.findViewById(R.id.tv_add_shop_car);
        assertEquals("已售罄", add.getText().toString());
        assertFalse(add.isEnabled());
    }

    /**
     * The cart tab's popup: quantity up, a store picked by city and brand among those that
     * redeem the product, the order placed with the cart's points, then PayWayActivity.
     */
    @Test
    public void cartPopupPicksAStoreAndPlacesTheOrderWithPoints() {
        login();
        // The cart is filled through the server before the shop opens, so the popup starts with
        // 299 + 2 × 39 = 377.
        call("/carts/addEntry?code=P1001&qty=1", true);
        call("/carts/addEntry?code=P1003&qty=2", true);
        ShopActivity shop = shop();
        Ui.click(shop, R.id.tv_car);
        Ui.settle(1500);
        View cart = popup().getContentView();
        assertTrue(Ui.texts(cart).toString(), Ui.texts(cart).contains("合计: ¥377.00") && Ui.texts(cart).contains("可获得30积分"));

        ListView rows = (ListView) cart.findViewById(R.id.lv_shopping_cart);
        // Raising P1001 to 2 gives 2 × 299 + 78 = 676.
        Ui.click(Ui.row(rows, 0).findViewById(R.id.ll_increase));
        Ui.settle(1500);
        assertEquals(2, cart().getAsJsonArray("entries").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertTrue(Ui.texts(cart).toString(), Ui.texts(cart).contains("合计: ¥676.00"));

        // Placing the order is refused until a store is chosen.
        Ui.click(cart.findViewById(R.id.tv_cart_order));
        assertEquals("请选择门店", message());
        Ui.click(cart.findViewById(R.id.rl_cart_store));
        // The store picker narrows its list by a city and a brand, each chosen in its own activity
        // for a result, then returned with returnResult.
        SelectStoreActivity picker = Ui.next(shop);
        Ui.click(picker, R.id.locationView);
        SelectCityActivity cities = Ui.next(picker);
        Ui.settle(1500);
        ListView cityList = (ListView) cities.findViewById(R.id.lv_city_list);
        assertTrue(rows(cityList).toString(), rows(cityList).contains("北京") && !rows(cityList).contains("杭州"));
        Ui.tapRow(cityList, "上海");
        returnResult(picker, cities);
        Ui.click(picker, R.id.branchView);
        SelectAutoBrandActivity brands = Ui.next(picker);
        Ui.settle(1500);
        ListView brandList = (ListView) brands.findViewById(R.id.lv_brand_list);
        assertTrue(rows(brandList).toString(), rows(brandList).contains("别克") && !rows(brandList).contains("丰田"));
        Ui.tapRow(brandList, "大众");
        returnResult(picker, brands);
        Ui.settle(1500);
        Ui.tapRow((ListView) picker.findViewById(R.id.storeList), "上海大众徐汇店");
        Ui.tapText(picker.findViewById(R.id.tbt), "确定");
        returnResult(shop, picker);
        assertTrue(Ui.texts(cart).toString(), Ui.texts(cart).contains("上海大众徐汇店") && Ui.texts(cart).contains("大众"));
        // Choosing the brand also saves its code in the shop preferences.
        assertEquals("B01", ShopSharePreferences.getBrandCode());

        // The phone-state permission is granted before the second order tap, which is expected to
        // reach PayWayActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Ui.click(cart.findViewById(R.id.tv_cart_order));
        Ui.settle(2000);
        Intent pay = started(shop);
        assertEquals(PayWayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = orders().get(0);
        // The new order's code reaches the payment screen as the Codes extra.
        assertEquals(order.get("code").getAsString(), pay.getStringExtra("Codes"));
        assertEquals("MALL", order.get("kind").getAsString());
        assertEquals("UNPAID", order.get("state").getAsString());
        // the cart spends the user's 200 points: 100 points take 5 yuan off
        assertEquals("666.00", order.get("orderPrice").getAsString());
        // Points: 676 − 666 = 10 yuan, matching the "- ¥10" line on the payment screen. All 200
        // points are used, so the user is left with 0 and the cart is emptied.
        assertEquals(200, order.get("usePoints").getAsLong());
        assertEquals(0, server.state().points(PHONE));
        assertEquals("ST01", order.get("storeCode").getAsString());
        assertEquals(0, cart().getAsJsonArray("entries").size());
        PayWayActivity payWay = Ui.start(pay);
        assertTrue(text(payWay), text(payWay).contains("总价: ¥666.0") && text(payWay).contains("- ¥10") && text(payWay).contains("机油保养套餐"));
        // A GET call by name reads the stock, which after the order of two units must be 48.
        assertEquals(48, call("/product/q?query=机油", false).getAsJsonArray("products").get(0).getAsJsonObject().get("stock").getAsInt());
    }

    /** The cart's rules: no more than the stock, down to 0 asks and removes, unchecking drops from the total. */
    @Test
    public void cartQuantitiesAndTotals() {
        login();
        // Five of P1007 are added, and the increase tap below must be refused with 库存不足 while the
        // quantity stays 5.
        call("/carts/addEntry?code=P1007&qty=5", true);
        call("/carts/addEntry?code=P1002&qty=1", true);
        // The server itself refuses to add a sold-out product, answering with a message that
        // contains 售罄.
        assertTrue(call("/carts/addEntry?code=P1004&qty=1", true).get("message").getAsString().contains("售罄"));
        ShopActivity shop = shop();
        Ui.click(shop, R.id.tv_car);
        Ui.settle(1500);
        View cart = popup().getContentView();
        ListView rows = (ListView) cart.findViewById(R.id.lv_shopping_cart);
        Ui.click(Ui.row(rows, 0).findViewById(R.id.ll_increase));
        Ui.settle(1500);
        assertTrue(message(), message().contains("库存不足"));
        assertEquals(5, cart().getAsJsonArray("entries").get(0).getAsJsonObject().get("quantity").getAsInt());

        // Lowering the one-unit row to zero asks for confirmation and then deletes the entry.
        Ui.click(Ui.row(rows, 1).findViewById(R.id.ll_reduce));
        assertEquals("是否删除该商品？", message());
        confirm();
        Ui.settle(1500);
        assertEquals(1, cart().getAsJsonArray("entries").size());
        // Only five of P1007 are left: 2995 means 599 each, and one item is counted for checkout.
        assertTrue(Ui.texts(cart).toString(), Ui.texts(cart).contains("合计: ¥2995.00") && Ui.texts(cart).contains("结算(1)"));

        // Unchecking the last row drops it from the total, which falls to 0.00, and checkout is
        // then refused.
        Ui.click(Ui.row(rows, 0).findViewById(R.id.cb_shopping_cart));
        assertTrue(Ui.texts(cart).toString(), Ui.texts(cart).contains("合计: ¥0.00") && Ui.texts(cart).contains("结算(0)"));
        Ui.click(cart.findViewById(R.id.tv_cart_order));
        assertEquals("请选择要结算的商品", message());
    }

    /** Paging: a pull-up on the shop home appends the next page of products. */
    @Test
    public void homePaging() {
        ShopActivity shop = shop();
        RecyclerView products = list(shop, R.id.productRecyclerView);
        // The first page holds 4 products; a pull-up from the end must bring the count to 7.
        assertEquals(4, products.getAdapter().getItemCount());
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) shop.findViewById(R.id.swipeLayout);
        scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // setRefreshing with the mode set to PULL_FROM_END starts the load of the next page
        // without a real gesture.
        scroll.setRefreshing(false);
        Ui.settle(2000);
        assertEquals(7, products.getAdapter().getItemCount());
    }

    /** Share to Moments through the share stand-in, and copy the link. */
    @Test
    public void sharesToMomentsAndCopiesTheLink() {
        login();
        ShopDetailActivity detail = detail("P1001");
        Ui.click(detail, R.id.ll_share);
        // The Moments share goes through the test share handler and reports 分享成功 in a dialog.
        Ui.click(popup().getContentView().findViewById(R.id.rl_share_pengyouquan));
        assertEquals("分享成功", message());
        Ui.click(detail, R.id.ll_share);
        // Copying puts the product link, ending in the product code and the platform name, on the
        // clipboard and shows a toast instead of a dialog.
        Ui.click(popup().getContentView().findViewById(R.id.rl_share_copy));
        assertEquals("已复制内容到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://shop.example/store/onlineShop/productDetail/P1001/ANDROID", clipboard.getText().toString());
    }
}
