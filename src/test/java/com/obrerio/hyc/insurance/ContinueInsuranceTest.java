/*
 * Books an insurance renewal through the 续保 page of OtherReservationActivity under Robolectric.
 * The test finds the ContinueInsuranceFragment's view, answers the store picker with a built
 * store, and sets a time and description. It then checks that submitting without an insurer is
 * refused, and that with one the server's reservations area holds the booking and
 * ReservationSuccessActivity opens. The focus, confirmTime, hint and held helpers are inherited
 * from the base.
 */
package com.obrerio.hyc.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.ui.activity.OtherReservationActivity;
import com.obrerio.hyc.ui.activity.ReservationSuccessActivity;
import com.obrerio.hyc.ui.fragment.reservation.ContinueInsuranceFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * An insurance renewal: the 续保 tab of the other reservations, with the insurer list.
 */
public class ContinueInsuranceTest extends InsuranceTestBase {

    @Test
    public void reservesARenewalWithAnInsurer() {
        login();
        OtherReservationActivity other = Ui.start(OtherReservationActivity.class);
        Ui.click(other, R.id.tv_other5);
        // Waits so the page's fragment is attached before it is searched for.
        Ui.settle(1500);
        View tab = null;
        // Looks through the attached fragments for the renewal one; if several matched, the last
        // one wins.
        for (Fragment f : other.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContinueInsuranceFragment) {
                tab = f.getView();
            }
        }
        assertNotNull(tab);

        Ui.click(tab.findViewById(R.id.rl_gh_store));
        // Answers the store picker's pending result directly with a store parsed from lenient
        // JSON, so no picker screen runs.
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("store", new Gson().fromJson("{storeCode:'ST01',storeName:'上海大众徐汇店'}", StoreList.Stores.class)));
        focus(other, tab.findViewById(R.id.et_desc));
        Ui.click(tab.findViewById(R.id.rl_time));
        confirmTime();
        ((EditText) tab.findViewById(R.id.et_desc)).setText("交强险和商业险下月到期，想续保");
        // the insurer is required
        Ui.click(tab.findViewById(R.id.btn_usedcar));
        // Every other field is filled, so the refusal can only come from the missing insurer.
        assertEquals("请选择保险公司", hint());

        Ui.click(tab.findViewById(R.id.rl_cho));
        // The insurer choices come up as a popup whose content view is the list itself, with three
        // rows.
        ListView insurers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, insurers.getAdapter().getCount());
        // Row 2 is the third insurer, which the server later records as CPIC.
        Ui.clickRow(insurers, 2);
        Ui.click(tab.findViewById(R.id.btn_usedcar));
        Ui.settle(2000);

        // addMyOpenReservation (the reservations area) keeps it
        List<JsonObject> held = held("reservations");
        // Exactly one reservation is stored, typed INSURANCE, with the chosen insurer, the store
        // from the picker result and the logged-in user's name.
        assertEquals(1, held.size());
        assertEquals("INSURANCE", held.get(0).get("reserveType").getAsString());
        assertEquals("CPIC", held.get(0).get("insuranceName").getAsString());
        assertEquals("ST01", held.get(0).get("storeCode").getAsString());
        assertEquals("张三", held.get(0).get("reservePerson").getAsString());
        Intent success = shadowOf(other).getNextStartedActivity();
        // The hint text is the failure message, so a refused submit shows why no success screen
        // started.
        assertNotNull(hint(), success);
        assertEquals(ReservationSuccessActivity.class.getName(), success.getComponent().getClassName());
    }
}
