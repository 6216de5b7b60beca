/*
 * Books each of the three Home services end to end and checks the order the server then holds,
 * then checks the points rule, taken slots and the remembered store on the upkeep booking screen.
 * Every booking follows the same chain: a service page, a booking screen, the Steps helpers for
 * store, payment and slot, then a success screen. Orders are read back through Steps.held, which
 * leaves out the seeded ones, so index 0 is the order this test made. Before each test the user is
 * logged in, the city is set to 上海 and the phone-state permission is granted.
 */
package com.obrerio.hyc.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.FastUpkeepActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.ReservationSuccessActivity;
import com.obrerio.hyc.ui.activity.SelectUpkeepActivity;
import com.obrerio.hyc.ui.activity.UpkeepReservationActivity;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.obrerio.hyc.db.dao.StoreDao;
import com.obrerio.hyc.ui.activity.QuickPaint1Activity;
import com.obrerio.hyc.ui.activity.QuickPaint2Activity;
import com.obrerio.hyc.ui.activity.QuickPainSuccessActivity;
import com.obrerio.hyc.ui.activity.RepairActivity;
import com.obrerio.hyc.ui.activity.ReservationRepairSuccessActivity;
import com.obrerio.hyc.ui.activity.SubscribeRepairActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.junit.Test;

import java.util.List;

/**
 * Upkeep, repair and paint bookings from Home, with the steps they share: the store's advisor and
 * technician, and the payment mode.
 */
public class BookingTest extends AppTest {

    /**
     * Store lookups and the remembered store go by the city code, so it is set before any screen
     * starts; the last test switches it to 北京 for its second screen.
     */
    @Before
    public void loggedInInShanghai() {
        login();
        SysConfigSharedPreferences.setCityCode("上海");
        Steps.grantPhoneState();
    }

    /**
     * Starts Home, taps the given entry and returns the activity that tap launched.
     */
    private Activity fromHome(int id) {
        Activity main = Ui.start(MainActivity.class);
        Ui.click(main, id);
        return Ui.next(main);
    }

