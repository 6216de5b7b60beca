/*
 * Walks the Me tab's two car lists under Robolectric against the inherited test back end. A bound
 * car's row opens its insurance records or extended warranty, and an unbound car's bind link
 * starts BindingCarActivity with that car. Screen texts are read with the inherited screen helper
 * after a wait for the reply. The second test holds the Backend.shared() lock while a second
 * warranty screen is built and torn down, so its request is only answered after the screen is
 * destroyed.
 */
package com.obrerio.hyc.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.server.Backend;
import com.obrerio.hyc.ui.activity.CarListActivity;
import com.obrerio.hyc.ui.activity.me.BindingCarActivity;
import com.obrerio.hyc.ui.activity.me.CartCarListActivity;
import com.obrerio.hyc.ui.activity.me.DelayInsuranceActivity;
import com.obrerio.hyc.ui.activity.me.InsuranceRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * A car's insurance history and its extended warranty, from the Me tab's car lists; an
 * unbound car leads to binding.
 */
public class CarRecordsTest extends InsuranceTestBase {

    @Test
    public void showsABoundCarsInsuranceHistory() {
        login();
        // Started with FLAG true, the list's row tap opens InsuranceRecordActivity, as the next
        // steps check.
        CarListActivity cars = Ui.start(new Intent(RuntimeEnvironment.getApplication(), CarListActivity.class).putExtra("FLAG", true));
        ListView list = (ListView) cars.findViewById(R.id.list_car);
        Ui.click(Ui.row(list, 0).findViewById(R.id.root));
        InsuranceRecordActivity records = Ui.next(cars);
        Ui.settle(1500);
        List<String> shown = screen(records);
        // The joined screen text is the failure message; the policy number, kind and insurer must
        // each appear as a whole text.
        assertTrue(shown.toString(), shown.contains("PDAA202431010000000101") && shown.contains("商业险") && shown.contains("中国人保"));

        // the unbound car leads to binding it
        Ui.click(Ui.row(list, 1).findViewById(R.id.tv_bind));
        Intent bind = shadowOf(cars).getNextStartedActivity();
        assertEquals(BindingCarActivity.class.getName(), bind.getComponent().getClassName());
        // The car handed to binding is the second row's car, code MC1002, passed as a serializable
        // extra.
        assertEquals("MC1002", ((UserInfo.MycarType) bind.getSerializableExtra("CAR")).getMycarTypeCode());
    }

    @Test
    public void showsABoundCarsExtendedWarranty() {
        login();
        CartCarListActivity cars = Ui.start(CartCarListActivity.class);
        ListView list = (ListView) cars.findViewById(R.id.list_car);
        Ui.click(Ui.row(list, 0).findViewById(R.id.root));
        DelayInsuranceActivity warranty = Ui.next(cars);
        Ui.settle(1500);
        List<String> shown = screen(warranty);
        assertTrue(shown.toString(), shown.contains("动力总成延保") && shown.contains("24个月") && shown.contains("100000"));

        // left with the system back before the answer came: the answer no longer reaches it
        ActivityController<DelayInsuranceActivity> left;
        synchronized (Backend.shared()) { // the back end answers once the screen is gone
            // setup creates, starts and resumes the screen, so its request goes out while the back
            // end is held.
            left = Robolectric.buildActivity(DelayInsuranceActivity.class, warranty.getIntent()).setup();
            left.get().onBackPressed();
            // The screen is destroyed inside the lock, so it is gone before any answer can be
            // produced.
            left.pause().stop().destroy();
        }
        // Once the lock is released the waiting answer arrives, and the destroyed screen's field
        // must stay empty.
        Ui.settle(1500);
        assertEquals("", ((TextView) left.get().findViewById(R.id.tv_server_kind)).getText().toString());
    }
}
