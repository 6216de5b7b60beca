package com.obrerio.hyc.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.server.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** The booking steps the reservation tests share: store, slot, payment and popups. */
final class Steps {

    private Steps() {
    }

    /**
     * What the tests added to the server's list of the given state field ("orders" or
     * "reservations"): the orders area's seeded entries come first and are left out.
     */
    @SuppressWarnings("unchecked")
    static List<JsonObject> held(Backend server, String field) {
        try {
            java.lang.reflect.Field f = Backend.State.class.getDeclaredField(field);
            f.setAccessible(true);
            List<JsonObject> all = (List<JsonObject>) f.get(server.state());
            return new ArrayList<>(all.subList(server.seed().getAsJsonObject("order").getAsJsonArray(field).size(), all.size()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Places an upkeep order for the seed car at ST01 today straight on the server; returns the reply. */
    static String place(Backend server, String paytype, long usePoints, String slot) {
        try {
            okhttp3.FormBody form = new okhttp3.FormBody.Builder().add("packageCodeList", "UK0111-OIL,UK0111-OF")
                    .add("storeCode", "ST01").add("reservationCode", slot)
                    .add("reservationDate", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()))
                    .add("paytype", paytype).add("reserverName", "张三").add("plateNumber", "沪A12345").add("carTypeCode", "T0111")
                    .add("currentMileage", "12000").add("myCarTypeCode", "MC1001").add("contactTel", "13800000001")
                    .add("usePoints", String.valueOf(usePoints)).build();
            return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.address() + Backend.P + "/order/placeorder")
                    .header("Authorization", "Bearer " + com.obrerio.hyc.common.UserInfoSharedPreferences.getTokenInfo().getAccess_token())
                    .post(form).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static void grantPhoneState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Hands the result the callee set back to the caller, as the system does when it finishes. */
    static void answer(Activity caller, Activity callee) {
        assertEquals(Activity.RESULT_OK, shadowOf(callee).getResultCode());
        shadowOf(caller).receiveResult(callee.getIntent(), Activity.RESULT_OK, shadowOf(callee).getResultIntent());
        Ui.settle(2500);
    }

    /** In the store picker the caller opened, taps the store with this name; returns the picker. */
    static Activity pickStore(Activity caller, String storeName) {
        Activity picker = Ui.next(caller);
        Ui.idleFor(1100);
        Ui.settle(2500);
        ListView list = ((PullToRefreshListView) picker.findViewById(R.id.lv_gh_store)).getRefreshableView();
        for (int i = 0; i < list.getCount(); i++) {
            if (Ui.texts(Ui.row(list, i)).contains(storeName)) {
                Ui.clickRow(list, i);
                Ui.settle(2000);
                return picker;
            }
        }
        throw new AssertionError("no store " + storeName + " in the picker: " + list.getCount() + " rows, hint " + hint());
    }

    /** Picks a store for a reservation screen (or fragment host) and returns the store to it. */
    static void chooseStore(Activity caller, String storeName) {
        Activity picker = pickStore(caller, storeName);
        assertEquals(true, picker.isFinishing());
        answer(caller, picker);
    }

    /** Taps the row of the list (or grid) that shows a text containing the given one. */
    static void tapRow(AbsListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            for (String t : Ui.texts(Ui.row(list, i))) {
                if (t.contains(text)) {
                    Ui.clickRow(list, i);
                    return;
                }
            }
        }
        throw new AssertionError("no row with " + text + " among " + list.getCount() + "; hint " + hint());
    }

    /** Opens the payment modes from the reservation screen and picks the one with this name. */
    static void choosePayment(Activity reservation, String name) {
        Ui.click(reservation, R.id.rl_payment);
        Activity payment = Ui.next(reservation);
        Ui.settle(2000);
        tapRow((ListView) payment.findViewById(R.id.lv_payment), name);
        answer(reservation, payment);
    }

    /** Taps the slot that starts at the given time in the reservation screen's grid. */
    static void chooseSlot(Activity reservation, String beginTime) {
        tapRow((AbsListView) reservation.findViewById(R.id.gv_time), beginTime);
    }

    /** Confirms the date-and-time popup (SelectTime) the screen opened, on its first date and time. */
    static void confirmLatestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        Ui.click(popup.getContentView().findViewById(R.id.p_PopW_Time_Btn_confirm));
    }

    /** The message of the latest hint dialog, or null. */
    static String hint() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        if (message != null && message.getText().length() > 0) {
            return message.getText().toString();
        }
        List<String> texts = Ui.texts(dialog.getWindow().getDecorView());
        return texts.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The n-th (0-based) view with this id under the root, depth first. */
    static View nth(View root, int id, int n) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        assertEquals(true, found.size() > n);
        return found.get(n);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }
}
