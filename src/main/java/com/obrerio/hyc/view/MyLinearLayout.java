/*
 * Layout that drops focus and hides the soft keyboard when a touch arrives while focus sits inside
 * a ScrollView child. The check runs in onInterceptTouchEvent, so it sees every touch before the
 * children do. When it matches, the layout hides the keyboard, clears focus and takes over the
 * gesture; otherwise touches pass on as usual.
 */
package com.obrerio.hyc.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MyLinearLayout extends LinearLayout {
    private static final String TAG="MyLinearLayout";

    public MyLinearLayout(Context context) {
        this(context,null);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View focusedView = getFocusedChild();
        Log.d(TAG, "onInterceptTouchEvent: focusedView = "+focusedView);
        // getFocusedChild returns the direct child that holds or contains focus, so this matches
        // focus anywhere inside a direct ScrollView child.
        if(focusedView!=null && focusedView instanceof ScrollView){
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager!=null&&inputMethodManager.isActive()){
                inputMethodManager.hideSoftInputFromWindow(getWindowToken(),0);
            }
            Log.d(TAG, "onInterceptTouchEvent: clearFocus");
            focusedView.clearFocus();
            // Returning true intercepts the gesture, so the children no longer receive it.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
