/*
 * Runs the complaint flow end to end, starting each test from complaints(), which logs in, opens
 * Home and taps through to the complaint list. The filing test fills the add form and answers the
 * store picker's result directly. A short phone number first gets the form refused, and a valid
 * one gets it submitted. The new complaint is then read back from the backend and from the
 * received tab. A second test opens the detail of a finished complaint and of one in progress to
 * check the satisfaction panel. The last rebuilds the list screen and checks that its pages load
 * again.
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.ui.activity.ComplainSuggestActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.complain.AddComplainActivity;
import com.obrerio.hyc.ui.activity.complain.ComplainDetailActivity;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Filing a complaint from Home, following one and confirming satisfaction.
 */
public class ComplaintTest extends AppTest {

    /**
     * Both idleFor and settle run after reaching the list because its pages begin loading only
     * after a delay, as the recreate test notes.
     */
    private ComplainSuggestActivity complaints() {
        login();
        MainActivity main = Ui.start(MainActivity.class);
        Ui.settle(1000);
        Ui.click(main, R.id.tv_webwx1);
        ComplainSuggestActivity list = Ui.next(main);
        Ui.idleFor(1500);
        Ui.settle(1500);
        return list;
    }

    @Test
    public void aFiledComplaintIsReceived() {
        ComplainSuggestActivity list = complaints();
        Ui.click(list, R.id.addComplain);
        AddComplainActivity form = Ui.next(list);
        Ui.settle(1000); // Glide puts the slots' image back

        // a photo slot opens the photo picker; 取消 closes it
        Ui.click(form, R.id.uploadImage1);
        // The application's shadow gives the most recently shown popup, here the photo picker the
        // slot opened.
        PopupWindow photos = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(photos.isShowing());
        Ui.click(photos.getContentView().findViewById(R.id.tv_cancel));
        assertTrue(!photos.isShowing());

        TextView storeText = (TextView) form.findViewById(R.id.complainStore);
        assertEquals("选择门店", storeText.getText().toString());
        Ui.click(storeText);
        // The store field starts another activity for its choice; the test takes that intent
        // without running it and feeds back a result itself.
        Intent picker = shadowOf(form).getNextStartedActivity();
        // A store with only code and name is enough for the form to display the name and submit
        // it.
        StoreList.Stores store = new Gson().fromJson("{\"storeCode\":\"ST01\",\"storeName\":\"上海大众徐汇店\"}", StoreList.Stores.class);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store", store));
        assertEquals("上海大众徐汇店", storeText.getText().toString());

        ((EditText) form.findViewById(R.id.complainUserName)).setText("张三");
        ((EditText) form.findViewById(R.id.complainUserContact)).setText("1380000");
        ((EditText) form.findViewById(R.id.complainContentEdit)).setText("前台态度不好");
        // 1380000 has only seven digits, so submitting is refused with an alert instead of a
        // request.
        Ui.click(form, R.id.addComplain);
        assertEquals("请输入正确的电话", ((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog()
                .findViewById(android.R.id.message)).getText().toString());

        ((EditText) form.findViewById(R.id.complainUserContact)).setText(PHONE);
        Ui.click(form, R.id.addComplain);
        Ui.settle(1500);
        // A finishing form is the sign the submission went through.
        assertTrue(form.isFinishing());
        // Takes the first entry of the RECEIVED page, where the complaint just filed is expected.
        JsonObject received = get("/complaint/getcomplaintlist?status=RECEIVED&currentPage=0&pageSize=20")
                .getAsJsonArray("complaints").get(0).getAsJsonObject();
        assertEquals("前台态度不好", received.get("comment").getAsString());
        assertEquals("上海大众徐汇店", received.get("storeName").getAsString());
        // the 已受理 tab shows it
        Ui.settle(1500);
        // The first page's list sits inside fragmentContent; only one or more rows is required,
        // since other received complaints may exist.
        PullToRefreshListView received0 = (PullToRefreshListView) list.findViewById(R.id.fragmentContent)
                .findViewById(R.id.lv_order_waitcomplete);
        assertTrue(received0.getRefreshableView().getAdapter().getCount() >= 1);
    }

    @Test
    public void aHandledComplaintIsConfirmedSatisfied() {
        // Used only for the login and Home navigation; the detail screens are started directly by
        // complaint code.
        complaints();
        Activity detail = Ui.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ComplainDetailActivity.class)
                .putExtra("code", "CP0002"));
        Ui.settle(1500);
        assertTrue(Ui.texts(detail.getWindow().getDecorView()).contains("已完成"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.satisfyView).getVisibility());
        // no choice yet: asked for one, nothing sent
        Ui.click(detail, R.id.commitBtn);
        Ui.settle(500);
        assertEquals("请选择是否满意", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.satisfyView).getVisibility());
        Ui.click(detail, R.id.satisfyBtn);
        Ui.click(detail, R.id.commitBtn);
        Ui.settle(1500);
        assertEquals(View.GONE, detail.findViewById(R.id.satisfyView).getVisibility());
        // The backend now stores the choice as SATISFIED.
        assertEquals("SATISFIED", get("/complaint/getcomplaintdetail?code=CP0002").get("resultStatus").getAsString());

        // one still being handled cannot be rated
        Activity processing = Ui.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ComplainDetailActivity.class)
                .putExtra("code", "CP0001"));
        Ui.settle(1500);
        assertEquals(View.GONE, processing.findViewById(R.id.satisfyView).getVisibility());
    }

    @Test
    public void theComplaintListsComeBackWhenTheScreenIsRecreated() {
        // Builds a controllable copy of the list screen from the same intent so it can be
        // recreated; complaints() supplies the login and that intent.
        ActivityController<ComplainSuggestActivity> list = Robolectric.buildActivity(ComplainSuggestActivity.class, complaints().getIntent()).setup();
        Ui.idleFor(1100); // the lists start loading a second after they open
        // Recreating after loading has begun checks that the rebuilt fragments fetch their data
        // again.
        list.recreate();
        Ui.idleFor(1500);
        Ui.settle(1500);
        // the second page asks for its own status (PROCESSING) again
        View processing = list.get().getSupportFragmentManager().getFragments().get(1).getView();
        ListView rows = ((PullToRefreshListView) processing.findViewById(R.id.lv_order_waitcomplete)).getRefreshableView();
        // Starting at the header count skips the list's headers, so this is the first data row.
        assertTrue(Ui.texts(Ui.row(rows, rows.getHeaderViewsCount())).contains("保养等了三个小时。"));
    }
}
