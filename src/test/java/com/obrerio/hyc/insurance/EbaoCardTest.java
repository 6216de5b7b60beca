/*
 * Books a repair on an E-bao card by going from the card list through the maintenance-or-repair
 * picker and the booking form to the success page. It then checks the one order the server gained.
 * The booking form sends nothing until a time is picked, and the success page's manual overlay
 * takes the first 返回 tap. A second test uses an account whose card list shows the no-data view,
 * and that view's bind button starts MineCarActivity.
 */
package com.obrerio.hyc.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.EbaoCarReservationActivity;
import com.obrerio.hyc.ui.activity.EbaoCarReservationSelectActivity;
import com.obrerio.hyc.ui.activity.EbaoCarReservationSuccessActivity;
import com.obrerio.hyc.ui.activity.me.MineCarActivity;
import com.obrerio.hyc.ui.fragment.CarefreeFragment;

import org.junit.Test;

import java.util.List;

/**
 * A booking on the E-bao card: the cars' cards, maintenance or repair, a time, the order.
 */
public class EbaoCardTest extends InsuranceTestBase {

    @Test
    public void booksARepairOnTheCard() {
        // The default login's list has two cards, and only the first carries a policy number and a
        // reserve button.
        login();
        CarefreeFragment cards = Ui.start(CarefreeFragment.class);
        Ui.settle(1500);
        ListView list = (ListView) cards.findViewById(R.id.freeCardList);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(screen(cards).contains("EB2024000101"));
        // the car without a policy offers no booking
        View second = list.getAdapter().getView(1, null, list);
        assertTrue(Ui.texts(second).contains("温馨提示"));
        assertEquals(View.GONE, second.findViewById(R.id.tv_reserve).getVisibility());

        Ui.click(list.getChildAt(0).findViewById(R.id.tv_reserve));
        EbaoCarReservationSelectActivity select = Ui.next(cards);
        // Maintenance is preselected and shows an end date of 2026-02-28; switching to repair must
        // change it to 2027-02-28, one year later.
        assertEquals("2026-02-28", ((android.widget.TextView) select.findViewById(R.id.tv_date_end)).getText().toString());
        Ui.click(select, R.id.llEbaoRepair);
        assertEquals("2027-02-28", ((android.widget.TextView) select.findViewById(R.id.tv_date_end)).getText().toString());
        Ui.click(select, R.id.submitBtn);
        EbaoCarReservationActivity form = Ui.next(select);
        assertTrue(screen(form).contains("爱车快修"));
        // no time yet: nothing is sent
        Ui.click(form, R.id.btn_reservation);
        // hint() returns the message of the last dialog shown, so this proves the form stopped
        // before booking.
        assertEquals("请选择预约时间", hint());
        // The time popup works on the focused view, so the description field is focused before
        // tv_time is tapped.
        focus(form, R.id.et_desc);
        Ui.click(form, R.id.tv_time);
        confirmTime();
        String time = ((android.widget.TextView) form.findViewById(R.id.tv_time)).getText().toString();
        // confirmTime() accepts the popup's default of tomorrow at 10:30, so only the time of day
        // is fixed and the date depends on the day of the run.
        assertTrue(time, time.endsWith(" 10:30"));
        Ui.click(form, R.id.btn_reservation);
        Ui.settle(2000);

        EbaoCarReservationSuccessActivity done = Ui.next(form);
        // held() skips the orders counted in the base class's @Before, so a size of 1 means this
        // booking sent exactly one order.
        List<JsonObject> orders = held("orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("EBAO", order.get("kind").getAsString());
        assertEquals("repair", order.get("appType").getAsString());
        assertEquals("EB2024000101", order.get("policyNo").getAsString());
        // beginTime must equal the exact text shown in tv_time, so the form sends the time as
        // displayed.
        assertEquals(time, order.get("beginTime").getAsString());
        assertEquals(PHONE, order.get("phone").getAsString());
        assertTrue(screen(done).contains(order.get("orderCode").getAsString()));
        assertTrue(screen(done).contains("沪A12345"));
        // the manual opens over the page; 返回 first closes it and stays
        assertEquals(View.GONE, done.findViewById(R.id.rl_manual).getVisibility());
        Ui.click(done, R.id.tv_manual);
        assertEquals(View.VISIBLE, done.findViewById(R.id.rl_manual).getVisibility());
        // 返回 is tapped by its text inside the title bar view tbt.
        Ui.tapText(done.findViewById(R.id.tbt), "返回");
        assertEquals(View.GONE, done.findViewById(R.id.rl_manual).getVisibility());
        // The activity still running shows that the back tap only closed the overlay.
        assertTrue(!done.isFinishing());
    }

    @Test
    public void withoutACarItLeadsToMyCars() {
        // This account has no bound car, so the list loads empty.
        login("13900000002", PASSWORD);
        CarefreeFragment cards = Ui.start(CarefreeFragment.class);
        Ui.settle(1500);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.noDataView).getVisibility());
        assertTrue(screen(cards).contains("暂无车辆信息\n请点击右上角绑定车辆"));
        Ui.tapText(cards.findViewById(R.id.tbt), "+绑定车辆");
        // getNextStartedActivity() returns the intent the bind button started, and its component
        // must be MineCarActivity.
        assertEquals(MineCarActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