    @Test
    public void quickUpkeepIsBookedWithItsItemsStoreSlotAndTotal() {
        Activity fast = fromHome(R.id.tv_upkeep);
        assertEquals(FastUpkeepActivity.class, fast.getClass());
        assertEquals("朗逸 2020款 1.5L 自动舒适版", Steps.text(fast, R.id.tv_auto_name));
        // the car picker opens on the other car; 取消 keeps this one
        Ui.click(fast, R.id.ll_my_auto);
        // The car picker is the application's latest popup; its off button must leave the shown
        // car as it was, which the next check proves.
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.PopW_MyAuto_Btn_off));
        assertEquals("朗逸 2020款 1.5L 自动舒适版", Steps.text(fast, R.id.tv_auto_name));
        ((EditText) fast.findViewById(R.id.et_mileage)).setText("12000");
        // The mileage typed here, 12000, reaches the order as currentMileage.
        Ui.click(fast, R.id.ll_go_upkeep);
        Ui.settle(2000);

        Activity select = Ui.next(fast);
        assertEquals(SelectUpkeepActivity.class, select.getClass());
        assertTrue(Ui.texts(select.getWindow().getDecorView()).contains("标准套餐\n¥398"));
        // Ticks the first optional accessory, the first iv_accessory found depth first under the
        // expandable list.
        Ui.click(Steps.nth(select.findViewById(R.id.elv_optional), R.id.iv_accessory, 0));
        // the 28 free checks, and back to their top
        Ui.click(select, R.id.tv_upkeep_details);
        Ui.click(Ui.next(select), R.id.iv_back_top);
        Ui.click(select, R.id.btn_next);

        Activity booking = Ui.next(select);
        assertEquals(UpkeepReservationActivity.class, booking.getClass());
        Ui.settle(2000);
        // The 398 package plus the accessory ticked above gives 486, the same figure the order's
        // totalPrice must carry.
        assertEquals("¥486", Steps.text(booking, R.id.tv_total_prices));
        Ui.click(booking, R.id.rl_gh_store);
        // chooseStore finishes the picker and hands its result back, so the advisor and technician
        // below are filled in from that store.
        Steps.chooseStore(booking, "上海大众徐汇店");
        assertEquals("王敏", Steps.text(booking, R.id.tv_counselor_name));
        assertEquals("李强", Steps.text(booking, R.id.tv_technician_name));
        Steps.choosePayment(booking, "支付宝");
        Steps.chooseSlot(booking, "09:00");
        Ui.click(booking, R.id.btn_reservation);
        Ui.settle(2500);

        Activity success = Ui.next(booking);
        assertEquals(ReservationSuccessActivity.class, success.getClass());
        List<JsonObject> orders = Steps.held(server, "orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("UPKEEP", order.get("kind").getAsString());
        assertEquals(PHONE, order.get("phone").getAsString());
        assertEquals("ST01", order.get("storeCode").getAsString());
        // The reservation code joins the store code and the slot's start: ST01 at 09:00 gives
        // ST01-0900.
        assertEquals("ST01-0900", order.get("reservationCode").getAsString());
        // the store's own first advisor and technician, by the codes of its staff
        assertEquals("SA0101", order.get("advisorCode").getAsString());
        assertEquals("TE0101", order.get("technicianCode").getAsString());
        // Three entries make up the 486 total.
        assertEquals(3, order.getAsJsonArray("entries").size());
        assertEquals(486.0, order.get("totalPrice").getAsJsonObject().get("value").getAsDouble(), 0.001);
        assertEquals("12000", order.get("currentMileage").getAsString());
        // Alipay leaves the order awaiting payment, while the repair below, booked with 到店支付, goes
        // to ON_VALIDATION.
        assertEquals("AWAITING_PAYMENT", order.get("orderStatus").getAsString());
        // The success screen shows the order code the server assigned.
        assertEquals(order.get("orderCode").getAsString(), Steps.text(success, R.id.tv_order_num));
        // the manual opens over the page and its close button closes it
        assertEquals(View.GONE, success.findViewById(R.id.rl_manual).getVisibility());
        Ui.click(success, R.id.tv_manual);
        assertEquals(View.VISIBLE, success.findViewById(R.id.rl_manual).getVisibility());
        Ui.click(success, R.id.iv_close);
        assertEquals(View.GONE, success.findViewById(R.id.rl_manual).getVisibility());
    }

    @Test
    public void aRepairIsBookedFromItsPackagesAndTheSuccessScreenLeadsHome() {
        Activity repair = fromHome(R.id.tv_repair);
        assertEquals(RepairActivity.class, repair.getClass());
        Ui.settle(2000);
        ExpandableListView list = (ExpandableListView) repair.findViewById(R.id.elv_repair);
        // tick the whole first group (灯光维修: 120 + 80)
        Ui.click(Ui.row(list, 0).findViewById(R.id.iv_groups));
        Ui.click(repair, R.id.btn_repair);

        Activity booking = Ui.next(repair);
        assertEquals(SubscribeRepairActivity.class, booking.getClass());
        Ui.settle(1500);
        // 120 + 80 from the ticked group gives ¥200; the order holds the two items as entries and
        // "200.0" as its price.
        assertEquals("¥200", Steps.text(booking, R.id.tv_total_prices));
        Ui.click(booking, R.id.rl_gh_store);
        Steps.chooseStore(booking, "上海大众徐汇店");
        Steps.choosePayment(booking, "到店支付");
        Steps.chooseSlot(booking, "10:30");
        Ui.click(booking, R.id.btn_reservation);
        Ui.settle(2500);

        Activity success = Ui.next(booking);
        assertEquals(ReservationRepairSuccessActivity.class, success.getClass());
        JsonObject order = Steps.held(server, "orders").get(0);
        assertEquals("REPAIR", order.get("kind").getAsString());
        assertEquals("ON_VALIDATION", order.get("orderStatus").getAsString());
        // The in-store choice goes to the server as instorepay, the code it refuses points for in
        // the points test.
        assertEquals("instorepay", order.get("paymentMode").getAsString());
        assertEquals(2, order.getAsJsonArray("entries").size());
        assertEquals("200.0", order.get("price").getAsString());
        // 返回 first closes the manual, then the page leads home
        assertEquals(View.GONE, success.findViewById(R.id.rl_manual).getVisibility());
        Ui.click(success, R.id.tv_manual);
        assertEquals(View.VISIBLE, success.findViewById(R.id.rl_manual).getVisibility());
        // 返回 in the title bar only closes the open manual; the page is not finishing, and only
        // btn_pay leads to MainActivity.
        Ui.tapText(success.findViewById(R.id.tbt), "返回");
        assertEquals(View.GONE, success.findViewById(R.id.rl_manual).getVisibility());
        assertTrue(!success.isFinishing());
        Ui.click(success, R.id.btn_pay);
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quickPaintIsBookedFromThePartsThePageReports() throws Exception {
        Activity paint = fromHome(R.id.tv_quick_paint);
        assertEquals(QuickPaint1Activity.class, paint.getClass());
        Ui.settle(2000);
        // nothing picked: the total is 0 and the next step is refused
        Ui.click(paint, R.id.btn_next);
        assertEquals("请选择喷漆部件", Steps.hint());
        // the asset page reports a tap on the bonnet (part 3) through its alert bridge
        WebView page = (WebView) paint.findViewById(R.id.web3d);
        // A listener that does nothing; the result is never read.
        JsResult result = new JsResult(r -> { });
        // Feeds the alert straight to the screen's WebChromeClient, and Ui.idle lets the picked
        // part reach the screen before the next tap.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "file:///android_asset/www/index.html?s=1", "a,3,1", result);
        Ui.idle();
        Ui.click(paint, R.id.btn_next);

        Activity booking = Ui.next(paint);
        assertEquals(QuickPaint2Activity.class, booking.getClass());
        Ui.settle(1500);
        // The one part picked gives ¥800, and the order holds it as its single PT-3 entry.
        assertEquals("¥800", Steps.text(booking, R.id.tv_total_prices));
        Ui.click(booking, R.id.rl_gh_store);
        Steps.chooseStore(booking, "上海大众徐汇店");
        Steps.choosePayment(booking, "支付宝");
        Steps.chooseSlot(booking, "15:00");
        Ui.click(booking, R.id.btn_reservation);
        Ui.settle(2500);

        Activity success = Ui.next(booking);
        assertEquals(QuickPainSuccessActivity.class, success.getClass());
        assertEquals(View.GONE, success.findViewById(R.id.rl_manual).getVisibility());
        Ui.click(success, R.id.tv_manual);
        assertEquals(View.VISIBLE, success.findViewById(R.id.rl_manual).getVisibility());
        Ui.click(success, R.id.iv_close);
        assertEquals(View.GONE, success.findViewById(R.id.rl_manual).getVisibility());
        JsonObject order = Steps.held(server, "orders").get(0);
        assertEquals("PAINTING", order.get("kind").getAsString());
        assertEquals("PT-3", order.getAsJsonArray("entries").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals(800.0, order.get("totalPrice").getAsJsonObject().get("value").getAsDouble(), 0.001);
    }

    /** The upkeep booking screen as SelectUpkeepActivity opens it for the seed car. */
    private Activity upkeepBooking() {
        // The extras carry the seed car and its two upkeep products joined by @; the 398 total is
        // the base the points discount is taken from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpkeepReservationActivity.class);
        intent.putExtra("productCodes", "UK0111-OIL@UK0111-OF");
        intent.putExtra("carTypeCode", "T0111");
        intent.putExtra("currentMileage", "12000");
        intent.putExtra("purchaseMonth", "2020-05");
        intent.putExtra("myCarTypeCode", "MC1001");
        intent.putExtra("vinCode", "");
        intent.putExtra("brandCode", "B01");
        intent.putExtra("mycarTypeName", "朗逸 2020款 1.5L 自动舒适版");
        intent.putExtra("mycarTypeLogoImageUrl", "");
        intent.putExtra("totalPrice", 398.0);
        intent.putExtra("plateNumber", "沪A12345");
        Activity booking = Ui.start(intent);
        Ui.settle(2000);
        return booking;
    }

    @Test
    public void pointsFollowTheRuleAndOnlyGoWithAnOnlineMode() {
        Activity booking = upkeepBooking();
        // Each unit of 100 points takes 5 off.
        assertEquals("100积分抵扣5元", Steps.text(booking, R.id.tv_use_points_tips));
        Ui.click(booking, R.id.rl_gh_store);
        Steps.chooseStore(booking, "上海大众徐汇店");
        Steps.choosePayment(booking, "支付宝");
        // Three taps ask for 300 points, one unit more than the balance covers.
        Ui.click(booking, R.id.iv_increase);
        Ui.click(booking, R.id.iv_increase);
        Ui.click(booking, R.id.iv_increase);
        // the balance (200) allows two units only
        assertEquals("- ¥10", Steps.text(booking, R.id.tv_points_reduce));
        // Two units take 10 off: 398 - 10 = 388.
        assertEquals("¥388", Steps.text(booking, R.id.tv_rel_peice));
        Ui.click(booking, R.id.iv_reduce);
        assertEquals("- ¥5", Steps.text(booking, R.id.tv_points_reduce));
        // an offline mode hides the points and drops the discount
        Steps.choosePayment(booking, "到店支付");
        assertEquals(View.GONE, booking.findViewById(R.id.usePointsView).getVisibility());
        // With the offline mode the price is back to the full 398.
        assertEquals("¥398", Steps.text(booking, R.id.tv_rel_peice));
        Steps.choosePayment(booking, "支付宝");
        // After switching back to Alipay one tap gives 100 points, so the count starts again from
        // zero: 398 - 5 = 393, the price the order holds.
        Ui.click(booking, R.id.iv_increase);
        Steps.chooseSlot(booking, "09:00");
        Ui.click(booking, R.id.btn_reservation);
        Ui.settle(2500);
        assertEquals(ReservationSuccessActivity.class, Ui.next(booking).getClass());
        JsonObject order = Steps.held(server, "orders").get(0);
        assertEquals(100, order.get("usePoints").getAsLong());
        assertEquals("393.0", order.get("price").getAsString());

        // the server refuses points with an offline mode, and beyond the balance (100 left)
        assertTrue(Steps.place(server, "instorepay", 100, "ST01-1030").contains("线下支付不能使用积分"));
        assertTrue(Steps.place(server, "alipay", 200, "ST01-1030").contains("积分不足"));
        // Both refused placements add nothing, so only the booked order is held.
        assertEquals(1, Steps.held(server, "orders").size());
    }

    @Test
    public void aTakenSlotIsNotOfferedAndTheLastStoreComesBack() {
        // ST01's 13:00 slot has one station; another booking takes it
        assertTrue(Steps.place(server, "alipay", 0, "ST01-1300").contains("orderId"));
        // A second booking of the same slot is refused, since its one station is taken.
        assertTrue(Steps.place(server, "alipay", 0, "ST01-1300").contains("该时间段已经被预约完了"));
        // Remembers ST01 for this phone, brand B01 and city 上海, matching the brandCode the upkeep
        // screen is opened with.
        new StoreDao(RuntimeEnvironment.getApplication()).saveStore(PHONE, "B01", "上海", "上海大众徐汇店", "ST01");

        // the store remembered for this phone, brand and city is filled in, with its slots
        Activity booking = upkeepBooking();
        Ui.settle(1500);
        assertEquals("上海大众徐汇店", Steps.text(booking, R.id.tv_store));
        // Tapping the taken 13:00 slot brings up the fully-booked hint rather than picking it.
        Steps.chooseSlot(booking, "13:00");
        assertEquals("该时间段已经被预约完了", Steps.hint());

        // another city remembers nothing
        SysConfigSharedPreferences.setCityCode("北京");
        Activity beijing = upkeepBooking();
        assertTrue(!"上海大众徐汇店".equals(Steps.text(beijing, R.id.tv_store)));
    }
}
