/*
 * Tests the version check MainActivity makes at start-up. serverOffers rewrites the server's
 * appversion entry before each start, so that start sees the new offer. dialogSaying finds shown
 * dialogs by their message text. One test accepts the offer and the non-wifi prompt and expects an
 * APK install intent through the app's file provider. The other expects no offer for versions "1"
 * and "0", and a dialog that cannot be dismissed for a forced "3".
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Self-update: MainActivity asks the server for the latest version when it starts.
 */
public class UpdateTest extends AppTest {

    private void serverOffers(String version, String type) {
        // Changes the seed object in place, so the offer holds for every later request in the
        // test. appFile points at the test server's download route.
        JsonObject app = server.seed().getAsJsonObject("appversion");
        app.addProperty("lastVersion", version);
        app.addProperty("appUpdateType", type);
        app.addProperty("appFile", server.address() + "/download/hyc.apk");
    }

    /** The last dialog shown with the text (other screens may show their own). */
    private static AlertDialog dialogSaying(String text) {
        // Scans every dialog shown so far and keeps the last one whose message matches. It returns
        // null when none matches. Dialogs without a message view are skipped.
        AlertDialog found = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            if (message != null && message.getText().toString().equals(text)) {
                found = (AlertDialog) dialog;
            }
        }
        return found;
    }

    private static boolean offered() {
        return dialogSaying("检测到更高版本，是否更新？") != null;
    }

    @Test
    public void aHigherVersionIsDownloadedAndHandedToTheInstaller() {
        serverOffers("2", "NORMAL");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage permissions and install requests are allowed before MainActivity starts, so the
        // download and hand-off steps can run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Ui.start(MainActivity.class);
        Ui.settle(1500);
        Ui.click(dialogSaying("检测到更高版本，是否更新？").getButton(AlertDialog.BUTTON_POSITIVE));
        // The non-wifi prompt appears only after the update is accepted, so these two clicks must
        // come in this order.
        Ui.click(dialogSaying("检测到您处于非wifi状态，是否继续？").getButton(AlertDialog.BUTTON_POSITIVE));
        Ui.settle(2000);

        // The last activity started from MainActivity is the installer hand-off: a VIEW intent
        // with the APK type and the app's file provider authority.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.obrerio.hyc.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void theSameOrAnOlderVersionOffersNothingAndAForcedOneCannotBeDismissed() {
        serverOffers("1", "FORCE_UPDATE");
        Ui.start(MainActivity.class);
        Ui.settle(1500);
        // offered() looks at every dialog shown so far. The checks for "1" and "0" must therefore
        // come before the start that offers "3", or its dialog would count.
        assertFalse(offered());

        serverOffers("0", "FORCE_UPDATE");
        Ui.start(MainActivity.class);
        Ui.settle(1500);
        assertFalse(offered());

        serverOffers("3", "FORCE_UPDATE");
        Ui.start(MainActivity.class);
        Ui.settle(1500);
        AlertDialog dialog = dialogSaying("检测到更高版本，是否更新？");
        assertTrue(dialog.isShowing());
        // Under FORCE_UPDATE the dialog is showing and its shadow reports it as not cancelable.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
