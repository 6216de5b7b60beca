package com.obrerio.hyc.insurance;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.SysConfigSharedPreferences;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Shared steps of the insurance tests: what the server holds, the date popup, tapping a view by
 * its text, and a real JPEG to pick from the gallery.
 */
public abstract class InsuranceTestBase extends AppTest {

    /** How many orders and reservations the seed holds: held() lists only what a test adds. */
    private int seededOrders;
    private int seededReservations;

    @Before
    public void city() {
        SysConfigSharedPreferences.setCityCode("上海");
        seededOrders = all("orders").size();
        seededReservations = all("reservations").size();
    }

    /** What the test added to a shared list of the server's state (orders, reservations). */
    protected List<JsonObject> held(String name) {
        List<JsonObject> all = all(name);
        return new ArrayList<>(all.subList(name.equals("orders") ? seededOrders : seededReservations, all.size()));
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> all(String name) {
        try {
            Field field = server.state().getClass().getDeclaredField(name);
            field.setAccessible(true);
            synchronized (server.state()) {
                return new ArrayList<>((List<JsonObject>) field.get(server.state()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user is in the field (the time pickers hide the keyboard of the focused view). */
    protected static void focus(Activity activity, int id) {
        focus(activity, activity.findViewById(id));
    }

    protected static void focus(Activity activity, View field) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
    }

    /** Confirms the date-and-time popup the screen opened last (tomorrow, 10:30 by default). */
    protected static void confirmTime() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no time popup", popup);
        Ui.click(popup.getContentView().findViewById(R.id.p_PopW_Time_Btn_confirm));
    }

    protected static List<String> screen(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView());
    }

    /** The message of the hint dialog shown last, or null. */
    protected static String hint() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            return null;
        }
        CharSequence message = shadowOf(dialog).getMessage();
        if (message != null && message.length() > 0) {
            return message.toString();
        }
        List<String> texts = Ui.texts(dialog.getWindow().getDecorView());
        return texts.toString();
    }

    /** A small real JPEG in the app's cache, as a photo in the gallery. */
    protected static File photo(String name) {
        try {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, (x * 4) << 16 | (y * 5) << 8 | name.length() * 20);
                }
            }
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
            ImageIO.write(image, "jpg", file);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
