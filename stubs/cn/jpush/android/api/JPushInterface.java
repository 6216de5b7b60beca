/* Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), a push host SDK not
 * served by any registry: it connects nowhere, keeps what it was told for tests to read, and shows
 * a push it is handed as a notification. */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Push entry points. No push connection is made; the stand-in keeps the state it was given in
 * package-visible static fields (read by test code in this package): whether init ran, the
 * debug flag, the last notification builder and its id, and the current alias.
 */
public class JPushInterface {

    static boolean initialized;
    static boolean debugMode;
    static Integer lastBuilderId;
    static BasicPushNotificationBuilder lastBuilder;
    static String alias;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /** Registers the look of notifications that ask for builder {@code id}. */
    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        lastBuilderId = id;
        lastBuilder = builder;
    }

    /** Binds the device to an alias; {@code sequence} identifies the request in the SDK's reply. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /**
     * What the SDK does when a push arrives from the (absent) push server: shows it as a
     * notification in the look registered with setPushNotificationBuilder.
     */
    static void receive(Context context, int id, String title, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new android.app.NotificationChannel("jpush", "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new Notification.Builder(context, "jpush")
                .setSmallIcon(lastBuilder == null ? android.R.drawable.stat_notify_chat : lastBuilder.statusBarDrawable)
                .setContentTitle(title)
                .setContentText(content)
                .build();
        if (lastBuilder != null) {
            notification.flags |= lastBuilder.notificationFlags;
            notification.defaults |= lastBuilder.notificationDefaults;
        }
        manager.notify(id, notification);
    }

    /** Removes the device's alias. */
    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
