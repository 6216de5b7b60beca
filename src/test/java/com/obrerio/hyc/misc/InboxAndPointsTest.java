/*
 * Robolectric tests of the Me tab against the test server: reading an inbox message lowers the
 * stored unread count, the points screen shows the balance, history and rules after a sign-in and
 * a card activation, and a card code is accepted once and then refused. Each test starts through
 * meTab, which logs in, starts MainActivity and switches to Me. It waits between steps so that
 * server replies can arrive. Assertions read both the screens and the server, through get and
 * server.state(), so every expected number comes from the server's data for PHONE.
 */
package com.obrerio.hyc.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.me.CardActivateActivity;
import com.obrerio.hyc.ui.activity.me.MessageActivity;
import com.obrerio.hyc.ui.activity.me.MessageDetailsActivity;
import com.obrerio.hyc.ui.activity.me.PointsActivity;
import com.obrerio.hyc.ui.activity.me.PointsDescriptionActivity;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

/**
 * The inbox, points history and rules, activating a points card; all from the Me tab.
 */
public class InboxAndPointsTest extends AppTest {

    /** Logs in and opens the Me tab the way a user does. */
    private MainActivity meTab() {
        // The order matters: login comes before MainActivity starts. The settle waits let the
        // start-up and Me tab replies land before callers assert anything.
        login();
        MainActivity main = Ui.start(MainActivity.class);
        Ui.settle(1000);
        Ui.click(main, R.id.ll_main_me);
        Ui.settle(1500);
        return main;
    }

