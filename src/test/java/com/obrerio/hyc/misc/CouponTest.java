/*
 * Walks from Me to the coupon screen, which lists the user's cars, and checks its two ways in.
 * Tapping the first car opens its coupon details with two entries. Tapping the second car starts
 * binding with that car's code. The card-number search finds one coupon for a known number and
 * shows the server's message in an alert for an unknown one. coupons() handles login and
 * navigation, and search() opens the number screen and runs one query.
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.me.BindingCarActivity;
import com.obrerio.hyc.ui.activity.me.CardFavorableActivity;
import com.obrerio.hyc.ui.activity.me.CardFavorableDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Coupons per car (a bound car shows its coupons, an unbound one leads to binding) and coupons
 * by card number.
 */
public class CouponTest extends AppTest {

    private CardFavorableActivity coupons() {
        login();
        MainActivity main = Ui.start(MainActivity.class);
        Ui.settle(1000);
        // The Me tab holds the coupon entry, so it is opened before rl_favorable is clicked.
        Ui.click(main, R.id.ll_main_me);
        Ui.click(main, R.id.rl_favorable);
        return Ui.next(main);
    }

    /** Opens the search by card number from the coupons screen and searches the number. */
    private static Activity search(CardFavorableActivity cars, String number) {
        Ui.click(cars, R.id.btn_search_withnum);
        Activity byNumber = Ui.next(cars);
        Ui.click(byNumber, R.id.et_search);
        ((EditText) byNumber.findViewById(R.id.et_search)).setText(number);
        Ui.click(byNumber, R.id.btn_search);
        // Lets the search reply arrive before the caller inspects the list or dialog.
        Ui.settle(1500);
        return byNumber;
    }

    @Test
    public void aBoundCarShowsItsCouponsAndAnUnboundOneLeadsToBinding() {
        CardFavorableActivity cars = coupons();
        ListView list = (ListView) cars.findViewById(R.id.list_car);
        Ui.clickRow(list, 0);
        Activity details = Ui.next(cars);
        assertEquals(CardFavorableDetailsActivity.class, details.getClass());
        Ui.settle(1500);
        assertEquals(2, ((ListView) details.findViewById(R.id.list_car)).getAdapter().getCount());

        // Row 1 is a car without coupons, so instead of details the screen asks to bind it.
        Ui.clickRow(list, 1);
        // The started intent is read without being run; its CAR extra carries the tapped car.
        Intent binding = shadowOf(cars).getNextStartedActivity();
        assertEquals(BindingCarActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("MC1002", ((UserInfo.MycarType) binding.getSerializableExtra("CAR")).getMycarTypeCode());
    }

    @Test
    public void aCardNumberFindsItsCouponAndAnUnknownOneShowsTheServersMessage() {
        CardFavorableActivity cars = coupons();
        Activity byNumber = search(cars, "8800003");
        assertEquals(1, ((ListView) byNumber.findViewById(R.id.list_car)).getAdapter().getCount());

        // a reply hides the search bar: another number is searched from a new visit
        byNumber.finish();
        search(cars, "1234567");
        assertEquals("未查询到该卡号的卡券", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString());
    }
}
