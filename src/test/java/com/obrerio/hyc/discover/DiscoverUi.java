package com.obrerio.hyc.discover;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.server.Backend;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the Discover and Home web-entry tests share: list gestures, dialogs and server reads. */
final class DiscoverUi {

    private DiscoverUi() {
    }

    /** Waits out a grid's first load: the reply, the refresh it posts after 1 s, and that reply. */
    static void firstLoad() {
        Ui.settle(1500);
        Ui.idleFor(1100);
        Ui.settle(2000);
    }

    /** Scrolls the list to its end and drags it up past the loading row, as a user loads more. */
    static void pullUp(PullToRefreshBase<? extends AbsListView> ptr) {
        AbsListView list = ptr.getRefreshableView();
        for (int i = 0; i < 50 && list.canScrollVertically(1); i++) {
            list.scrollListBy(100);
            Ui.idle();
        }
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() - 5;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 720, 0));
        Ui.settle(2000);
    }

    /** The message of the latest AlertDialog (hint or confirm). */
    static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Taps OK on the latest AlertDialog. */
    static void confirm() {
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A GET on the replacement server, as JSON. */
    static JsonElement get(Backend server, String path) {
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.address() + path).build())
                    .execute().body().string();
            return JsonParser.parseString(body);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
