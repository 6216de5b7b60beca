/*
 * Tests the rating of a dealer job. From the Me tab's badges, 待评价 opens AllRateActivity, whose
 * first fragment opens order DBM001. Four rating bars and a text are filled in and submitted, and
 * the server's counts and stored rating are checked. The same screen is then reopened with
 * isAddRating to add to the rating. A second test checks that the rating lists still open DBM001
 * after AllRateActivity is recreated.
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.AllRateActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.fragment.RateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Rating a finished dealer job from the Me tab's 待评价, then adding to the rating.
 */
public class RatingTest extends AppTest {

    /**
     * The stars argument is 1-based: stars 5 clicks child index 4 of the rating bar. This assumes
     * the bar's children are its stars in order.
     */
    private static void rate(Activity job, int bar, int stars) {
        ViewGroup ratingBar = (ViewGroup) job.findViewById(bar);
        Ui.click(ratingBar.getChildAt(stars - 1));
    }

    @Test
    public void aFinishedJobIsRatedThenAddedTo() {
        login();
        MainActivity main = Ui.start(MainActivity.class);
        Ui.settle(1000);
        Ui.click(main, R.id.ll_main_me);
        Ui.settle(1500);
        // the counters' badges: one job rated before, one waiting
        TextView reviewed = (TextView) main.findViewById(R.id.readedBadge);
        assertEquals(View.VISIBLE, reviewed.getVisibility());
        assertEquals("1", reviewed.getText().toString());
        // The reviewed badge reads 1 and the waiting badge reads 1, which is the state before
        // rating.
        assertEquals("1", ((TextView) main.findViewById(R.id.unReadBadge)).getText().toString());
        Ui.click(main, R.id.notRate);
        AllRateActivity rates = Ui.next(main);
        Ui.idleFor(1500);
        Ui.settle(1500);
        RateFragment waiting = (RateFragment) rates.getSupportFragmentManager().getFragments().get(0);
        // Fragment 0 is the waiting list. Its onListClicked(0, 0) is called directly instead of
        // tapping a row, and it opens the first job.
        waiting.onListClicked(0, 0);
        Activity job = Ui.next(rates);
        Ui.settle(1500);
        assertEquals("DBM001", job.getIntent().getStringExtra("orderNo"));

        ((EditText) job.findViewById(R.id.rateContent)).setText("师傅很专业");
        Ui.click(job, R.id.addComplain);
        // Text alone is not enough: submitting before any star is chosen only shows a toast asking
        // for the 服务态度 rating.
        assertEquals("请选择服务态度评分", ShadowToast.getTextOfLatestToast());
        rate(job, R.id.service_ratingbar, 5);
        rate(job, R.id.repair_ratingbar, 4);
        rate(job, R.id.speed_ratingbar, 4);
        rate(job, R.id.evn_ratingbar, 3);
        Ui.click(job, R.id.addComplain);
        Ui.settle(1500);
        // With all four bars set, submitting closes the job screen.
        assertTrue(job.isFinishing());
        JsonObject counts = get("/bw/gethomedbmreview");
        // The counts move from 1 reviewed and 1 waiting to 2 and 0.
        assertEquals(2, counts.get("reviewedCount").getAsInt());
        assertEquals(0, counts.get("unReviewedCount").getAsInt());
        JsonObject review = get("/bw/getdbmorderdetail?orderCode=DBM001").getAsJsonObject("customerReview");
        // The ratings given were 5, 4, 4 and 3. Since 5 was given only once, the first stored
        // entry being 5.0 ties it to the service bar.
        assertEquals("5.0", review.getAsJsonArray("rateDetails").get(0).getAsJsonObject().get("rating").getAsString());

        // Reopens the same activity class for DBM001 with isAddRating set. After submitting only a
        // text, the order's hasAddtional flag must be true.
        Activity more = Ui.start(new Intent(job, job.getClass()).putExtra("orderNo", "DBM001").putExtra("isAddRating", true));
        Ui.settle(1500);
        ((EditText) more.findViewById(R.id.rateContent)).setText("一周后车况良好");
        Ui.click(more, R.id.addComplain);
        Ui.settle(1500);
        assertTrue(get("/bw/getdbmorderdetail?orderCode=DBM001").get("hasAddtional").getAsBoolean());
    }

    @Test
    public void theRatingListsComeBackWhenTheScreenIsRecreated() {
        login();
        ActivityController<AllRateActivity> rates = Robolectric.buildActivity(AllRateActivity.class).setup();
        Ui.idleFor(1100); // the lists start loading a second after they open
        // The screen is recreated only after the lists have loaded. The click below then goes to
        // the recreated activity's fragment, so it proves the lists were loaded again.
        rates.recreate();
        Ui.idleFor(1500);
        Ui.settle(1500);
        ((RateFragment) rates.get().getSupportFragmentManager().getFragments().get(0)).onListClicked(0, 0);
        assertEquals("DBM001", shadowOf(rates.get()).getNextStartedActivity().getStringExtra("orderNo"));
    }
}
