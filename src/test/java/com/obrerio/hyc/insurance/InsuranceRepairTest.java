/*
 * Reports an insurance repair with photos and books it, then checks what the server keeps. The
 * repair form uploads each picked photo, and the upload's code lands in the form's private
 * damagedCode or accidentCode list, which codes() reads by reflection. fetch() loads a code's
 * image from the server by HTTP. Submitting the form opens ReservationInfoActivity, where store
 * and advisor come back as faked picker results before the reservation is sent. Each kind holds
 * four photos, and deleting one in InsuranceImageActivity removes its code from the list and its
 * image from the server. An empty description stops the form before anything starts.
 */
package com.obrerio.hyc.insurance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.ui.activity.ReservationSuccessActivity;
import com.obrerio.hyc.ui.activity.insurance.InsuranceImageActivity;
import com.obrerio.hyc.ui.activity.insurance.InsuranceRepairActivity;
import com.obrerio.hyc.ui.activity.insurance.ReservationInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * An insurance repair: the form with its photos (uploaded, viewed, deleted), the insurer's
 * line, then the booking form and the reservation.
 */
public class InsuranceRepairTest extends InsuranceTestBase {

    @Before
    public void permissions() {
        // JUnit runs the base class's @Before first, so the city and the seed counts are set
        // before these permissions are granted and the user logs in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        login();
    }

