package com.obrerio.hyc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.AlipayAnswer;
import com.google.gson.JsonObject;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.PaySuccessActivity;
import com.obrerio.hyc.ui.activity.me.order.UpkeepOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Paying from an order's detail: pay sign, the gateway stand-in, the server's pay result; points
 * that cover the whole price; the 30-minute window.
 */
public class PaymentTest extends OrderTestBase {

    @After
    public void gatewayUnpaid() {
        AlipayAnswer.paid(false);
    }

    private ActivityController<UpkeepOrderActivity> detail(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpkeepOrderActivity.class);
        intent.putExtra("orderCode", code);
        ActivityController<UpkeepOrderActivity> controller = Robolectric.buildActivity(UpkeepOrderActivity.class, intent).setup();
        load();
        return controller;
    }

    /** Taps 支付, lets the gateway answer, and comes back from it as the user does. */
    private void payThroughGateway(ActivityController<UpkeepOrderActivity> controller) {
        Ui.click(controller.get(), R.id.btn_pay);
        Ui.settle(2000);
        controller.pause().resume();
        Ui.settle(2000);
    }

    /** The gateway answers unpaid (the stand-in's default): the order stays unpaid and the app says so. */
    @Test
    public void unpaidGatewayLeavesOrderUnpaid() {
        login();
        ActivityController<UpkeepOrderActivity> controller = detail("SO1001");
        payThroughGateway(controller);
        assertEquals("支付失败", dialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertEquals("NOTPAID", order("SO1001").get("paymentStatus").getAsString());
    }

    /** A gateway set to paid (from the test) tells the server; the app then shows PaySuccessActivity. */
    @Test
    public void paidGatewayReachesPaySuccess() {
        login();
        AlipayAnswer.paid(true);
        ActivityController<UpkeepOrderActivity> controller = detail("SO1001");
        payThroughGateway(controller);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        JsonObject now = order("SO1001");
        assertEquals("PAID", now.get("paymentStatus").getAsString());
        assertEquals("ON_VALIDATION", now.get("status").getAsString());
        assertEquals(246, api("/users/userinfo").get("points").getAsInt());
    }

    /** Points cover the whole price: "allpoints", paid at once without a gateway. */
    @Test
    public void pointsPayTheWholePrice() {
        login();
        ActivityController<UpkeepOrderActivity> controller = detail("SO1007");
        Ui.click(controller.get(), R.id.btn_pay);
        Ui.settle(2000);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("PAID", order("SO1007").get("paymentStatus").getAsString());
    }

    /** When the 30-minute window ends the pay button goes (here and in the list), and the server refuses to pay. */
    @Test
    public void countdownHidesPayWhenWindowEnds() throws InterruptedException {
        login();
        dev("orderCode=SO1001&payWindowLeft=20");
        UpkeepOrderActivity screen = detail("SO1001").get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.countDownView).getVisibility());
        for (int i = 0; i < 25 && screen.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(1000);
            Ui.idleFor(1000);
        }
        assertEquals(View.GONE, screen.findViewById(R.id.btn_pay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.countDownView).getVisibility());
        assertTrue(api("/order/pay?orderId=SO1001&payType=alipay").toString().contains("订单已超过支付时间"));
        com.obrerio.hyc.ui.activity.me.OrderManageActivity manage = Ui.start(com.obrerio.hyc.ui.activity.me.OrderManageActivity.class);
        load();
        java.util.List<String> row = Ui.texts(Ui.row(list(manage, 0), "SO1001"));
        assertTrue(row.toString(), !row.contains("支付") && !row.contains("剩余支付时间"));
    }
}
