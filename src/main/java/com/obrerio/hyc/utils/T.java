/*
 * Shows short Toasts from text or from a string resource id; a null context does nothing.
 */
package com.obrerio.hyc.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 简写。
 */
public final class T {

    private T() {
    }

    /**
     * Accepts any CharSequence, so styled text keeps its spans.
     */
    public static void showShort(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        // Toast.makeText resolves the resource id itself.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