    /** Taps an empty photo slot, picks "album" and returns the photo as the gallery would. */
    private void addPhoto(Activity form, int slot, String name) {
        // The slot must be empty: a full slot opens the viewer instead of the picker popup.
        Ui.click(form, slot);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(picker.getContentView().findViewById(R.id.tv_photo));
        // The picker starts the gallery for a result; the test answers it with a RESULT_OK intent
        // whose data is a JPEG written by photo(), then settles so the upload can finish.
        ShadowActivity.IntentForResult gallery = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo(name))));
        Ui.settle(1500);
    }

    @SuppressWarnings("unchecked")
    private static List<String> codes(Activity form, String field) {
        try {
            // Field.get returns the form's own list, not a copy, so a list read once keeps showing
            // later additions and deletions.
            java.lang.reflect.Field f = InsuranceRepairActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return (List<String>) f.get(form);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes a test failure rather than an exception the
            // test must declare.
            throw new AssertionError(e);
        }
    }

    @Test
    public void reportsARepairWithPhotosAndBooksIt() throws Exception {
        InsuranceRepairActivity form = Ui.start(InsuranceRepairActivity.class);
        assertTrue(screen(form).contains("朗逸 2020款 1.5L 自动舒适版"));
        addPhoto(form, R.id.iv1_damaged_upload, "damage");
        addPhoto(form, R.id.iv1_accident_upload, "scene");
        // Each kind has one photo at this point, so entry 0 is the code the upload just answered.
        String damaged = codes(form, "damagedCode").get(0);
        String scene = codes(form, "accidentCode").get(0);

        // the server keeps the bytes and serves them back at an absolute URL
        Response upload = fetch(damaged);
        // The server answers the upload's code with 200 and more than 100 bytes.
        assertEquals(200, upload.status);
        assertTrue(upload.bytes.length > 100);
        // The first two bytes are the JPEG start-of-image marker, so the stored bytes are the JPEG
        // the test picked.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{upload.bytes[0], upload.bytes[1]});

        // the insurer's line: a confirm dialog, then the dial intent
        Ui.click(form, R.id.rl_phone);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The confirm button is a view inside the custom dialog, not a dialog button, so it is
        // found by id.
        Ui.click(dialog.findViewById(R.id.tv_confirm));
        Intent call = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000", call.getDataString());

        ((EditText) form.findViewById(R.id.et_accident)).setText("倒车时撞到路桩，后保险杠凹陷");
        // With a description filled in, submit opens the booking form instead of showing a hint.
        Ui.click(form, R.id.btn_submit);
        ReservationInfoActivity info = Ui.next(form);
        Ui.settle(1500);

        // store and advisor come back from their pickers
        Ui.click(info, R.id.rl_gh_store);
        // The store picker's started intent is answered directly with a Stores built from JSON, so
        // ST01 is what the reservation must carry.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("store",
                new Gson().fromJson("{storeCode:'ST01',storeName:'上海大众徐汇店'}", StoreList.Stores.class)));
        Ui.settle(1000);
        Ui.click(info, R.id.ll_more_select);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("serviceadvisor",
                new Gson().fromJson("{code:'SA01',name:'王顾问',grade:'金牌',orderCount:12}", ServiceAdvisorList.Serviceadvisor.class)));
        // The name field is focused before the time row is tapped, as confirmTime() expects.
        focus(info, R.id.et_name);
        Ui.click(info, R.id.rl_time);
        confirmTime();
        Ui.click(info, R.id.rl_choose);
        // The insurer popup's content view is the ListView itself; row 1 shows 平安保险, which the
        // reservation sends as PINGAN.
        ListView insurers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("平安保险", insurers.getAdapter().getItem(1));
        Ui.clickRow(insurers, 1);
        ((EditText) info.findViewById(R.id.et_car_num_reser)).setText("沪A12345");
        Ui.click(info, R.id.btn_submit);
        Ui.settle(2000);

        // addMyOpenReservation (the reservations area) keeps the reservation with the photos
        List<JsonObject> held = held("reservations");
        assertEquals(1, held.size());
        JsonObject reservation = held.get(0);
        assertEquals("INSURANCE_REPAIR", reservation.get("reserveType").getAsString());
        // With one photo per kind, each pictures field equals that single upload code.
        assertEquals(damaged, reservation.get("damagedPictures").getAsString());
        assertEquals(scene, reservation.get("incidentPictures").getAsString());
        assertEquals("PINGAN", reservation.get("insuranceName").getAsString());
        assertEquals("SA01", reservation.get("serviceCode").getAsString());
        assertEquals("ST01", reservation.get("storeCode").getAsString());
        Intent success = shadowOf(info).getNextStartedActivity();
        // hint() is the failure message, so a refused submit reports the dialog text instead of a
        // bare null.
        assertNotNull(hint(), success);
        assertEquals(ReservationSuccessActivity.class.getName(), success.getComponent().getClassName());
    }

    @Test
    public void fourPhotosFillAKindAndADeletedOneFreesItsSlot() throws Exception {
        InsuranceRepairActivity form = Ui.start(InsuranceRepairActivity.class);
        int[] slots = {R.id.iv1_damaged_upload, R.id.iv2_damaged_upload, R.id.iv3_damaged_upload, R.id.iv4_damaged_upload};
        for (int i = 0; i < slots.length; i++) {
            addPhoto(form, slots[i], "damage" + i);
        }
        List<String> damaged = codes(form, "damagedCode");
        assertEquals(4, damaged.size());
        // Damaged photos go only into damagedCode; the accident list stays empty.
        assertEquals(0, codes(form, "accidentCode").size());

        // a full slot opens the viewer, not the picker: four is the most a kind holds
        Ui.click(form, R.id.iv3_damaged_upload);
        // The full slot started InsuranceImageActivity, and the next started activity is taken as
        // that viewer.
        InsuranceImageActivity viewer = Ui.next(form);
        // The third code is read before the delete, because the list shrinks when the delete
        // result arrives.
        String third = damaged.get(2);
        Ui.click(viewer, R.id.image_delete);
        // Robolectric does not return the viewer's result on its own, so the form's pending
        // for-result intent is answered with the viewer's result code and intent.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        Ui.settle(1500);

        assertEquals(3, codes(form, "damagedCode").size());
        assertTrue(!codes(form, "damagedCode").contains(third));
        // The deleted image now gets 404 while an untouched one still gets 200, so the delete
        // reached the server for that code alone.
        assertEquals(404, fetch(third).status);
        assertEquals(200, fetch(damaged.get(0)).status);
        // the freed slot takes a new photo again
        addPhoto(form, R.id.iv3_damaged_upload, "again");
        // The new upload brings the list back to 4.
        assertEquals(4, codes(form, "damagedCode").size());
    }

    @Test
    public void theFormNeedsADescription() {
        // With nothing filled in, submit shows 请填写需求 and starts no screen.
        InsuranceRepairActivity form = Ui.start(InsuranceRepairActivity.class);
        Ui.click(form, R.id.btn_submit);
        assertEquals("请填写需求", hint());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
    }

    /**
     * The status and body bytes of one image request.
     */
    private static class Response {
        int status;
        byte[] bytes;
    }

    /** Loads a photo the way Glide would, from the URL the upload answered. */
    private Response fetch(String code) throws Exception {
        Response response = new Response();
        // A plain GET to /insurance/image with the code as query parameter on the server's
        // address; the body is read in full.
        okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.address() + "/insurance/image?code=" + code).build()).execute();
        response.status = r.code();
        response.bytes = r.body().bytes();
        return response;
    }
}
