/* Stand-in for the JPush client SDK (cn.jpush.android.api), a push host SDK not served by any registry: the notification style settings. */
package cn.jpush.android.api;

import android.content.Context;

/**
 * How pushed notifications look: status-bar icon, Notification flags and defaults.
 */
public class BasicPushNotificationBuilder {

    /** Status-bar icon resource. */
    public int statusBarDrawable;
    /** Notification.FLAG_* bits. */
    public int notificationFlags;
    /** Notification.DEFAULT_* bits. */
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
