package com.obrerio.hyc.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.server.Backend;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.shadows.ShadowAlertDialog;

/** Small steps the store and picker tests share: tapping list rows, reading dialogs, returning results. */
final class StoreUi {

    private StoreUi() {
    }

    /** Taps the first view with the id inside the RecyclerView's item at the position. */
    static void tapItem(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        Ui.click(holder.itemView.findViewById(id));
    }

    /** The texts the row at the adapter position shows (built by the list's adapter). */
    static String rowText(AbsListView list, int position) {
        return String.join(" ", Ui.texts(list.getAdapter().getView(position, null, list)));
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return shadowOf(dialog).getMessage().toString();
    }

    static void confirmDialog() {
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Starts what the screen started for a result, and hands that screen's result back to it. */
    static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Ui.next(from);
    }

    static void returnResult(Activity caller, Activity picker) {
        assertEquals(true, picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.idle();
    }

    /** The logged-in user's cars as the server now holds them (its userinfo answer). */
    static List<Map<String, Object>> serverCars(Backend server) {
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.address() + Backend.P + "/users/userinfo")
                    .header("Authorization", "Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token())
                    .build()).execute().body().string();
            Map<String, Object> user = new Gson().fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cars = (List<Map<String, Object>>) user.get("mycarTypes");
            return cars;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
