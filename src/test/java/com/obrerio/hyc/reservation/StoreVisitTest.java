/*
 * Walks a logged-in user in Shanghai from the home screen's other-reservations entry into each
 * reservation tab and reserves a store visit, a new-car purchase and a used-car trade. The @Before
 * step leaves the reservation activity in a field, and tab() switches to a tab and returns its
 * fragment's view. storeAndTime() and type() fill the form. submitted() taps the submit button and
 * returns the one reservation the server then holds. Each test checks the form's refusals before
 * submitting, then the JSON fields the server stored and, where it asserts one, the success
 * screen.
 */
package com.obrerio.hyc.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.OtherReservationActivity;
import com.obrerio.hyc.ui.activity.ReservationSuccessActivity;
import com.obrerio.hyc.ui.fragment.reservation.BuyCarFragment;
import com.obrerio.hyc.ui.fragment.reservation.UpkeepFragment;
import com.obrerio.hyc.ui.fragment.reservation.UsedCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Store visits, a new-car purchase and a used-car trade, from Home's 其他预约. */
public class StoreVisitTest extends AppTest {

    /**
     * The reservation screen reached from Home; set by openFromHome before each test and used by
     * every helper.
     */
    private FragmentActivity other;

    /**
     * The login and city must be set before MainActivity starts, since the steps assume a
     * logged-in Shanghai user.
     */
    @Before
    public void openFromHome() {
        login();
        SysConfigSharedPreferences.setCityCode("上海");
        Activity main = Ui.start(MainActivity.class);
        Ui.click(main, R.id.tv_other);
        // Ui.next returns the activity the tap on tv_other started; the assertion below fails
        // early if the tap opened something else.
        other = Ui.next(main);
        assertEquals(OtherReservationActivity.class, other.getClass());
    }

