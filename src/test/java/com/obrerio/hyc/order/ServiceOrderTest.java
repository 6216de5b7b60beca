/*
 * Checks the service-order manager against seeded orders: the tab counts, which tab lists which
 * order, and which detail screen each order type opens. It also checks cancelling with a reason
 * and a single change of payment mode. Each test logs in and starts its own screen, calling load
 * or Ui.settle between a step and its check. Results from child screens are handed back by hand
 * through the Robolectric shadows.
 */
package com.obrerio.hyc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.PaymentActivity;
import com.obrerio.hyc.ui.activity.RefundCauseActivity;
import com.obrerio.hyc.ui.activity.me.OrderManageActivity;
import com.obrerio.hyc.ui.activity.me.order.EbaoOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.MaintainOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.SprayPaintOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.UpkeepOrderActivity;

import org.junit.Test;

/** Service orders: the three tabs, each detail by type, cancel, change of payment mode. */
public class ServiceOrderTest extends OrderTestBase {

    /** Me's rl_orderserver opens the tabs; each order opens its detail by type, with its barcode. */
    @Test
    public void serviceOrdersListedByTabOpenTheirDetailByType() {
        login();
        OrderManageActivity manage = Ui.start(OrderManageActivity.class);
        load();
        // Seeded counts: seven orders on the first tab and one on the second; the cancel test
        // expects the first to drop to six.
        assertEquals("7", ((android.widget.TextView) manage.findViewById(R.id.tv_item1_number)).getText().toString());
        assertEquals("1", ((android.widget.TextView) manage.findViewById(R.id.tv_item2_number)).getText().toString());
        // The first tab's list is kept and reused by the detail loop after the pager is moved
        // back.
        ListView open = list(manage, 0);
        assertTrue(Ui.texts(Ui.row(open, "SO1001")).containsAll(java.util.Arrays.asList("双人快保", "未支付")));
        // Tapping item2 moves the pager to page 1, and item1 brings it back to 0 before the loop
        // taps rows of the open list.
        Ui.click(manage, R.id.item2);
        assertEquals(1, ((ViewPager) manage.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(Ui.texts(Ui.row(list(manage, 1), "SO1005")).contains("双人快保"));
        Ui.click(manage, R.id.item1);
        assertEquals(0, ((ViewPager) manage.findViewById(R.id.view_pager)).getCurrentItem());
        // Each order code pairs with the status its detail must show and, by the same index, with
        // the screen its type opens; SO1004, for instance, must open EbaoOrderActivity and show
        // 验证有效.
        String[][] cases = {{"SO1002", "待验证"}, {"SO1003", "待验证"}, {"SO1004", "验证有效"}, {"SO1001", "待完成"}};
        Class<?>[] screens = {MaintainOrderActivity.class, SprayPaintOrderActivity.class, EbaoOrderActivity.class, UpkeepOrderActivity.class};
        for (int i = 0; i < cases.length; i++) {
            Ui.tapRow(open, cases[i][0]);
            Activity detail = Ui.next(manage);
            assertEquals(screens[i], detail.getClass());
            load();
            String shown = texts(detail);
            // Every detail must also name the store; the message carries the whole text to show
            // what was found instead.
            assertTrue(cases[i][0] + " " + shown, shown.contains(cases[i][1]) && shown.contains("上海大众徐汇店"));
            // SO1001 is the order listed as 未支付, so its detail is not checked for a code image;
            // the other three must show it as a bitmap.
            if (!"SO1001".equals(cases[i][0])) {
                assertTrue(cases[i][0], ((ImageView) detail.findViewById(R.id.iv_verification_code)).getDrawable()
                        instanceof android.graphics.drawable.BitmapDrawable);
            }
        }
    }

    /** Cancel with a reason from the open tab; the order moves to 已取消 and, being paid, is refunded. */
    @Test
    public void cancelWithReasonMovesOrderToCancelledTab() {
        login();
        OrderManageActivity manage = Ui.start(OrderManageActivity.class);
        load();
        // The cancel button sits on SO1002's own row in the open tab.
        Ui.click(Ui.row(list(manage, 0), "SO1002").findViewById(R.id.bu_cancel_order));
        RefundCauseActivity cause = next(manage, RefundCauseActivity.class);
        ListView reasons = cause.findViewById(R.id.list_cause);
        Ui.click(Ui.row(reasons, 0).findViewById(R.id.ck_check));
        Ui.click(cause, R.id.btn_submit);
        Ui.settle(2000);
        // Submitting finishes the reason screen; the server then holds SO1002 as CANCELLED and
        // lists it among the user's refunds.
        assertTrue(cause.isFinishing());
        assertEquals("CANCELLED", order("SO1002").get("status").getAsString());
        assertTrue(api("/users/myrefundlist?phoneNumber=" + PHONE).toString().contains("SO1002"));
        load();
        // After a reload the open tab's count goes from 7 to 6.
        assertEquals("6", ((android.widget.TextView) manage.findViewById(R.id.tv_item1_number)).getText().toString());
    }

    /** An unpaid in-store order changes to Alipay once; the change button then goes. */
    @Test
    public void changePaymentModeOnce() {
        login();
        // Opens the spray-paint detail straight on SO1003, the unpaid in-store order whose change
        // button is expected visible.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SprayPaintOrderActivity.class);
        intent.putExtra("orderCode", "SO1003");
        SprayPaintOrderActivity detail = Ui.start(intent);
        load();
        View change = detail.findViewById(R.id.btn_change_payway_order);
        assertEquals(View.VISIBLE, change.getVisibility());
        Ui.click(change);
        // Peeking leaves the started intent in place, so the request is kept here for the
        // receiveResult call once the payment screen finishes.
        Intent asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
        PaymentActivity payment = next(detail, PaymentActivity.class);
        Ui.settle(1500);
        ListView modes = payment.findViewById(R.id.lv_payment);
        // Picking the first mode finishes the payment screen with its result intent.
        Ui.clickRow(modes, 0);
        assertTrue(payment.isFinishing());
        // The result is delivered by hand as RESULT_OK, so the detail applies the new mode and
        // updates the server.
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, shadowOf(payment).getResultIntent());
        Ui.settle(2000);
        // The server now holds alipay with paymentChanged set, and the button is gone, so a second
        // change is not offered.
        JsonObject now = order("SO1003");
        assertEquals("alipay", now.getAsJsonObject("paymentMode").get("code").getAsString());
        assertTrue(now.get("paymentChanged").getAsBoolean());
        assertEquals(View.GONE, change.getVisibility());
    }
}
