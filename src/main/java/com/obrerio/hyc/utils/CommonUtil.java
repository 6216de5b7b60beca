/*
 * Static helpers for screens and requests that keep no state of their own; the login check only
 * asks UserInfoSharedPreferences.
 */
package com.obrerio.hyc.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obrerio.hyc.common.UserInfoSharedPreferences;

/**
 * 常用小工具：请求头、输入框、软键盘、尺寸换算、登录状态。
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Authorization 请求头的值：“Bearer ” 加 access token。
     */
    public static String formatToken(String accessToken) {
        return "Bearer " + accessToken;
    }

    /**
     * 输入框去掉首尾空白后的文字，输入框为空时返回空串。
     */
    public static String getEditStr(EditText editText) {
        // A null box and null text both give an empty string, so callers can test the length
        // without null checks.
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    /**
     * 收起当前获得焦点的视图的软键盘。
     */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view is used instead, because hiding the keyboard needs
        // a window token and the decor view's token still points to this activity's window.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕的显示参数（宽高像素、密度）。
     */
    public static DisplayMetrics getSceenHight(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static boolean isLogin() {
        return UserInfoSharedPreferences.isLogin();
    }
}
