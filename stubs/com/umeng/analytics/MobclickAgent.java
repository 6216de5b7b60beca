/* Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), a host SDK whose
 * collection service is not part of this build: every call is a no-op. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Event statistics entry points; they record nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Counts an event (no-op). */
    public static void onEvent(Context context, String eventId) {
    }

    /** Counts an event with attributes (no-op). */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    /** Flushes statistics before the process is killed (no-op). */
    public static void onKillProcess(Context context) {
    }
}
