package com.obrerio.hyc.order;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.server.Backend;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the order tests: reading the server as the user, and the order lists. */
public abstract class OrderTestBase extends AppTest {

    private final OkHttpClient http = new OkHttpClient();

    /** GETs a user route (path and query after the prefix) with the logged-in user's token. */
    protected JsonObject api(String pathAndQuery) {
        return call(Backend.P + pathAndQuery);
    }

    /** A store-side change of an order (the server's dev route), e.g. "orderCode=X&status=Y". */
    protected JsonObject dev(String query) {
        return call("/_dev/orders/status?" + query);
    }

    private JsonObject call(String path) {
        try {
            String body = http.newCall(new Request.Builder().url(server.address() + path)
                    .header("Authorization", "Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token())
                    .build()).execute().body().string();
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's view of a service order: myorderdetailinfo. */
    protected JsonObject order(String code) {
        return api("/users/myorderdetailinfo?phoneNumber=" + PHONE + "&orderCode=" + code);
    }

    /** Lets a screen's delayed first refresh (1 s) run and its reply arrive. */
    protected static void load() {
        Ui.idleFor(1100);
        Ui.settle(2000);
    }

    /** The list view inside the pull-to-refresh list of the fragment at the given page. */
    protected static ListView list(FragmentActivity activity, int page) {
        java.util.List<ListView> lists = new java.util.ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.lv_order_waitcomplete);
            if (view != null) {
                lists.add(((PullToRefreshListView) view).getRefreshableView());
            }
        }
        return lists.get(page);
    }

    /** The message of the dialog shown last, or "". */
    protected static String dialog() {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage());
    }

    /** The screen the given one started last, checked to be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        T next = Ui.next(from);
        org.junit.Assert.assertEquals(cls, next.getClass());
        return next;
    }

    protected static String texts(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView()).toString();
    }
}
