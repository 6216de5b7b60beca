/*
 * Opens DateAndTimeSelectPopupWindow at the bottom of an activity and passes the picked date and
 * time to a TimePopupCallBack. The window is dimmed to half alpha before the popup shows. The
 * dismiss listener, set before showing, restores full alpha however the popup closes.
 */
package com.obrerio.hyc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.obrerio.hyc.view.TimePopupCallBack;
import com.obrerio.hyc.view.wheelview.DateAndTimeSelectPopupWindow;

/**
 * 预约时间选择：从底部弹出日期（今天起十天）和时间（09:00-17:00，半小时一档）选择框。
 */
public final class SelectTime {

    private SelectTime() {
    }

    /**
     * 弹出选择框，确定后回调 {@code callBack.CallBack("yyyy-MM-dd HH:mm", "yyyy-MM-dd")}：
     * 第一个参数是日期加时间，第二个参数只有日期。弹出期间窗口变暗。context 必须是 Activity。
     */
    public static void ShowPopup(Context context, final TimePopupCallBack callBack) {
        // Without an Activity there is no window to dim or anchor, so the call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        DateAndTimeSelectPopupWindow popupWindow = new DateAndTimeSelectPopupWindow(activity, null);
        popupWindow.setDateTimeInterFace(new DateAndTimeSelectPopupWindow.DateTimeInterFace() {
            @Override
            public void sureCallBack(String date, String time) {
                // A null date skips the callback. Otherwise date and time are joined with one
                // space for the first argument, and the second argument is the date alone.
                if (callBack != null && date != null) {
                    callBack.CallBack(date + " " + time, date);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, so the dim set below never outlives the popup.
                setWindowAlpha(activity, 1f);
            }
        });
        setWindowAlpha(activity, 0.5f);
        // Anchors on the content view, falling back to the decor view if it is absent.
        View anchor = activity.findViewById(android.R.id.content);
        popupWindow.showAtLocation(anchor != null ? anchor : activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        // Alpha on the window's layout params fades the whole activity window; the change applies
        // only once setAttributes is called.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
