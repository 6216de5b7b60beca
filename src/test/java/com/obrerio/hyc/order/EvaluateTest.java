package com.obrerio.hyc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.me.EvaluateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * O4: evaluating a finished service order. The screens hide the buttons that lead here (the
 * detail's 评价 for END_USE and the 已完成 row's), so the test starts EvaluateActivity with the
 * extras those buttons build.
 */
public class EvaluateTest extends OrderTestBase {

    @Test
    public void evaluateFinishedServiceOrder() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        intent.putExtra("TYPE", "MAINTENANCE");
        intent.putExtra("ORDERID", "SO1009");
        EvaluateActivity evaluate = Ui.start(intent);
        Ui.settle(2500);
        for (int id : new int[] {R.id.store_ratingbar, R.id.rest_ratingbar, R.id.attitude_ratingbar, R.id.overall_ratingbar}) {
            Ui.click(((ViewGroup) evaluate.findViewById(id)).getChildAt(3));
        }
        ((EditText) evaluate.findViewById(R.id.et_evaluate)).setText("师傅很专业");
        Ui.click(evaluate, R.id.btn_submit);
        Ui.settle(3000);
        assertEquals("评论提交成功", dialog());
        String reviews = api("/order/review?orderCode=SO1009").toString();
        assertTrue(reviews, reviews.contains("师傅很专业") && reviews.contains("\"rating\":\"4"));
        String comments = api("/stores/getstorecommentlist?storeCode=ST01&currentPage=0&pageSize=50&queryType=good").toString();
        assertTrue(comments, comments.contains("师傅很专业"));
    }
}
