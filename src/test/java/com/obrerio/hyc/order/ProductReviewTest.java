/*
 * Drives one mall order from purchase through a first review and a follow-up review, checking what
 * the product's row offers at each stage. The order is created and moved along through api and dev
 * calls, while the review steps go through the order detail, review and follow-up screens. The
 * order code sits in a field so each new detail screen opens the same order, and the checks hold
 * only in the order written.
 */
package com.obrerio.hyc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.shop.EvaluateDetailActivity;
import com.obrerio.hyc.ui.activity.shop.ShopEvaluateActivity;
import com.obrerio.hyc.ui.activity.shop.ShopOrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Reviewing a product of a mall order once the store has handed it over, then adding to the
 * review; the order's row offers each step in turn.
 */
public class ProductReviewTest extends OrderTestBase {

    /**
     * Set once the order is placed; productRow must not run before that, or the detail gets a null
     * orderCode.
     */
    private String placed;

    /**
     * Starts a new detail screen on each call, so the row reflects the order's current state
     * rather than an earlier list; row 0 is the single product bought.
     */
    private View productRow() {
        ShopOrderDetailActivity detail = Ui.start(new Intent(RuntimeEnvironment.getApplication(), ShopOrderDetailActivity.class)
                .putExtra("orderCode", placed));
        load();
        ListView products = (ListView) detail.findViewById(R.id.lv_order_detail);
        return Ui.row(products, 0);
    }

    /**
     * Taps the child at index 3 of the bar's group; with all four bars tapped this way, the
     * product's averageScore then reads 4.0.
     */
    private static void rate(Activity screen, int bar) {
        Ui.click(((ViewGroup) screen.findViewById(bar)).getChildAt(3));
    }

    @Test
    public void aBoughtProductIsReviewedThenAddedTo() {
        login();
        // bought from the cart and paid: nothing to review until the store hands it over
        api("/carts/addEntry?code=P1003&qty=1");
        placed = api("/carts/placeorder?products=P1003&storeCode=ST02&usePoints=0").get("orderCode").getAsString();
        // Paid and awaiting use is not enough: the row's review entry stays hidden.
        dev("orderCode=" + placed + "&paymentStatus=PAID&status=AWAITING_USEING");
        assertEquals(View.GONE, productRow().findViewById(R.id.rl_to_evaluate).getVisibility());
        // Picking the product up completes the order, which is what shows the review entry.
        dev("orderCode=" + placed + "&pickup=P1003");
        assertEquals("COMPLETED", api("/onlineShop/order/onlineShopOrderDetails?orderCode=" + placed).get("orderStatus").getAsString());
        View row = productRow();
        assertTrue(Ui.texts(row).contains("评价"));
        Ui.click(row.findViewById(R.id.rl_to_evaluate));
        ShopEvaluateActivity review = next((Activity) row.getContext(), ShopEvaluateActivity.class);
        Ui.settle(1500);
        ((EditText) review.findViewById(R.id.et_evaluate)).setText("机油很好");
        Ui.click(review, R.id.btn_submit_evaluate);
        // Text without any star is refused with this dialog, so the bars must be set before the
        // second submit.
        assertEquals("请至少选择一星", dialog());
        rate(review, R.id.store_ratingbar);
        rate(review, R.id.rest_ratingbar);
        rate(review, R.id.attitude_ratingbar);
        rate(review, R.id.overall_ratingbar);
        Ui.click(review, R.id.btn_submit_evaluate);
        Ui.settle(2000);
        assertEquals("评论提交成功", dialog());
        String shown = api("/products/productReviews?productCode=P1003&currentPage=0&pageSize=50&queryType=good").toString();
        assertTrue(shown, shown.contains("机油很好"));
        assertEquals("4.0", api("/product/detail/P1003").get("averageScore").getAsString());

        // After the first review the same rl_to_evaluate view leads to the follow-up review
        // instead.
        row = productRow();
        assertTrue(Ui.texts(row).contains("去追评"));
        Ui.click(row.findViewById(R.id.rl_to_evaluate));
        EvaluateDetailActivity more = next((Activity) row.getContext(), EvaluateDetailActivity.class);
        Ui.settle(2000);
        // the store's phone comes from the order (getOrderDetails), not an error
        assertTrue(((TextView) more.findViewById(R.id.tv_add_phone1)).getText().toString().contains("021-60000002"));
        ((EditText) more.findViewById(R.id.et_evaluate)).setText("用了一个月依然很好");
        Ui.click(more, R.id.btn_submit);
        Ui.settle(2000);
        // Once the follow-up is in, the row only offers viewing the reviews.
        assertTrue(Ui.texts(productRow()).contains("查看评价"));
    }
}
