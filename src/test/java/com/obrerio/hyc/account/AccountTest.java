/*
 * Drives the account screens through the shared back-end replacement that AppTest resets before
 * each test, then checks what the screens show, what the server holds and what the local
 * preferences hold. The helpers fill fields, read the latest dialog or a dialog with a given
 * message, search a screen's queue of started intents for one class, and tap then settle so that
 * the network answer reaches the main looper. The token tests age the stored token and the
 * server's tokens together, then open the Me tab so that its authorised call meets the expired
 * token.
 */
package com.obrerio.hyc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.server.Backend;
import com.obrerio.hyc.ui.activity.FindPwdStep1Activity;
import com.obrerio.hyc.ui.activity.FindPwdStep2Activity;
import com.obrerio.hyc.ui.activity.FindPwdStep3Activity;
import com.obrerio.hyc.ui.activity.FindPwdSuccessActivity;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.RegisterActivity;
import com.obrerio.hyc.ui.activity.RegisterSuccessActivity;
import com.obrerio.hyc.ui.activity.XCarLoginActivity;
import com.obrerio.hyc.ui.activity.XcarBindPhoneActivity;
import com.obrerio.hyc.ui.activity.me.MeMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Logging in, registering, resetting a password, the XCar login with phone binding, logging out
 * and closing the account, through their screens against the back-end replacement, then the token
 * rules (an expired access token is refreshed and the call goes on; a refused refresh offers the
 * login).
 */
public class AccountTest extends AppTest {

    /**
     * A phone the seed data has no user for, so registering or binding it creates one; the test
     * that refuses a taken phone switches to PHONE.
     */
    private static final String NEW_PHONE = "13700000077";

