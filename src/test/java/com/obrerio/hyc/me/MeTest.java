/*
 * Drives the Me tab of MainActivity and the screens it opens, then checks the server's state over
 * HTTP. openMe() logs in, starts MainActivity into the main field and returns the Me fragment's
 * view; meTab() reselects it after other screens and clears shown dialogs. Screens are reached
 * with open(), and gallery, crop and picker answers are faked with receiveResult. serverGet() and
 * its helpers read back what was saved, using the access token the app stored. storeProfile()
 * rewrites the locally stored profile to set up cases such as a missing name or ten cars. meTab()
 * needs main set first.
 */
package com.obrerio.hyc.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.server.Backend;
import com.obrerio.hyc.ui.activity.AboutActivity;
import com.obrerio.hyc.ui.activity.CarListActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.activity.me.BindUserctivity;
import com.obrerio.hyc.ui.activity.me.BindingCarActivity;
import com.obrerio.hyc.ui.activity.me.MaintainDetailActivity;
import com.obrerio.hyc.ui.activity.me.MeMessageActivity;
import com.obrerio.hyc.ui.activity.me.MineCarActivity;
import com.obrerio.hyc.ui.activity.me.ReferrerActivity;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.ui.fragment.MeFragment;
import com.obrerio.hyc.view.wheelview.WheelView;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * What the Me tab of the main screen offers itself, against the back-end replacement: profile,
 * cars, binding, daily sign-in, referrer, maintenance history and about.
 */
public class MeTest extends AppTest {

    /**
     * Set by openMe() or directly by a test; meTab() and the open(main, ...) calls need it.
     */
    private MainActivity main;

    /** Logs in, opens the app's main screen and its Me tab; returns the Me tab's view. */
    private View openMe() {
        // Login comes first, since the main screen and the Me tab load the stored user.
        login();
        main = Ui.start(MainActivity.class);
        Ui.settle(1000);
        return meTab();
    }

    private View meTab() {
        // Tapping home first makes the Me tap a change of tab each time, including calls after
        // returning from another screen.
        Ui.click(main, R.id.ll_main_home);
        Ui.click(main, R.id.ll_main_me);
        Ui.settle(1500);
        // Dialogs left from loading are dismissed and the shown list reset, so a later dialog()
        // search sees only newer dialogs.
        dismissDialogs();
        // The tab's view is taken from whichever fragment is a MeFragment; without one the test
        // fails here.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    private static void dismissDialogs() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Clears ShadowDialog's record of shown dialogs, not only their visibility.
        ShadowDialog.reset();
    }

    /** Taps the view and returns the screen it started. */
    private <T extends Activity> T open(Activity from, View view) {
        // Ui.next(from) returns the activity that the tap started from the given screen.
        Ui.click(view);
        return Ui.next(from);
    }

