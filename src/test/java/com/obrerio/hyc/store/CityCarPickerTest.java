/*
 * Drives the city picker and the brand, series and type pickers through Robolectric, then checks
 * the saved city, the shown texts and the user's cars as the server returns them. home() sets the
 * "baidu.location" system property to a "lat,lng" pair and grants both location permissions before
 * starting the home screen; noLocation() clears that property after each test. The tests that need
 * a user call login() first, and serverCars() reads the server's answer with that user's token.
 * Picker results are not delivered back automatically, so each test hands them to the caller with
 * StoreUi.returnResult.
 */
package com.obrerio.hyc.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.CityList;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.FastUpkeepActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.SelectCartypeActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.SelectSeriesActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Choosing the city (list, hot cities, search, the located city) and adding a car through
 * the brand, series and type pickers.
 */
public class CityCarPickerTest extends AppTest {

    /**
     * Runs after every test, failing ones too, so a point set by home() cannot carry over into a
     * later test that never calls home().
     */
    @After
    public void noLocation() {
        System.clearProperty("baidu.location");
    }

    /** Home with location allowed, the stand-in reporting the given point. */
    private Activity home(String latLng) {
        // The property and the permission grants are both in place before MainActivity starts, so
        // they hold from its first lifecycle step.
        System.setProperty("baidu.location", latLng);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = Ui.start(MainActivity.class);
        // The half second lets the location answer, and any dialog it raises, arrive before the
        // caller asserts on them.
        Ui.settle(500);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Starts at the header count so header rows, such as the hot-city grid, are skipped. The loop
     * bound is the wrapped adapter's count, which includes those headers. With one header and ten
     * cities, items 1 to 10 are read and items 0 is not; an adapter holding only headers gives an
     * empty list.
     */
    private static List<String> cities(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            names.add(((CityList.CityListByKey.City) list.getAdapter().getItem(i)).getCityName());
        }
        return names;
    }

    @Test
    public void homeAsksToSwitchToTheLocatedCityAndThePickerSetsTheCity() {
        // The stored city differs from the located one, so home must ask before switching.
        SysConfigSharedPreferences.setCityCode("上海");
        Activity main = home("39.91,116.40");
        assertEquals("当前定位城市北京市,是否切换城市?", StoreUi.dialogMessage());
        // The dialog names 北京市, but confirming stores and shows 北京, without the 市 suffix.
        StoreUi.confirmDialog();
        assertEquals("北京", SysConfigSharedPreferences.getCityCode());
        assertEquals("北京", text(main, R.id.tv_location));

        Ui.click(main, R.id.rl_location);
        SelectCityActivity picker = StoreUi.nextForResult(main, SelectCityActivity.class);
        Ui.settle(1500);
        GridView hot = (GridView) picker.findViewById(R.id.gv_hot_city);
        // The hot grid keeps this order rather than pinyin order, so index 3 is 广州.
        assertEquals("[上海, 深圳, 北京, 广州]", Ui.texts(hot).toString());
        Ui.clickRow(hot, 3);
        // Feeds the picker's result code and intent to main, then idles so main's result handling
        // runs before the asserts.
        StoreUi.returnResult(main, picker);
        assertEquals("广州", text(main, R.id.tv_location));
        assertEquals("广州", SysConfigSharedPreferences.getCityCode());

        // from the full list: row n + 1 is city n (the hot grid heads the list)
        Ui.click(main, R.id.rl_location);
        picker = StoreUi.nextForResult(main, SelectCityActivity.class);
        Ui.settle(1500);
        // Row 0 is the hot-grid header, then 北京 is row 1, 成都 row 2, 广州 row 3 and 杭州 row 4,
        // following the sorted order asserted in the next test.
        Ui.clickRow((ListView) picker.findViewById(R.id.lv_city_list), 4);
        StoreUi.returnResult(main, picker);
        assertEquals("杭州", SysConfigSharedPreferences.getCityCode());
    }