    /**
     * Clicks the tab, lets the fragment load for 1.5 s, then returns the view of the first
     * attached fragment that is an instance of type; if none matches it fails with the fragment's
     * simple name.
     */
    private View tab(int tabId, Class<? extends Fragment> type) {
        Ui.click(other, tabId);
        Ui.settle(1500);
        for (Fragment f : other.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Store ST01 and the first offered time, as a user picks them in the form. */
    private void storeAndTime(View form) {
        // Opens the store picker from the form; chooseStore must run against the activity, not the
        // form, because the picker is hosted there.
        Ui.click(form.findViewById(R.id.rl_gh_store));
        Steps.chooseStore(other, "上海大众徐汇店");
        assertEquals("上海大众徐汇店", ((TextView) form.findViewById(R.id.tv_store)).getText().toString());
        // the user was typing in the name field (the shadow keeps the activity's focus itself)
        View name = form.findViewById(R.id.et_name);
        name.requestFocus();
        shadowOf(other).setCurrentFocus(name);
        // With the name field focused, the time row still has to open its picker; the used-car
        // test covers the unfocused case.
        Ui.click(form.findViewById(R.id.rl_time));
        // Accepts the picker as it opens, so the first offered time is the one that is reserved.
        Steps.confirmLatestPopup();
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Taps the button, gives the request 2.5 s, then requires that exactly one reservation is
     * held. The latest hint is the assertion message, so a form refusal shows up as the reason for
     * the failure.
     */
    private JsonObject submitted(View form, int button) {
        Ui.click(form.findViewById(button));
        Ui.settle(2500);
        List<JsonObject> held = Steps.held(server, "reservations");
        assertEquals(Steps.hint(), 1, held.size());
        return held.get(0);
    }

    @Test
    public void aStoreVisitIsReservedAndTheSuccessScreenLeadsHome() {
        // The checks below run in the form's own order: store first, then time, then a non-empty
        // phone.
        View form = tab(R.id.tv_other1, UpkeepFragment.class);
        // the form refuses before sending: no store yet
        Ui.click(form.findViewById(R.id.btn_upkeep));
        assertEquals("请选择门店", Steps.hint());
        Ui.click(form.findViewById(R.id.rl_gh_store));
        Steps.chooseStore(other, "上海大众徐汇店");
        Ui.click(form.findViewById(R.id.btn_upkeep));
        assertEquals("请选择预约时间", Steps.hint());
        storeAndTime(form);
        type(form, R.id.et_car_number, "沪A12345");
        // Clears the contact field so the empty-phone check is reached.
        type(form, R.id.et_contact, "");
        Ui.click(form.findViewById(R.id.btn_upkeep));
        assertEquals("电话不能为空", Steps.hint());
        type(form, R.id.et_contact, PHONE);
        type(form, R.id.et_desc, "发动机异响，想做个检查");
        // None of the refused taps above may have sent a reservation.
        assertEquals(0, Steps.held(server, "reservations").size());

        JsonObject visit = submitted(form, R.id.btn_upkeep);
        assertEquals("MAINTENANCE", visit.get("reserveType").getAsString());
        assertEquals("ST01", visit.get("storeCode").getAsString());
        assertEquals("TOCONFIRM", visit.get("reserveStatus").getAsString());
        assertEquals(PHONE, visit.get("phone").getAsString());
        // The time must have a four-digit year, two-digit month and day joined by dots, a space,
        // then HH:mm.
        assertTrue(visit.get("reserveTime").getAsString().matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}"));

        Activity success = Ui.next(other);
        assertEquals(ReservationSuccessActivity.class, success.getClass());
        assertTrue(Steps.text(success, R.id.tv_content).contains("上海大众徐汇店"));
        // The success screen's button returns to MainActivity and finishes itself.
        Ui.click(success, R.id.btn_pay);
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }

    @Test
    public void aNewCarPurchaseIsReservedWithItsPurchaseMethod() {
        // The new-car form checks for a payment method only after store and time are filled.
        View form = tab(R.id.tv_other3, BuyCarFragment.class);
        storeAndTime(form);
        type(form, R.id.et_desc, "想看看新款朗逸");
        Ui.click(form.findViewById(R.id.btn_buycar));
        assertEquals("请选择付款方式", Steps.hint());
        Ui.click(form.findViewById(R.id.rl_pay_way));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing 车辆置换 in the payment popup must be sent as CARPERMUTE.
        Steps.tapRow((ListView) popup.getContentView(), "车辆置换");

        JsonObject visit = submitted(form, R.id.btn_buycar);
        assertEquals("BUYING", visit.get("reserveType").getAsString());
        assertEquals("CARPERMUTE", visit.get("paymentType").getAsString());
        assertEquals(ReservationSuccessActivity.class, Ui.next(other).getClass());
    }

    @Test
    public void aUsedCarTradeIsReservedWithAPriceBandFromTheServer() {
        View form = tab(R.id.tv_other4, UsedCarFragment.class);
        // with no field focused the time row opens its picker too
        assertEquals(null, other.getCurrentFocus());
        Ui.click(form.findViewById(R.id.rl_time));
        Steps.confirmLatestPopup();
        storeAndTime(form);
        type(form, R.id.et_desc, "想卖掉旧车");
        // Picks the sell option, which the server receives as buyOrSell SELL.
        Ui.click(form.findViewById(R.id.rv_sell));
        Ui.click(form.findViewById(R.id.btn_usedcar));
        assertEquals("请选择价格区间", Steps.hint());
        Ui.click(form.findViewById(R.id.rl_price));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The band list comes from the server; the row 5-10万 must be submitted as its code UCP2.
        Steps.tapRow((ListView) popup.getContentView(), "5-10万");

        JsonObject visit = submitted(form, R.id.btn_usedcar);
        assertEquals("SECONDHANDCAR", visit.get("reserveType").getAsString());
        assertEquals("UCP2", visit.get("price").getAsString());
        assertEquals("SELL", visit.get("buyOrSell").getAsString());
    }
}
