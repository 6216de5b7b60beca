/*
 * Tests two Me tab lists backed by pull-to-refresh views. In the reservation list, a cancel goes
 * through to the server, a row without cancel stays without it, and a detail shows its text and
 * photo grids. In the refund list, a row found by store name opens a detail naming the refund or
 * its order. Each screen is read only after load() lets its delayed first refresh and the reply
 * arrive.
 */
package com.obrerio.hyc.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.insurance.OtherOrderDetailActivity;
import com.obrerio.hyc.ui.activity.me.AdvanceOrderActivity;
import com.obrerio.hyc.ui.activity.me.ReimburseOrderActivity;
import com.obrerio.hyc.ui.activity.me.RefundDetailsActivity;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Other (open) reservations and refunds. */
public class OtherOrdersTest extends OrderTestBase {

    /**
     * Returns the inner ListView of the pull-to-refresh view with the given id.
     */
    private static ListView listOf(android.app.Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** Me's rl_otherserver lists reservations; one is cancelled, another opens with its photos. */
    @Test
    public void otherReservationsCancelAndDetail() {
        login();
        AdvanceOrderActivity advance = Ui.start(AdvanceOrderActivity.class);
        load();
        ListView rows = listOf(advance, R.id.maintain_list);
        // RS3003's row shows no cancel button, while RS3001's does and is tapped next.
        assertEquals(View.GONE, Ui.row(rows, "RS3003").findViewById(R.id.bu_cancel).getVisibility());
        Ui.click(Ui.row(rows, "RS3001").findViewById(R.id.bu_cancel));
        Ui.settle(1000); // the server's answer
        load(); // then the list reloads, 1 s after it
        // The match needs these three fields to appear next to each other, in this order, in the
        // serialized reply. It confirms that RS3001 is now CANCELLEDBYCUSTOMER.
        assertTrue(api("/users/myopenreservelist?phoneNumber=" + PHONE + "&pageNo=0&pageSize=10").toString()
                .contains("\"reserveCode\":\"RS3001\",\"reserveType\":\"OTHERS\",\"reserveStatus\":\"CANCELLEDBYCUSTOMER\""));
        Ui.click(Ui.row(rows, "RS3002").findViewById(R.id.rootView));
        OtherOrderDetailActivity detail = next(advance, OtherOrderDetailActivity.class);
        load();
        assertTrue(texts(detail), texts(detail).contains("左前门刮擦"));
        // The detail's grids hold two damage photos and one accident photo.
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_damage)).getAdapter().getCount());
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_accident)).getAdapter().getCount());
    }

    /** Me's rl_evaluate lists refunds; one opens its detail. */
    @Test
    public void refundsListedAndOpen() {
        login();
        ReimburseOrderActivity refunds = Ui.start(ReimburseOrderActivity.class);
        load();
        // The refund row is found by its store name text, and its rootView is tapped.
        Ui.click(Ui.row(listOf(refunds, R.id.lv_order_list), "上海大众徐汇店").findViewById(R.id.rootView));
        RefundDetailsActivity detail = next(refunds, RefundDetailsActivity.class);
        load();
        String shown = texts(detail);
        // Either the refund code or the order code on screen is accepted as proof that the right
        // detail opened.
        assertTrue(shown, shown.contains("RF4002") || shown.contains("SO1006"));
    }
}
