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

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** R1-R3 with the shared steps Y3 and P2: upkeep, repair and paint bookings from Home. */
public class BookingTest extends AppTest {

    @Before
    public void loggedInInShanghai() {
        login();
        SysConfigSharedPreferences.setCityCode("上海");
        Steps.grantPhoneState();
    }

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
        ((EditText) fast.findViewById(R.id.et_mileage)).setText("12000");
        Ui.click(fast, R.id.ll_go_upkeep);
        Ui.settle(2000);

        Activity select = Ui.next(fast);
        assertEquals(SelectUpkeepActivity.class, select.getClass());
        assertTrue(Ui.texts(select.getWindow().getDecorView()).contains("标准套餐\n¥398"));
        Ui.click(Steps.nth(select.findViewById(R.id.elv_optional), R.id.iv_accessory, 0));
        Ui.click(select, R.id.btn_next);

        Activity booking = Ui.next(select);
        assertEquals(UpkeepReservationActivity.class, booking.getClass());
        Ui.settle(2000);
        assertEquals("¥486", Steps.text(booking, R.id.tv_total_prices));
        Ui.click(booking, R.id.rl_gh_store);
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
        assertEquals("ST01-0900", order.get("reservationCode").getAsString());
        assertEquals(3, order.getAsJsonArray("entries").size());
        assertEquals(486.0, order.get("totalPrice").getAsJsonObject().get("value").getAsDouble(), 0.001);
        assertEquals("12000", order.get("currentMileage").getAsString());
        assertEquals("AWAITING_PAYMENT", order.get("orderStatus").getAsString());
        assertEquals(order.get("orderCode").getAsString(), Steps.text(success, R.id.tv_order_num));
    }
}
