/*
 * Tests mall orders in OrderListActivity: the status text in each tab's rows, switching tabs, and
 * the detail with products, state and redemption code. It also covers an order just placed through
 * the cart routes, where cancel is offered, and how a cancelled paid order is refunded and
 * restocked. A third test opens a reviewed product's review from the order detail. The lists are
 * read through OrderTestBase's list(), and the server through api().
 */
package com.obrerio.hyc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.RefundCauseActivity;
import com.obrerio.hyc.ui.activity.shop.OrderListActivity;
import com.obrerio.hyc.ui.activity.shop.ShopOrderDetailActivity;

import org.junit.Test;

/** Mall orders: the tabs and the detail, cancel or refund where the code allows. */
public class MallOrderTest extends OrderTestBase {

    /**
     * Me's rl_shopstore opens the tabs; an order opens with its products, state and redemption
     * code; so does one the cart just placed.
     */
    @Test
    public void mallOrdersListedAndOpenWithCode() {
        login();
        OrderListActivity orders = Ui.start(OrderListActivity.class);
        load();
        ListView all = list(orders, 0);
        // In the first tab, MO2001's row shows 待支付.
        assertTrue(Ui.texts(Ui.row(all, "MO2001")).contains("待支付"));
        Ui.click(orders, R.id.item2);
        // Tapping item2 moves the pager to page 1, and item1 moves it back to 0. list(orders, 1)
        // reads the second fragment's list.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(Ui.texts(Ui.row(list(orders, 1), "MO2002")).contains("待核销"));
        Ui.click(orders, R.id.item1);
        assertEquals(0, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
        Ui.tapRow(all, "MO2002");
        ShopOrderDetailActivity detail = next(orders, ShopOrderDetailActivity.class);
        load();
        String shown = texts(detail);
        assertTrue(shown, shown.contains("空调清洗") && shown.contains("待核销"));
        // The redemption code is shown as an image, so the check is only that a drawable is set.
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_verification_code)).getDrawable());

        // the cart's checkout (carts/placeorder, as ShoppingCartPop sends it)
        api("/carts/addEntry?code=P1003&qty=1");
        // The order is placed directly through the server, and its code is taken from the reply.
        // OrderListActivity is then started again so the new order is listed.
        String placed = api("/carts/placeorder?products=P1003&storeCode=ST02&usePoints=0").get("orderCode").getAsString();
        orders = Ui.start(OrderListActivity.class);
        load();
        Ui.tapRow(list(orders, 0), placed);
        detail = next(orders, ShopOrderDetailActivity.class);
        load();
        shown = texts(detail);
        assertTrue(shown, shown.contains("精致洗车") && shown.contains("上海别克浦东店") && shown.contains("待支付"));
    }

    /** Cancel is offered while awaiting payment or use, not once used; a paid order cancelled is refunded and restocked. */
    @Test
    public void cancelOnlyWhereAllowedAndRefundPaidOrder() {
        login();
        OrderListActivity orders = Ui.start(OrderListActivity.class);
        load();
        ListView all = list(orders, 0);
        // The cancel button is shown for MO2001 and hidden for MO2003 and MO2005.
        assertEquals(View.VISIBLE, Ui.row(all, "MO2001").findViewById(R.id.bu_cancel_order).getVisibility());
        assertEquals(View.GONE, Ui.row(all, "MO2003").findViewById(R.id.bu_cancel_order).getVisibility());
        assertEquals(View.GONE, Ui.row(all, "MO2005").findViewById(R.id.bu_cancel_order).getVisibility());
        // The stock of P1002 is read before cancelling. Afterwards it must be exactly one higher,
        // the one unit of the cancelled MO2002.
        int stock = api("/product/detail/P1002").get("stockNumber").getAsInt();
        Ui.click(Ui.row(all, "MO2002").findViewById(R.id.bu_cancel_order));
        RefundCauseActivity cause = next(orders, RefundCauseActivity.class);
        ListView reasons = cause.findViewById(R.id.list_cause);
        // Checks the second reason in the list before submitting. Once the server replies, the
        // screen closes.
        Ui.click(Ui.row(reasons, 1).findViewById(R.id.ck_check));
        Ui.click(cause, R.id.btn_submit);
        Ui.settle(2000);
        assertTrue(cause.isFinishing());
        assertEquals("CANCELLED", api("/onlineShop/order/onlineShopOrderDetails?orderCode=MO2002").get("orderStatus").getAsString());
        String refunds = api("/users/myrefundlist?phoneNumber=" + PHONE).toString();
        // The refund list must name MO2002 with the ONLINE_SHOP type.
        assertTrue(refunds, refunds.contains("MO2002") && refunds.contains("ONLINE_SHOP"));
        assertEquals(stock + 1, api("/product/detail/P1002").get("stockNumber").getAsInt());
        // The server also refuses to cancel MO2003 when called directly, not just the hidden
        // button.
        assertTrue(api("/onlineShop/order/cancelOnlineShopOrder?orderCode=MO2003&refundReason=x").toString().contains("该订单不能取消"));
    }

    /** A redeemed, reviewed product of an order opens its review for reading. */
    @Test
    public void reviewedProductOpensItsReview() {
        login();
        // The detail screen is opened straight from an intent carrying the order code, without
        // going through the list.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class);
        intent.putExtra("orderCode", "MO2004");
        ShopOrderDetailActivity detail = Ui.start(intent);
        load();
        ListView products = detail.findViewById(R.id.lv_order_detail);
        View product = Ui.row(products, 0);
        assertTrue(Ui.texts(product).contains("查看评价"));
        // rl_to_evaluate on a product row showing 查看评价 opens EvaluateDetailActivity, which shows
        // the stored review text.
        Ui.click(product.findViewById(R.id.rl_to_evaluate));
        android.app.Activity review = next(detail, com.obrerio.hyc.ui.activity.shop.EvaluateDetailActivity.class);
        Ui.settle(2500);
        assertTrue(texts(review), texts(review).contains("很好用"));
    }
}
