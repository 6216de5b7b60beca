package cn.jpush.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obrerio.hyc.AppTest;
import com.obrerio.hyc.R;
import com.obrerio.hyc.Ui;
import com.obrerio.hyc.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Push: the splash registers the notification look, the home screen binds the user's phone as
 * the alias, and a push that arrives shows in that look. (In the stand-in's package to read what
 * it was told.)
 */
public class PushTest extends AppTest {

    @Test
    public void theSplashSetsTheLookAndHomeTheAliasAndAPushShows() {
        Ui.start(Ui.launcher());
        assertEquals(Integer.valueOf(1), JPushInterface.lastBuilderId);
        assertEquals(R.mipmap.notify5, JPushInterface.lastBuilder.statusBarDrawable);

        login();
        Ui.start(MainActivity.class);
        assertEquals(PHONE, JPushInterface.alias);

        Context app = RuntimeEnvironment.getApplication();
        JPushInterface.receive(app, 7, "订单提醒", "您的保养订单已完成");
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("订单提醒", shadowOf(shown).getContentTitle());
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }
}
