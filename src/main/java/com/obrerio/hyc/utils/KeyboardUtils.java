/*
 * Hides the soft keyboard by passing a view's window token to InputMethodManager. The activity
 * variant picks the focused view, or the decor view if nothing has focus. Both public methods end
 * in hide.
 */
package com.obrerio.hyc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 收起软键盘。
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 收起当前获得焦点的视图的软键盘。
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies a window token for the same window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hide(activity, view);
    }

    /**
     * 收起指定输入框的软键盘。
     */
    public static void hideSoftInput(Context context, EditText editText) {
        hide(context, editText);
    }

    private static void hide(Context context, View view) {
        // A null context or view makes both public calls a no-op.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