    @Test
    public void readingAMessageTakesItOffTheUnreadCount() {
        MainActivity main = meTab();
        // This is the starting state. The server holds two unread messages, and the badge inside
        // the content pager is shown.
        assertEquals(2, UserInfoSharedPreferences.getUnReadMail());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vp_main_content).findViewById(R.id.badgeView).getVisibility());

        Ui.click(main, R.id.rl_mailbox);
        MessageActivity inbox = Ui.next(main);
        Ui.settle(1500);
        ListView list = (ListView) inbox.findViewById(R.id.lv_message);
        // Three messages are listed while only two are unread, so one row was already read before
        // the test.
        assertEquals(3, list.getAdapter().getCount());
        // Opening the first row and waiting for its detail is what drops the stored count from 2
        // to 1.
        Ui.clickRow(list, 0);
        MessageDetailsActivity message = Ui.next(inbox);
        Ui.settle(1500);
        assertTrue(Ui.texts(message.getWindow().getDecorView()).contains("保养提醒"));
        assertEquals(1, UserInfoSharedPreferences.getUnReadMail());

        // the server no longer counts it either: Me shows one unread message after a restart
        UserInfoSharedPreferences.setUnReadMail(0);
        // Zeroing the stored count first means the 1 asserted next can only come from the Me tab's
        // fresh load, not from the value left over from reading the message.
        meTab();
        assertEquals(1, UserInfoSharedPreferences.getUnReadMail());
    }

    @Test
    public void pointsHistoryAndRules() {
        MainActivity main = meTab();
        // today's sign-in on the Me tab, and a card activated meanwhile (here directly; the card screen has its own test below)
        Ui.click(main, R.id.bu_daily_sign);
        Ui.settle(1500);
        // The card is activated straight through the server route, with channel C01 and code
        // A1B2C3, and the reply's success flag is checked. The card screen is not used here.
        assertTrue(get("/points/active?channel=C01&code=A1B2C3").get("success").getAsBoolean());
        Ui.click(main, R.id.tv_points);
        PointsActivity points = Ui.next(main);
        // idleFor lets the screen's delayed first load run, and settle then waits for its reply.
        // Skipping either step would leave the balance and list empty.
        Ui.idleFor(1000);
        Ui.settle(1500);
        // 505 is the server's balance. It is not the sum of the five rows below (300 + 5 + 120 + 5
        // − 50 = 380), so the figure is read from the balance and not added up from the list.
        assertEquals("505", ((TextView) points.findViewById(R.id.tv_points)).getText().toString());
        PullToRefreshListView list = (PullToRefreshListView) points.findViewById(R.id.lv_points);
        ListView rows = list.getRefreshableView();
        // The pull-to-refresh list's adapter counts its header and footer views too. Subtracting
        // them leaves only the history rows.
        assertEquals(5, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        // the rows as shown, newest first: a type a user can read and one sign before the value
        java.util.List<String> shown = new java.util.ArrayList<>();
        // The loop runs from the first position after the headers up to the footers. getView with
        // a null convertView builds a fresh row for each position.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            shown.add(((TextView) row.findViewById(R.id.tv_source)).getText() + " " + ((TextView) row.findViewById(R.id.tv_value)).getText());
        }
        assertEquals(java.util.Arrays.asList("卡券激活 +300", "每日签到 +5", "保养订单 +120", "每日签到 +5", "维修订单抵扣 -50"), shown);

        Activity rules = openRules(points);
        Ui.settle(1500);
        assertTrue(String.join("", Ui.texts(rules.getWindow().getDecorView())).contains("每 100 积分抵扣 1 元"));
    }

    /**
     * Finds the help control in the points title bar, clicks it, and checks that the screen it
     * started is PointsDescriptionActivity.
     */
    private Activity openRules(PointsActivity points) {
        // the title bar's right-hand help button
        View help = null;
        android.view.ViewGroup bar = (android.view.ViewGroup) points.findViewById(R.id.tbt);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // Button is a subclass of TextView, so a plain instanceof check would also match
            // buttons. Excluding them and requiring a click listener picks the help text. If
            // several children match, the last one wins.
            if (child instanceof TextView && !(child instanceof android.widget.Button) && child.hasOnClickListeners()) {
                help = child;
            }
        }
        Ui.click(help);
        Activity rules = Ui.next(points);
        assertEquals(PointsDescriptionActivity.class, rules.getClass());
        return rules;
    }

    @Test
    public void activatingACardAddsItsPointsOnceAndAWrongCodeIsRefused() {
        MainActivity main = meTab();
        Ui.click(main, R.id.rl_card_activate);
        CardActivateActivity activate = Ui.next(main);
        Ui.settle(1500);
        // pick the channel in the popup: the wheel opens on the second one, 门店活动, and 确定 takes it as shown
        Ui.click(activate, R.id.tv_select_channel);
        // The channel picker is a PopupWindow, so it is taken as the newest popup the
        // application's shadow recorded, and its confirm button is tapped.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Ui.click(popup.getContentView().findViewById(R.id.PopW_MyAuto_Btn_confirm));
        assertEquals("门店活动", ((TextView) activate.findViewById(R.id.tv_select_channel)).getText().toString());
        // the server takes this code only with 门店活动's channel
        String code = "D4E5F6";
        // value is the number of points this code adds. It is used both in the expected success
        // text and in the balance check.
        int value = 100;

        ((EditText) activate.findViewById(R.id.et_verify_code)).setText(code);
        Ui.click(activate, R.id.tv_activate);
        Ui.settle(1500);
        // With value 100, the expected text is 激活成功，获得100积分.
        assertEquals("激活成功，获得" + value + "积分", shownMessage());
        // The account holds 200 before activation in this test, so 300 is expected.
        assertEquals(200 + value, points());
        // Confirming the success dialog starts PointsActivity, as the next started activity shows.
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(PointsActivity.class.getName(), shadowOf(activate).getNextStartedActivity().getComponent().getClassName());

        // The same code is still in the field, so this second attempt checks that a used code is
        // refused.
        Ui.click(activate, R.id.tv_activate);
        Ui.settle(1500);
        assertEquals("该激活码已使用", shownMessage());
        ((EditText) activate.findViewById(R.id.et_verify_code)).setText("WRONG1");
        Ui.click(activate, R.id.tv_activate);
        Ui.settle(1500);
        assertEquals("激活码无效", shownMessage());
        // The balance is still 300 after both refusals, so the card's points were added only once.
        assertEquals(200 + value, points());
    }

    /**
     * Returns the message text of the newest alert dialog, which is where each activation reply is
     * shown.
     */
    private static String shownMessage() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Reads the balance from the server's state for PHONE, not from any screen.
     */
    private long points() {
        return server.state().points(PHONE);
    }
}
