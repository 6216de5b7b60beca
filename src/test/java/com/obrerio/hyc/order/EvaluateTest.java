/*
 * Tests that an END_USE service order is evaluated from its detail. The order list opens SO1009,
 * and its pay button reads 评价 and opens EvaluateActivity. Four rating bars get four stars each and
 * a text is submitted. The server must then hold the review, and the store's good-comment list
 * must include the text.
 */
package com.obrerio.hyc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.me.EvaluateActivity;
import com.obrerio.hyc.ui.activity.me.OrderManageActivity;
import com.obrerio.hyc.ui.activity.me.order.UpkeepOrderActivity;

import org.junit.Test;

/**
 * Evaluating a finished service order: the order's detail offers 评价 once the work is done
 * (END_USE), which opens the evaluation with the order's type and code.
 */
public class EvaluateTest extends OrderTestBase {

    @Test
    public void evaluateFinishedServiceOrder() {
        login();
        OrderManageActivity manage = Ui.start(OrderManageActivity.class);
        load();
        // load() lets the list's delayed first refresh run before the row for SO1009 is looked up.
        Ui.tapRow(list(manage, 0), "SO1009");
        UpkeepOrderActivity detail = next(manage, UpkeepOrderActivity.class);
        load();
        // For this finished order the btn_pay button carries the 评价 label instead of a pay action.
        assertEquals("评价", ((TextView) detail.findViewById(R.id.btn_pay)).getText().toString());
        Ui.click(detail, R.id.btn_pay);
        EvaluateActivity evaluate = next(detail, EvaluateActivity.class);
        Ui.settle(2500);
        for (int id : new int[] {R.id.store_ratingbar, R.id.rest_ratingbar, R.id.attitude_ratingbar, R.id.overall_ratingbar}) {
            // Child index 3 is the fourth star, so every bar is set to 4. The server check below
            // expects a rating starting with 4.
            Ui.click(((ViewGroup) evaluate.findViewById(id)).getChildAt(3));
        }
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("师傅很专业");
        Ui.click(evaluate, R.id.btn_submit);
        Ui.settle(3000);
        assertEquals("评论提交成功", dialog());
        String reviews = api("/order/review?orderCode=SO1009").toString();
        // The prefix "rating":"4 matches 4 however the server formats it. Passing reviews as the
        // message shows the reply when the check fails.
        assertTrue(reviews, reviews.contains("师傅很专业") && reviews.contains("\"rating\":\"4"));
        // The text must also appear among the store ST01's good comments, fetched in one page of
        // up to 50.
        String comments = api("/stores/getstorecommentlist?storeCode=ST01&currentPage=0&pageSize=50&queryType=good").toString();
        assertTrue(comments, comments.contains("师傅很专业"));
    }
}
