package com.obrerio.hyc.shop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.server.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the shop tests share: calls to the server as the logged-in user, the popup and dialog on
 * screen, list rows, and a look at the orders the server holds.
 */
abstract class ShopTestSupport extends AppTest {

    /** Calls the server with the stored user token; POST when a body is wanted. */
    JsonObject call(String pathAndQuery, boolean post) {
        Request.Builder request = new Request.Builder().url(server.address() + Backend.P + pathAndQuery)
                .header("Authorization", "Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token());
        if (post) {
            request.post(RequestBody.create(null, new byte[0]));
        }
        try {
            return JsonParser.parseString(new OkHttpClient().newCall(request.build()).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    JsonObject cart() {
        return call("/carts/getCart", false);
    }

    /** The orders placed since the reset (the orders area's seeded ones come first and are left out). */
    @SuppressWarnings("unchecked")
    List<JsonObject> orders() {
        try {
            Field orders = Backend.State.class.getDeclaredField("orders");
            orders.setAccessible(true);
            List<JsonObject> all = (List<JsonObject>) orders.get(server.state());
            return all.subList(server.seed().getAsJsonObject("order").getAsJsonArray("orders").size(), all.size());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The rate types (home/getratetype) belong to the ratings area; until that area's route is in,
     * this puts a plain one in its place (never over a route that is there).
     */
    @SuppressWarnings("unchecked")
    void rateTypesRoute() {
        try {
            Field routes = Backend.class.getDeclaredField("routes");
            routes.setAccessible(true);
            Class<?> route = Class.forName("com.obrerio.hyc.server.Backend$Route");
            Object answer = Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route}, (proxy, method, args) ->
                    JsonParser.parseString("{\"rateTypes\":[{\"rateTypeCode\":\"1\",\"rateTypeName\":\"服务\",\"isActive\":true,\"score\":\"0\"},"
                            + "{\"rateTypeCode\":\"2\",\"rateTypeName\":\"技术\",\"isActive\":true,\"score\":\"0\"},"
                            + "{\"rateTypeCode\":\"3\",\"rateTypeName\":\"环境\",\"isActive\":true,\"score\":\"0\"},"
                            + "{\"rateTypeCode\":\"4\",\"rateTypeName\":\"价格\",\"isActive\":true,\"score\":\"0\"}]}"));
            ((Map<String, Object>) routes.get(server)).putIfAbsent(Backend.P + "/home/getratetype", answer);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        return popup;
    }

    static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static String message() {
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /** Taps the dialog's OK and lets the looper run. */
    static void confirm() {
        Ui.click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** The row view at the position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of every row of the list, in order, each row bound afresh. */
    @SuppressWarnings("unchecked")
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(Ui.texts(holder.itemView));
        }
        return texts;
    }

    static List<String> rows(android.widget.ListView list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(Ui.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }


    /** Hands the result of a picker that has finished back to the screen that started it. */
    static void returnResult(Activity caller, Activity picker) {
        org.junit.Assert.assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.idle();
    }

    static String text(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView()).toString();
    }

    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        return intent;
    }
}
