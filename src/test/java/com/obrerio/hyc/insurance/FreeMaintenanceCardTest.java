/*
 * Books a service with a free-maintenance card and then checks that the used card is refused. The
 * fragment pages through the cars with a ViewPager and lists the current car's cards below. A
 * tapped card row opens CouponReservationActivity, whose submit creates one COUPON order on the
 * server. Submitting that same form again must add nothing. A fresh fragment must then show the
 * card's remaining count as 0. A second test uses an account with no car and follows the bind
 * button to MineCarActivity.
 */
package com.obrerio.hyc.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.CouponReservationActivity;
import com.obrerio.hyc.ui.activity.ReservationSuccessActivity;
import com.obrerio.hyc.ui.activity.me.MineCarActivity;
import com.obrerio.hyc.ui.fragment.FreeMaintanceCardFragment;

import org.junit.Test;

import java.util.List;

/**
 * A booking with a free-maintenance card: page through the cars, pick a card, book; a used
 * card books no more.
 */
public class FreeMaintenanceCardTest extends InsuranceTestBase {

    @Test
    public void booksWithACardAndTheUsedCardBooksNoMore() {
        login();
        FreeMaintanceCardFragment cards = Ui.start(FreeMaintanceCardFragment.class);
        Ui.settle(1500);
        ListView list = (ListView) cards.findViewById(R.id.freeCardList);
        ViewPager pager = (ViewPager) cards.findViewById(R.id.viewPager);
        // One pager page per car; the default login has two.
        assertEquals(2, pager.getAdapter().getCount());
        // the second car's page lists its own card
        pager.setCurrentItem(1);
        // idle() runs the pending work of the page change so the card list shows the second car's
        // cards before the screen is read.
        Ui.idle();
        assertTrue(screen(cards).contains("玻璃卡"));
        pager.setCurrentItem(0);
        Ui.idle();
        List<String> shown = screen(cards);
        // The first car lists 保养卡 and 划痕卡 but not the second car's 玻璃卡; the shown texts are the
        // failure message.
        assertTrue(shown.toString(), shown.contains("保养卡") && shown.contains("划痕卡") && !shown.contains("玻璃卡"));

        // Row 1 is the card with one use left, which the order below identifies as CC1001.
        Ui.clickRow(list, 1);
        CouponReservationActivity form = Ui.next(cards);
        assertTrue(screen(form).contains("剩余1次"));
        Ui.click(form, R.id.submitBtn);
        Ui.settle(2000);

        ReservationSuccessActivity done = Ui.next(form);
        List<JsonObject> orders = held("orders");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("COUPON", order.get("kind").getAsString());
        assertEquals("CC1001", order.get("cardCode").getAsString());
        assertTrue(screen(done).contains(order.get("orderCode").getAsString()));

        // the card is used up: the same form is turned away, and the list shows none left
        Ui.click(form, R.id.submitBtn);
        Ui.settle(1500);
        assertEquals("该卡券已使用完，不能再预约", hint());
        // The refused request adds no order: the count stays at the one from the first booking.
        assertEquals(1, held("orders").size());
        // A new fragment loads the list again, so row 1's tvRemainingCount shows what the server
        // now holds for the card.
        FreeMaintanceCardFragment again = Ui.start(FreeMaintanceCardFragment.class);
        Ui.settle(1500);
        ListView relisted = (ListView) again.findViewById(R.id.freeCardList);
        assertEquals("0", ((android.widget.TextView) relisted.getChildAt(1).findViewById(R.id.tvRemainingCount)).getText().toString());
    }

    @Test
    public void withoutACarItLeadsToMyCars() {
        // The second account has no car, so noDataView must be visible.
        login("13900000002", PASSWORD);
        FreeMaintanceCardFragment cards = Ui.start(FreeMaintanceCardFragment.class);
        Ui.settle(1500);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.noDataView).getVisibility());
        Ui.tapText(cards.findViewById(R.id.tbt), "+绑定车辆");
        assertEquals(MineCarActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
