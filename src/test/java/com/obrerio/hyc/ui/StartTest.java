/*
 * Runs the app from the launcher intent and checks the first-run guide, the tutorial and the home
 * shell. launch() starts the splash, moves the clock on four seconds and returns whatever the
 * splash started next, which the showGuide preference turns into the guide or home. The guide
 * leads to the tutorial and the tutorial to home; the tutorial can also skip to home or open
 * registering. Home switches tabs, asks a logged-out user to log in for the me tab and needs a
 * second back press to quit.
 */
package com.obrerio.hyc.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.ui.activity.GreenHandActivity;
import com.obrerio.hyc.ui.activity.GuideActivity;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The first-run intro and the home shell, from the launcher intent.
 */
public class StartTest extends AppTest {

    private Activity launch() {
        Activity splash = Ui.start(Ui.launcher());
        // Four seconds moves the clock past the splash's wait, so it has started its next screen.
        Ui.idleFor(4000);
        return Ui.next(splash);
    }

    @Test
    public void firstRunShowsTheGuideThenTheTutorialThenHome() {
        // The flag set to true sends launch() to the guide instead of home.
        SysConfigSharedPreferences.setShowGuide(true);
        Activity guide = launch();
        assertEquals(GuideActivity.class, guide.getClass());

        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // The last page is made current first; clicking every attached page then clears the flag
        // and starts one screen, which Ui.next reads.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Ui.idle();
        // only the last page answers a tap
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        assertFalse(SysConfigSharedPreferences.showGuide());

        Activity greenHand = Ui.next(guide);
        assertEquals(GreenHandActivity.class, greenHand.getClass());
        // the tutorial pages: "use the guide", then a tap per page
        Ui.click(greenHand, R.id.tv_use_greenhand);
        // Choosing to use the tutorial hides its skip link.
        assertEquals(View.GONE, greenHand.findViewById(R.id.tv_skip).getVisibility());
        // Ten taps, one per page from 2 to 11; the last one opens home.
        for (int page = 2; page <= 11; page++) {
            Ui.click(greenHand, R.id.iv_greenhand);
        }
        assertEquals(MainActivity.class, Ui.next(greenHand).getClass());
    }

    @Test
    public void theTutorialCanBeSkippedOrLeadToRegistering() {
        // Started directly, without launch(), to test its two exits.
        Activity greenHand = Ui.start(GreenHandActivity.class);
        Ui.click(greenHand, R.id.tv_skip);
        assertEquals(MainActivity.class.getName(), shadowOf(greenHand).getNextStartedActivity().getComponent().getClassName());

        greenHand = Ui.start(GreenHandActivity.class);
        Ui.click(greenHand, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(greenHand).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunsOpenHomeAndSwitchTabsAndAskALoggedOutUserToLogIn() {
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        // Home opens on the home tab.
        assertTrue(main.findViewById(R.id.tv_main_home).isSelected());

        Ui.click(main, R.id.ll_main_discover);
        assertTrue(main.findViewById(R.id.tv_main_discover).isSelected());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main_content)).getCurrentItem());

        // The me tab, logged out, raises a dialog and leaves the pager on discover.
        Ui.click(main, R.id.ll_main_me);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main_content)).getCurrentItem());
        Ui.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class, Ui.next(main).getClass());

        // The first back press only shows a toast and does not leave.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出程序", ShadowToast.getTextOfLatestToast());
    }
}