    @Test
    public void theFirstRunTakesTheLocatedCityWithoutAskingAndTheSameCityAsksNothing() {
        // An empty city code counts as a first run: the located city is taken with no dialog.
        SysConfigSharedPreferences.setCityCode("");
        Activity main = home("31.23,121.47");
        assertEquals("上海", text(main, R.id.tv_location));
        assertEquals("上海", SysConfigSharedPreferences.getCityCode());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // A second start with the same point finds 上海 already stored, so again no dialog is
        // raised.
        home("31.23,121.47");
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void citiesAreSortedByPinyinWithALetterPerGroupAndTheIndexJumps() {
        SelectCityActivity picker = Ui.start(SelectCityActivity.class);
        Ui.settle(1500);
        ListView list = (ListView) picker.findViewById(R.id.lv_city_list);
        // The loop in cities() skips the header, so the ten names are the sorted cities only.
        assertEquals("[北京, 成都, 广州, 杭州, 南京, 上海, 石家庄, 深圳, 天津, 武汉]", cities(list).toString());
        // Row positions include the header: row 1 is the first B city and carries its letter, row
        // 6 is the first S city, and row 7 shares S with it, so no letter is shown.
        assertEquals("B 北京", StoreUi.rowText(list, 1));
        assertEquals("S 上海", StoreUi.rowText(list, 6));
        assertEquals("石家庄", StoreUi.rowText(list, 7));

        View sideBar = picker.findViewById(R.id.sideBar);
        // The y position is the top padding plus 22.5/27 of the padded height, the middle of the
        // 23rd of 27 equal bands, which the test expects to be W; with no padding and a height of
        // 540 it is 450.
        float letterW = sideBar.getPaddingTop() + (sideBar.getHeight() - sideBar.getPaddingTop() - sideBar.getPaddingBottom()) * 22.5f / 27;
        long now = SystemClock.uptimeMillis();
        // x = 5 lands inside the bar, and a single ACTION_DOWN is enough for the letter to be
        // picked.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letterW, 0));
        Ui.idle();
        assertEquals("W", text(picker, R.id.tv_dialog));
        assertTrue(list.getFirstVisiblePosition() > 0);

        // search: a part of a name, then one that matches nothing leaves the list empty
        EditText search = (EditText) picker.findViewById(R.id.et_search);
        // A match anywhere in a name counts, so 州 keeps 广州 and 杭州. A name that matches nothing
        // empties the list, and clearing the field brings back all ten.
        search.setText("州");
        Ui.idle();
        assertEquals("[广州, 杭州]", cities(list).toString());
        search.setText("巴黎");
        Ui.idle();
        assertEquals(0, cities(list).size());
        search.setText("");
        Ui.idle();
        assertEquals(10, cities(list).size());
    }

    @Test
    public void aCarPickedByBrandSeriesAndTypeIsAddedOnceAndSelectedByTheCaller() {
        // The added car is written to the logged-in user's record on the server.
        login();
        FastUpkeepActivity upkeep = Ui.start(FastUpkeepActivity.class);
        Ui.click(upkeep, R.id.ll_add_auto);
        SelectAutoBrandActivity brands = Ui.next(upkeep);
        Ui.settle(1500);
        ListView brandList = (ListView) brands.findViewById(R.id.lv_brand_list);
        // the hot brands head the list; the brands follow by letter: 奥迪, 别克, 本田, 大众, 丰田
        assertEquals("[大众, 别克, 本田]", Ui.texts(brands.findViewById(R.id.gv_hot_brand)).toString());
        // Header row 0, then 奥迪 1, 别克 2 and 本田 3.
        Ui.clickRow(brandList, 3);
        SelectSeriesActivity series = Ui.next(brands);
        Ui.settle(1500);
        ListView seriesList = (ListView) series.findViewById(R.id.lv_series);
        // This list has no header, so a count of 1 means exactly one series.
        assertEquals(1, seriesList.getCount());
        Ui.clickRow(seriesList, 0);
        SelectCartypeActivity types = Ui.next(series);
        Ui.settle(1500);
        ListView typeList = (ListView) types.findViewById(R.id.lv_cartype);
        assertEquals(2, typeList.getCount());
        // Picks the second of the two types.
        Ui.clickRow(typeList, 1);
        // Two seconds lets the add request finish and the chain of pickers close.
        Ui.settle(2000);

        List<Map<String, Object>> cars = StoreUi.serverCars(server);
        // The user starts with two cars, as the shop test's final count shows, so the new car is
        // appended at index 2.
        assertEquals(3, cars.size());
        Map<String, Object> car = cars.get(2);
        assertEquals("雅阁 2022款 锐·混动 豪华版", car.get("mycarTypeName"));
        assertEquals("本田", car.get("brandName"));
        assertEquals("T0412", car.get("modelCode"));
        assertEquals("S041", car.get("seriesCode"));
        // A newly added car is not marked as bound.
        assertEquals(false, car.get("isbound"));
        // All three pickers finish, leaving the upkeep screen in front.
        assertTrue(types.isFinishing() && series.isFinishing() && brands.isFinishing());
        assertEquals("雅阁 2022款 锐·混动 豪华版", text(upkeep, R.id.tv_auto_name));
        // The locally cached car list grows in step with the server's.
        assertEquals(3, UserInfoSharedPreferences.getMyCarList().size());
    }

    @Test
    public void shopModeReturnsTheBrandOnlyAndAHotBrandFiltersTheList() {
        login();
        // The "SHOP" extra makes the brand picker return the chosen brand instead of going on to
        // the series screen.
        SelectAutoBrandActivity brands = Ui.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                SelectAutoBrandActivity.class).putExtra("SHOP", "SHOP"));
        Ui.settle(1500);
        // Hot brand 1 is 别克; tapping it narrows the list to that brand.
        Ui.clickRow((GridView) brands.findViewById(R.id.gv_hot_brand), 1);
        ListView brandList = (ListView) brands.findViewById(R.id.lv_brand_list);
        // The count includes the header, so 2 means one brand row, at position 1.
        assertEquals(2, brandList.getCount());
        Ui.clickRow(brandList, 1);
        assertTrue(brands.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        assertEquals("B02", shadowOf(brands).getResultIntent().getStringExtra("brandCode"));
        assertEquals("别克", shadowOf(brands).getResultIntent().getStringExtra("brandName"));
        // No series screen is started in this mode.
        assertFalse(shadowOf(brands).getNextStartedActivity() != null);
        // Still two cars: this mode never adds one on the server.
        assertEquals(2, StoreUi.serverCars(server).size());
    }
}