    /**
     * Sets the text directly rather than through key events; throws if the id is missing or is not
     * an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads only the most recent AlertDialog, so call it right after the step that should show
     * one, or an older dialog's message is compared; String.valueOf turns a null message into
     * "null" so the assertion reports it instead of throwing.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The dialog showing the message (other tabs' calls may show theirs at the same time). */
    private static AlertDialog shown(String message) {
        // Messages of the non-matching alert dialogs are kept only for the failure text.
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                String text = String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
                if (text.equals(message)) {
                    return (AlertDialog) dialog;
                }
                messages.add(text);
            }
        }
        throw new AssertionError("no dialog \"" + message + "\" among " + messages);
    }

    /** The screen of the class that the activity started. */
    private static Intent started(Activity from, Class<?> cls) {
        // Each getNextStartedActivity call removes that intent from the shadow's queue, so intents
        // for other classes passed over here are lost to a later Ui.next on the same activity;
        // intents with no component are skipped.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + cls.getSimpleName());
    }

    /** The register screen takes one tap a second (by the wall clock, which it reads). */
    private static void aSecondLater() {
        // settle idles the looper in 50 ms steps of real sleep, so at least a wall-clock second
        // passes before the next tap.
        Ui.settle(1000);
    }

    /** Taps, then lets the server answer. */
    private static void submit(Activity activity, int id) {
        // Ui.click asserts the view is tappable and runs one frame; the 1500 ms settle gives the
        // background request time to return and post its result.
        Ui.click(activity, id);
        Ui.settle(1500);
    }

    /** A page of the replacement, as a browser gets it. */
    private String fetch(String path) throws IOException {
        // Sends no Authorization header; used for the /sms log and the external sign-in answer.
        return new OkHttpClient().newCall(new Request.Builder().url(server.address() + path).build()).execute().body().string();
    }

    /** The HTTP status the server gives the token on a user route. */
    private int status(String token) throws IOException {
        // Only the status code is read: 401 means the server rejects the token, 200 that it
        // accepts it.
        return new OkHttpClient().newCall(new Request.Builder().url(server.address() + Backend.P + "/users/userinfo")
                .header("Authorization", "Bearer " + token).build()).execute().code();
    }

    private MainActivity meTab() {
        // Index 3 is the pager page the Me tab selects; the settle lets that tab's user-info call
        // finish, which is the authorised call the token tests rely on.
        MainActivity main = Ui.start(MainActivity.class);
        Ui.click(main, R.id.ll_main_me);
        Ui.settle(1500);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_main_content)).getCurrentItem());
        return main;
    }

    /** As if time had passed: the access token is out of date on the phone and on the server. */
    private void expireAccessToken() {
        // The stored expires_in is an absolute time compared with currentTimeMillis (see the login
        // test), so -60 puts it in the past; the server's tokens are expired too, so the app's
        // check and the server's 401 agree.
        TokenInfo token = UserInfoSharedPreferences.getTokenInfo();
        token.setExpires_in(-60);
        UserInfoSharedPreferences.setTokenInfo(token);
        server.state().expireAccessTokens();
    }

    @Test
    public void logInWithPhoneAndPassword() {
        // The first two taps, with empty fields, check that the phone is validated before the
        // password and that no request is sent.
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.phone_can_not_empty), dialogMessage());
        type(login, R.id.et_phone, PHONE);
        Ui.click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.pwd_can_not_empty), dialogMessage());

        // A wrong password does reach the server; its error message is shown and no login is
        // stored.
        type(login, R.id.et_password, "wrong123");
        submit(login, R.id.btn_login);
        assertEquals("手机号或密码错误", dialogMessage());
        assertFalse(UserInfoSharedPreferences.isLogin());

        type(login, R.id.et_password, PASSWORD);
        submit(login, R.id.btn_login);
        // After a successful login the screen finishes and the stored expiry lies in the future.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, UserInfoSharedPreferences.getUserPhone());
        assertEquals("张三", UserInfoSharedPreferences.getUserInfo().getFirstName());
        assertTrue(UserInfoSharedPreferences.getTokenInfo().getExpires_in() > System.currentTimeMillis());
    }

    @Test
    public void registerWithAnSmsCodeThenLogInAndOfferTheProfile() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.btn_register);
        RegisterActivity register = Ui.next(login);
        type(register, R.id.et_phone, NEW_PHONE);
        type(register, R.id.et_password, "pass1234");
        aSecondLater();
        submit(register, R.id.btn_verification);
        assertEquals(register.getString(R.string.get_verification_success), dialogMessage());
        // The code is read from the server state, and the /sms log must hold the phone, the
        // purpose REGISTER and that same code.
        String code = server.state().lastCode(NEW_PHONE);
        assertTrue(fetch("/sms").contains(NEW_PHONE + " REGISTER " + code));
        type(register, R.id.et_verification, code);

        // 免责声明 opens over the page; its close button, then 返回, close it and the page stays
        View disclaimer = register.findViewById(R.id.rl_disclaimer);
        assertFalse(disclaimer.isShown());
        aSecondLater();
        Ui.click(register, R.id.tv_disclaimer);
        assertTrue(disclaimer.isShown());
        aSecondLater();
        Ui.click(register, R.id.iv_close);
        assertFalse(disclaimer.isShown());
        aSecondLater();
        Ui.click(register, R.id.tv_disclaimer);
        Ui.tapText(register.findViewById(R.id.tbt), "返回");
        assertFalse(disclaimer.isShown());
        assertFalse(register.isFinishing());
        // The box is ticked only after the overlay has been closed both ways; without it
        // registering is refused, as the next test shows.
        Ui.click(register, R.id.cb_disclaimer);
        aSecondLater();
        submit(register, R.id.btn_register);
        // A second settle, because a successful registration also logs the new user in, which is
        // another round trip.
        Ui.settle(1500);

        assertTrue(server.state().hasUser(NEW_PHONE));
        assertEquals(NEW_PHONE, UserInfoSharedPreferences.getUserPhone());
        RegisterSuccessActivity success = Ui.next(register);
        Ui.click(success, R.id.tv_bind);
        // The bind button on the success screen opens the profile screen marked with the FLAG
        // extra "REGIS".
        assertEquals("REGIS", started(success, MeMessageActivity.class).getStringExtra("FLAG"));
    }

    @Test
    public void registerRefusesAnUntickedDisclaimerAWrongCodeAndATakenPhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        RegisterActivity register = Ui.start(RegisterActivity.class);
        type(register, R.id.et_phone, NEW_PHONE);
        type(register, R.id.et_password, "pass1234");
        aSecondLater();
        submit(register, R.id.btn_verification);
        String code = server.state().lastCode(NEW_PHONE);
        type(register, R.id.et_verification, code);
        aSecondLater();
        submit(register, R.id.btn_register);
        assertEquals(register.getString(R.string.agree_to_a_deal), dialogMessage());

        Ui.click(register, R.id.cb_disclaimer);
        // Chooses a code that surely differs from the real one: 654321 when the real code is
        // 123456, otherwise 123456.
        type(register, R.id.et_verification, code.equals("123456") ? "654321" : "123456");
        aSecondLater();
        submit(register, R.id.btn_register);
        assertEquals("验证码错误", dialogMessage());
        assertFalse(server.state().hasUser(NEW_PHONE));

        // Asking for a code for the seed phone is refused before any code is made, so the server
        // holds no code for PHONE.
        type(register, R.id.et_phone, PHONE);
        aSecondLater();
        submit(register, R.id.btn_verification);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.state().lastCode(PHONE));
    }

    @Test
    public void resetAForgottenPasswordInThreeSteps() {
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.tv_forget_pwd);
        FindPwdStep1Activity step1 = Ui.next(login);
        type(step1, R.id.et_phone, PHONE);
        submit(step1, R.id.btn_next);
        FindPwdStep2Activity step2 = Ui.next(step1);
        submit(step2, R.id.btn_verification);
        type(step2, R.id.et_verification, server.state().lastCode(PHONE));
        submit(step2, R.id.btn_next);
        FindPwdStep3Activity step3 = Ui.next(step2);
        type(step3, R.id.et_new_password, "newpass99");
        type(step3, R.id.et_password_again, "newpass99");
        submit(step3, R.id.btn_submit);

        // Finishing step 3 finishes all three steps; the first login screen survives and is reused
        // below, since the success screen's login button only finishes back to it.
        assertTrue(step1.isFinishing());
        assertTrue(step2.isFinishing());
        assertTrue(step3.isFinishing());
        FindPwdSuccessActivity success = Ui.next(step3);
        Ui.click(success, R.id.btn_login);
        assertTrue(success.isFinishing());

        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, PASSWORD);
        submit(login, R.id.btn_login);
        // After the reset the old password is refused, and only the new one logs in.
        assertEquals("手机号或密码错误", dialogMessage());
        type(login, R.id.et_password, "newpass99");
        submit(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, UserInfoSharedPreferences.getUserPhone());
    }

    @Test
    public void logInThroughXcarAndBindAPhone() throws IOException {
        LoginActivity login = Ui.start(LoginActivity.class);
        Ui.click(login, R.id.iv_xcar);
        XCarLoginActivity xcar = Ui.next(login);
        Ui.settle(1500);
        WebView page = (WebView) xcar.findViewById(R.id.wv_xcarlogin);
        // The web view must load the replacement's /xcar/login page.
        String signIn = shadowOf(page).getLastLoadedUrl();
        assertEquals(server.address() + "/xcar/login", signIn);

        // The person signs in on the XCar page (its form), which then moves on to the page
        // carrying the XCar user id.
        String answer = fetch("/xcar/signin?username=driver");
        // The regex takes the text after url= up to the next double quote; passing it to the web
        // view client's shouldOverrideUrlLoading plays the page moving on, after which the screen
        // starts the bind screen.
        Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(answer);
        assertTrue(answer, next.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next.group(1));
        Ui.idle();

        XcarBindPhoneActivity bind = Ui.next(xcar);
        String xcarId = bind.getIntent().getStringExtra("xcarId");
        assertNotNull(xcarId);
        type(bind, R.id.et_phone, NEW_PHONE);
        submit(bind, R.id.btn_verification);
        type(bind, R.id.et_verification, server.state().lastCode(NEW_PHONE));
        submit(bind, R.id.btn_register);
        Ui.settle(1000);

        // Draining the bind screen's intents until MainActivity proves the home screen was
        // started; the stored uid must equal the id the bind screen received.
        started(bind, MainActivity.class);
        assertTrue(server.state().hasUser(NEW_PHONE));
        assertEquals(NEW_PHONE, UserInfoSharedPreferences.getUserPhone());
        assertEquals(xcarId, UserInfoSharedPreferences.getUserInfo().getUid());
    }

    @Test
    public void logOutFromTheMeTab() throws IOException {
        login();
        // The token is kept from before logging out, so the final 401 shows that the server
        // revoked it, not merely that the app forgot it.
        String token = UserInfoSharedPreferences.getAccessToken();
        MainActivity main = meTab();
        submit(main, R.id.btn_logout);

        shown("退出登录成功");
        assertFalse(UserInfoSharedPreferences.isLogin());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main_content)).getCurrentItem());
        assertEquals(401, status(token));
    }

    @Test
    public void closeTheAccountFromTheProfileAfterItsCountdown() {
        login();
        MainActivity main = meTab();
        Ui.click(main, R.id.bu_edit);
        // The edit button starts the profile for a result, which Ui.next cannot read, so the
        // profile is built from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        MeMessageActivity profile = Ui.start(started.intent);
        Ui.click(profile, R.id.bu_sign_out);
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertFalse(countdown.findViewById(R.id.confirm).isEnabled());
        // The confirm button stays disabled until the countdown ends; 10800 ms of wall-clock
        // settling covers it.
        Ui.settle(10800);
        assertTrue(countdown.findViewById(R.id.confirm).isEnabled());
        Ui.click(countdown.findViewById(R.id.confirm));
        Ui.settle(1500);

        assertFalse(server.state().hasUser(PHONE));
        assertTrue(profile.isFinishing());
        ShadowActivity result = shadowOf(profile);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The two activities were built separately, so the result is handed to the main screen by
        // hand; only then does it show its message and log out locally.
        shadowOf(main).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());
        Ui.idle();
        shown("注销成功");
        assertFalse(UserInfoSharedPreferences.isLogin());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallGoesOn() throws IOException {
        // Opening the Me tab with the expired token makes the app refresh and store a new token,
        // which the server accepts; expiring again before logging out shows that logging out
        // refreshes too.
        login();
        String first = UserInfoSharedPreferences.getAccessToken();
        expireAccessToken();
        assertEquals(401, status(first));
        MainActivity main = meTab();
        String refreshed = UserInfoSharedPreferences.getAccessToken();
        assertNotEquals(first, refreshed);
        assertEquals(200, status(refreshed));

        expireAccessToken();
        submit(main, R.id.btn_logout);
        shown("退出登录成功");
        assertFalse(UserInfoSharedPreferences.isLogin());
    }

    @Test
    public void aRefusedRefreshOffersTheLogin() {
        login();
        expireAccessToken();
        // Resetting the server restores the seed and drops the tokens issued by login, so the
        // refresh is refused and logging out shows the dialog whose positive button starts the
        // login screen.
        server.reset();
        MainActivity main = meTab();
        submit(main, R.id.btn_logout);

        Ui.click(shown("登录失效，请重新登录").getButton(AlertDialog.BUTTON_POSITIVE));
        started(main, LoginActivity.class);
    }
}