    /** The shown dialog with the message (other screens' load errors may show besides it). */
    private static AlertDialog dialog(String message) {
        // Messages of the other showing alert dialogs are collected only for the failure message.
        List<String> shown = new java.util.ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                // String.valueOf turns a null message into "null" instead of throwing, so dialogs
                // without a message are skipped.
                String text = String.valueOf(shadowOf((AlertDialog) d).getMessage());
                if (text.equals(message)) {
                    return (AlertDialog) d;
                }
                shown.add(text);
            }
        }
        throw new AssertionError("no dialog \"" + message + "\" among " + shown);
    }

    private static void tapOk(String message) {
        // Presses the positive button of the showing alert dialog with that exact message.
        Ui.click(dialog(message).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static View withText(View root, String text) {
        // A depth-first search that matches the whole text exactly; the first match in child order
        // wins, and null means no view has it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger swipe from right to left across the row. */
    private static void swipeLeft(ListView list, View row) {
        // The touch stays on the row's vertical center. For a list 480 wide it goes down at x=475,
        // moves 47 px left in each of 10 steps 10 ms apart to x=5, and lifts at x=5 at 120 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        int w = list.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w - 5, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, w - 5 - i * (w - 10) / 10f, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 5, y, 0));
        // Lets the swipe's layout changes run before the menu is checked.
        Ui.idle();
    }

    /** What the server answers the logged-in user on a GET (the app's token). */
    private JsonObject serverGet(String path) {
        try {
            // Backend.P is put between the server address and the path, and the Bearer token is
            // the one the login stored.
            String body = new OkHttpClient().newCall(new Request.Builder().url(server.address() + Backend.P + path)
                    .header("Authorization", "Bearer " + UserInfoSharedPreferences.getAccessToken()).build())
                    .execute().body().string();
            // The body must be a JSON object; a network error becomes a test failure.
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private JsonObject serverUser() {
        return serverGet("/users/userinfo");
    }

    private JsonObject serverCar(String code) {
        // A linear search of the user's mycarTypes by mycarTypeCode; null means the server no
        // longer holds the car.
        for (JsonElement car : serverUser().getAsJsonArray("mycarTypes")) {
            if (car.getAsJsonObject().get("mycarTypeCode").getAsString().equals(code)) {
                return car.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores a profile as the app keeps it, changed by the given JSON fields. */
    private static void storeProfile(String json) {
        Gson gson = new Gson();
        // The stored UserInfo goes through Gson to a JSON tree, each given top-level field
        // replaces its value, and the result is stored back. For example, mycarTypes replaces the
        // whole car array, and a blank firstName clears only the name.
        JsonObject user = gson.toJsonTree(UserInfoSharedPreferences.getUserInfo()).getAsJsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            user.add(e.getKey(), e.getValue());
        }
        UserInfoSharedPreferences.setUser(gson.fromJson(user, UserInfo.class));
    }

    private static File jpeg(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A black 64 by 64 JPEG in the cache directory.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    // Profile

    @Test
    public void editsTheProfileWithAGalleryAvatarAndBindsTheMember() throws Exception {
        View me = openMe();
        MeMessageActivity form = open(main, me.findViewById(R.id.bu_edit));
        // Camera and storage permissions are granted only after the form opens, before the avatar
        // steps need them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ((TextView) form.findViewById(R.id.et_user_name)).setText("王五");
        Ui.click(form, R.id.et_gender);
        View genderPopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) genderPopup.findViewById(R.id.sex)).setCurrentItem(1);
        Ui.click(genderPopup.findViewById(R.id.PopW_Time_Btn_confirm));
        assertEquals("女", ((TextView) form.findViewById(R.id.et_gender)).getText().toString());
        // Ticking ck_bind makes the save also bind the member, which shows as a non-empty pbId and
        // the label 已绑定用户.
        Ui.click(form, R.id.ck_bind);

        // avatar: gallery, then uCrop
        Ui.click(form, R.id.tv_upload_image);
        PopupWindow imagePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(imagePopup.getContentView().findViewById(R.id.tv_photo));
        Intent gallery = shadowOf(form).getNextStartedActivity();
        // The picker must start ACTION_PICK; it is answered with a fresh JPEG, after which the
        // form starts uCrop.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("picked.jpg"))));
        Intent crop = shadowOf(form).getNextStartedActivity();
        // The form sets the output URI for uCrop. Since uCrop never runs here, the test writes a
        // JPEG to that path itself and then returns the URI as uCrop's result.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        assertNotNull("uCrop was not started", cropped);
        File croppedFile = new File(cropped.getPath());
        // REPLACE_EXISTING lets the copy overwrite any file already at the crop output path.
        Files.copy(jpeg("crop-source.jpg").toPath(), croppedFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        Ui.click(form, R.id.bu_save);
        Ui.settle(3000);
        dialog("修改信息成功");
        // The save answer is the dialog 修改信息成功 and the bind label 已绑定用户.
        assertEquals("已绑定用户", ((TextView) form.findViewById(R.id.tv_bind)).getText().toString());

        JsonObject user = serverUser();
        assertEquals("王五", user.get("firstName").getAsString());
        assertEquals("女", user.get("gender").getAsString());
        assertFalse(user.get("pbId").getAsString().isEmpty());
        String avatar = user.get("headImageUrl").getAsString();
        // The avatar URL is absolute and on the server's address, so it can be fetched as is.
        assertTrue(avatar, avatar.startsWith(server.address() + "/"));
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        // The server serves back byte for byte the cropped file, so the upload sent the crop
        // output unchanged.
        assertArrayEquals(Files.readAllBytes(croppedFile.toPath()), served);

        // back on the Me tab: the new name, and the stored avatar URL it loads
        form.finish();
        // Back on the Me tab, the new name must show, and the stored profile must hold the same
        // avatar URL the server returned.
        me = meTab();
        assertTrue(Ui.texts(me).contains("王五"));
        assertEquals(avatar, UserInfoSharedPreferences.getUserInfo().getHeadImageUrl());
    }

    @Test
    public void profileFormRefusesAMissingNameOrGenderBeforeSending() {
        login();
        // a new registrant's profile: no name, no gender; reached from RegisterSuccessActivity
        storeProfile("{\"firstName\":\"\",\"firstname\":\"\",\"gender\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeMessageActivity.class).putExtra("FLAG", "REGIS");
        MeMessageActivity form = Ui.start(intent);
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_skip).getVisibility());

        Ui.click(form, R.id.bu_save);
        // The name is checked before the gender: only after a name is entered does the gender hint
        // appear.
        dialog("请填写用户名");
        ((TextView) form.findViewById(R.id.et_user_name)).setText("王五");
        Ui.click(form, R.id.bu_save);
        dialog("请填写性别");
        Ui.settle(500);
        // The server still holds 张三, so neither refused save sent anything.
        assertEquals("张三", serverUser().get("firstName").getAsString());
    }

    // Cars

    @Test
    public void listsTheCarsSwipeDeletesOneAndOffersTheCarPicker() {
        View me = openMe();
        MineCarActivity cars = open(main, me.findViewById(R.id.rl_check_carlist));
        com.baoyz.swipemenulistview.SwipeMenuListView list =
                (com.baoyz.swipemenulistview.SwipeMenuListView) cars.findViewById(R.id.list_car);
        // The default user has two cars, in this order.
        assertTrue(Ui.texts(Ui.row(list, 0)).contains("朗逸 2020款 1.5L 自动舒适版"));
        assertTrue(Ui.texts(Ui.row(list, 1)).contains("英朗 2021款 1.5L 自动精英型"));

        swipeLeft(list, Ui.row(list, 1));
        // The delete item is found by its text in row 1 once the swipe has opened it; its parent
        // is the row's menu.
        View delete = withText(Ui.row(list, 1), "删除");
        assertEquals("the swipe opens the row's menu", View.VISIBLE, ((View) delete.getParent()).getVisibility());
        Ui.click(delete);
        Ui.settle(1500);
        assertNull(serverCar("MC1002"));
        assertNotNull(serverCar("MC1001"));
        // The adapter also counts the add-button footer, so footers are subtracted to count the
        // cars.
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        // The locally stored car list shrinks along with the server's.
        assertEquals(1, UserInfoSharedPreferences.getMyCarList().size());

        // two cars added through the car picker; deleting the second one added takes that car alone
        addCar(open(cars, list.findViewById(R.id.bu_add_car)), 0);
        addCar(open(cars, list.findViewById(R.id.bu_add_car)), 1);
        // The car list is opened again so it loads the three cars.
        cars = open(main, me.findViewById(R.id.rl_check_carlist));
        list = (com.baoyz.swipemenulistview.SwipeMenuListView) cars.findViewById(R.id.list_car);
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        // first is the name of server car 1, the first car added, because 朗逸 is car 0.
        String first = serverUser().getAsJsonArray("mycarTypes").get(1).getAsJsonObject().get("mycarTypeName").getAsString();
        // Row 2 is the second car added, the one deleted here.
        swipeLeft(list, Ui.row(list, 2));
        Ui.click(withText(Ui.row(list, 2), "删除"));
        Ui.settle(1500);
        List<String> names = new java.util.ArrayList<>();
        for (JsonElement car : serverUser().getAsJsonArray("mycarTypes")) {
            names.add(car.getAsJsonObject().get("mycarTypeName").getAsString());
        }
        // Only the second added car is gone; 朗逸 and the first added car remain, in order.
        assertEquals(java.util.Arrays.asList("朗逸 2020款 1.5L 自动舒适版", first), names);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        // The stored list keeps the first added car at index 1.
        assertEquals(first, UserInfoSharedPreferences.getMyCarList().get(1).getMycarTypeName());
    }

    /** Adds 本田's car type at the position through the brand, series and type pickers. */
    private static void addCar(Activity brands, int type) {
        // open() must have reached the brand picker; each picker screen gets time to load its list
        // before a row is tapped.
        assertEquals(SelectAutoBrandActivity.class, brands.getClass());
        Ui.settle(1500);
        Ui.clickRow((ListView) brands.findViewById(R.id.lv_brand_list), 3);
        Activity series = Ui.next(brands);
        Ui.settle(1500);
        Ui.clickRow((ListView) series.findViewById(R.id.lv_series), 0);
        Activity types = Ui.next(series);
        Ui.settle(1500);
        // Type position 0 or 1 selects different car types; the final settle lets the add reach
        // the server.
        Ui.clickRow((ListView) types.findViewById(R.id.lv_cartype), type);
        Ui.settle(2000);
    }

    @Test
    public void withTenCarsTheListOffersNoAddButton() {
        login();
        main = Ui.start(MainActivity.class);
        // The tab is built from the original profile before the local car list is replaced.
        View me = meTab();
        JsonArray ten = new JsonArray();
        for (int i = 0; i < 10; i++) {
            // Each of the ten cars copies the first stored car with a new code, MC2000 to MC2009,
            // and they are stored locally only.
            JsonObject car = new Gson().toJsonTree(UserInfoSharedPreferences.getMyCarList().get(0)).getAsJsonObject();
            car.addProperty("mycarTypeCode", "MC" + (2000 + i));
            ten.add(car);
        }
        JsonObject cars = new JsonObject();
        cars.add("mycarTypes", ten);
        storeProfile(cars.toString());
        MineCarActivity screen = open(main, me.findViewById(R.id.rl_check_carlist));
        ListView list = (ListView) screen.findViewById(R.id.list_car);
        assertEquals(10, list.getAdapter().getCount());
        // With ten cars the list has no footer, so no add button exists anywhere on the screen.
        assertEquals(0, list.getFooterViewsCount());
        assertNull(screen.findViewById(R.id.bu_add_car));
    }

    // Binding a car

    private BindingCarActivity openBinding(MineCarActivity cars, int position) {
        ListView list = (ListView) cars.findViewById(R.id.list_car);
        // The row's bind label must read 绑定, meaning the car is not yet bound, before it is
        // tapped.
        View bind = Ui.row(list, position).findViewById(R.id.tv_bind);
        assertEquals("绑定", ((TextView) bind).getText().toString().trim());
        return open(cars, bind);
    }

    private static View bindPage(BindingCarActivity binding, int page) {
        ViewPager pager = (ViewPager) binding.findViewById(R.id.vp_bind_car);
        // Page 0 is the own-car page; its fragment's view holds the name, plate and VIN fields.
        return ((Fragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page)).getView();
    }

    @Test
    public void bindsACarWithPlateAndVinThenUnbindsIt() {
        View me = openMe();
        MineCarActivity cars = open(main, me.findViewById(R.id.rl_check_carlist));
        BindingCarActivity binding = openBinding(cars, 1);
        View self = bindPage(binding, 0);
        // The owner's name is filled in from the profile.
        assertEquals("张三", ((TextView) self.findViewById(R.id.userNameEdit)).getText().toString());
        ((TextView) self.findViewById(R.id.et_car_number)).setText("沪B54321");
        ((TextView) self.findViewById(R.id.et_vpn)).setText("LSGPC52U6AF000002");
        Ui.click(self.findViewById(R.id.bu_submit));
        Ui.settle(2500);
        // A successful bind finishes the binding screen.
        assertTrue(binding.isFinishing());
        JsonObject car = serverCar("MC1002");
        assertTrue(car.get("isbound").getAsBoolean());
        assertEquals("沪B54321", car.get("plateNumber").getAsString());
        // Binding gives the car a non-empty vehicleInternalCode on the server.
        assertFalse(car.get("vehicleInternalCode").getAsString().isEmpty());

        // the list shows the server's state; 解绑 unbinds
        cars = open(main, me.findViewById(R.id.rl_check_carlist));
        ListView list = (ListView) cars.findViewById(R.id.list_car);
        // On a bound car the same label unbinds, after the confirm dialog below.
        Ui.click(Ui.row(list, 1).findViewById(R.id.tv_bind));
        tapOk("是否解绑车辆？");
        Ui.settle(2500);
        assertFalse(serverCar("MC1002").get("isbound").getAsBoolean());
        // After unbinding, the row shows 绑定 again.
        assertEquals("绑定", ((TextView) Ui.row(list, 1).findViewById(R.id.tv_bind)).getText().toString().trim());
    }

    @Test
    public void aVinThatIsNot17CharactersIsRefusedBeforeSending() {
        View me = openMe();
        BindingCarActivity binding = openBinding(open(main, me.findViewById(R.id.rl_check_carlist)), 1);
        View self = bindPage(binding, 0);
        ((TextView) self.findViewById(R.id.et_car_number)).setText("沪B54321");
        ((TextView) self.findViewById(R.id.et_vpn)).setText("LSGPC52U6AF00000");
        Ui.click(self.findViewById(R.id.bu_submit));
        dialog("请输入17位VIN码");
        Ui.settle(500);
        // The form refuses the VIN itself, and the server's car stays unbound.
        assertFalse(serverCar("MC1002").get("isbound").getAsBoolean());
    }

    @Test
    public void theBindingFormComesBackWhenTheScreenIsRecreated() {
        View me = openMe();
        MineCarActivity cars = open(main, me.findViewById(R.id.rl_check_carlist));
        Ui.click(Ui.row((ListView) cars.findViewById(R.id.list_car), 1).findViewById(R.id.tv_bind));
        // The binding screen is built by hand from the intent the list started, so recreate() can
        // destroy and rebuild it with saved state.
        ActivityController<BindingCarActivity> binding = Robolectric.buildActivity(BindingCarActivity.class, shadowOf(cars).getNextStartedActivity()).setup();
        binding.recreate();
        Ui.idle();
        // the restored own-car page keeps the locked name and the car
        View self = binding.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("张三", ((TextView) self.findViewById(R.id.userNameEdit)).getText().toString());
        // The restored name field is still filled and still cannot take focus.
        assertFalse(self.findViewById(R.id.userNameEdit).isFocusable());
        ((TextView) self.findViewById(R.id.et_car_number)).setText("沪B54321");
        ((TextView) self.findViewById(R.id.et_vpn)).setText("LSGPC52U6AF000002");
        Ui.click(self.findViewById(R.id.bu_submit));
        Ui.settle(2500);
        // The restored form binds the car just as a fresh one does.
        assertTrue(serverCar("MC1002").get("isbound").getAsBoolean());
    }

    @Test
    public void withoutANameBindingOwnCarGoesThroughTheProfileStep() {
        View me = openMe();
        // The local profile loses name and gender after the tab is open, so the binding page sees
        // no name.
        storeProfile("{\"firstName\":\"\",\"firstname\":\"\",\"gender\":\"\"}");
        BindingCarActivity binding = openBinding(open(main, me.findViewById(R.id.rl_check_carlist)), 1);
        Ui.click(bindPage(binding, 0).findViewById(R.id.bu_submit));
        tapOk("绑定本人车辆需要先完善个人信息");
        BindUserctivity profile = Ui.next(binding);
        // Confirming the prompt opens BindUserctivity and finishes the binding screen.
        assertTrue(binding.isFinishing());

        ((TextView) profile.findViewById(R.id.et_user_name)).setText("王五");
        ((TextView) profile.findViewById(R.id.et_gender)).setText("男");
        Ui.click(profile, R.id.bu_save);
        // Saving without ck_bind ticked is refused with 请勾选绑定用户.
        dialog("请勾选绑定用户");
        Ui.click(profile, R.id.ck_bind);
        Ui.click(profile, R.id.bu_save);
        Ui.settle(3000);
        assertEquals("绑定用户成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = serverUser();
        assertEquals("王五", user.get("firstName").getAsString());
        assertFalse(user.get("pbId").getAsString().isEmpty());

        // After the bind, the user profile screen starts binding again for the same car, MC1002,
        // now showing the new name.
        BindingCarActivity again = Ui.next(profile);
        assertEquals("MC1002", ((UserInfo.MycarType) again.getIntent().getSerializableExtra("CAR")).getMycarTypeCode());
        assertEquals("王五", ((TextView) bindPage(again, 0).findViewById(R.id.userNameEdit)).getText().toString());
    }

    // Daily sign-in

    @Test
    public void signsInOnceADayForPoints() {
        View me = openMe();
        TextView sign = (TextView) me.findViewById(R.id.bu_daily_sign);
        assertEquals(View.VISIBLE, sign.getVisibility());
        assertEquals("每日签到", sign.getText().toString());
        // The user starts with 200 points.
        assertEquals("200", ((TextView) me.findViewById(R.id.tv_points)).getText().toString());

        Ui.click(sign);
        Ui.settle(1500);
        dialog("签到成功，积分+5");
        JsonObject user = serverUser();
        // One sign-in adds 5: 200 becomes 205, and isSignIn becomes 1.
        assertEquals("205", user.get("points").getAsString());
        assertEquals(1, user.get("isSignIn").getAsInt());
        assertEquals("205", ((TextView) me.findViewById(R.id.tv_points)).getText().toString());
        assertEquals("已签到", sign.getText().toString());
        // The button then reads 已签到 and is disabled.
        assertFalse(sign.isEnabled());
    }

    @Test
    public void aSecondSignInTheSameDayAddsNothing() {
        View me = openMe();
        // signed in meanwhile elsewhere (another device), while this screen still offers it
        assertTrue(serverGet("/points/signin").get("isSignIn").getAsBoolean());
        Ui.click(me.findViewById(R.id.bu_daily_sign));
        Ui.settle(1500);
        dialog("签到失败");
        // The app's tap fails, and points stay at 205: 200 plus the 5 from the direct sign-in
        // only.
        assertEquals("205", serverUser().get("points").getAsString());
    }

    // Referrer

    @Test
    public void recordsAReferrerWhichIsLockedOnTheNextVisit() {
        View me = openMe();
        ReferrerActivity referrer = open(main, me.findViewById(R.id.rl_referrer));
        Ui.settle(1000);
        Ui.click(referrer, R.id.btn_save);
        // Saving without a store is refused, and the store row keeps its placeholder text.
        dialog("请选择门店");
        assertEquals("选择门店", ((TextView) referrer.findViewById(R.id.tv_referrer_store)).getText().toString());

        // the store picker in OTHER mode; it answers with the picked store
        Ui.click(referrer, R.id.tv_referrer_store);
        Intent pick = shadowOf(referrer).getNextStartedActivity();
        assertEquals(SelectStoreActivity.class.getName(), pick.getComponent().getClassName());
        // The store picker is started with extra OTHER set to "OTHER", and its answer is faked
        // with a store whose code is ST01.
        assertEquals("OTHER", pick.getStringExtra("OTHER"));
        StoreList.Stores store = new StoreList.Stores();
        store.setStoreCode("ST01");
        store.setStoreName("上海大众徐汇店");
        shadowOf(referrer).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("store", store));
        assertEquals("上海大众徐汇店", ((TextView) referrer.findViewById(R.id.tv_referrer_store)).getText().toString());

        ((TextView) referrer.findViewById(R.id.et_referrer)).setText("赵六");
        ((TextView) referrer.findViewById(R.id.et_referrer_num)).setText("E0123");
        Ui.click(referrer, R.id.btn_save);
        Ui.settle(2000);
        dialog("添加推荐人成功");
        JsonObject saved = serverGet("/users/recommend/getrecommend");
        assertEquals("赵六", saved.get("recommend").getAsString());
        assertEquals("E0123", saved.get("employeeNo").getAsString());
        assertEquals("ST01", saved.getAsJsonObject("store").get("storeCode").getAsString());
        // The saved referrer comes back from the server with its store, and the user is marked
        // isRecommend.
        assertTrue(serverUser().get("isRecommend").getAsBoolean());

        referrer.finish();
        ReferrerActivity again = open(main, me.findViewById(R.id.rl_referrer));
        Ui.settle(1500);
        assertEquals("上海大众徐汇店", ((TextView) again.findViewById(R.id.tv_referrer_store)).getText().toString());
        assertEquals("赵六", ((TextView) again.findViewById(R.id.et_referrer)).getText().toString());
        assertEquals("E0123", ((TextView) again.findViewById(R.id.et_referrer_num)).getText().toString());
        // On the next visit the fields hold the saved values, the name field is disabled and the
        // save button is gone.
        assertFalse(again.findViewById(R.id.et_referrer).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_save).getVisibility());
    }

    // Maintenance history

    @Test
    public void showsABoundCarsMaintenanceHistoryAndLeadsAnUnboundOneToBinding() {
        View me = openMe();
        CarListActivity carList = open(main, me.findViewById(R.id.rl_maintenance));
        ListView list = (ListView) carList.findViewById(R.id.list_car);
        // Row 0 is the bound car, labelled 点击查询; tapping the row opens its history.
        assertEquals("点击查询", ((TextView) Ui.row(list, 0).findViewById(R.id.tv_bind)).getText().toString());

        MaintainDetailActivity detail = open(carList, Ui.row(list, 0).findViewById(R.id.root));
        Ui.settle(1500);
        // The detail screen gets the car's vehicleInternalCode V1001 as an extra and shows two
        // records with their name, plate and mileage.
        assertEquals("V1001", detail.getIntent().getStringExtra("vehicleInternalCode"));
        assertEquals("大众朗逸", ((TextView) detail.findViewById(R.id.tv_carname)).getText().toString());
        assertEquals("沪A12345", ((TextView) detail.findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("实际里程23500公里", ((TextView) detail.findViewById(R.id.tv_mileage)).getText().toString());
        ListView records = (ListView) detail.findViewById(R.id.list_time);
        assertEquals(2, records.getAdapter().getCount());
        List<String> texts = Ui.texts(Ui.row(records, 1));
        assertTrue(texts.toString(), texts.contains("作业描述:更换前刹车片"));
        assertTrue(texts.contains("门店名称:上海大众徐汇店"));

        // Row 1 is unbound, so its label opens the binding screen for MC1002.
        BindingCarActivity binding = open(carList, Ui.row(list, 1).findViewById(R.id.tv_bind));
        assertEquals("MC1002", ((UserInfo.MycarType) binding.getIntent().getSerializableExtra("CAR")).getMycarTypeCode());
    }

    // About

    @Test
    public void aboutShowsTheVersionName() {
        View me = openMe();
        // The about entry is found by its text inside the tab's tbt view, and the screen shows
        // version name 1.0.
        AboutActivity about = open(main, withText(me.findViewById(R.id.tbt), "应用说明"));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
    }
}
