/*
 * Keeps horizontal drags inside this pager when it sits in a scrolling parent. On touch down it
 * stops the parent from intercepting. On each move it compares the horizontal and vertical
 * distance since the previous event, in raw screen coordinates. Horizontal movement keeps the
 * parent blocked, while mostly vertical movement lets the parent take the gesture. Every event
 * then goes on to the normal pager dispatch.
 */
package com.obrerio.hyc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchViewPager extends ViewPager {
    private int lastX = 0, lastY = 0;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = 0, deltaY = 0;
                deltaX = deltaX + Math.abs(x - lastX);
                deltaY = deltaY + Math.abs(y - lastY);
                // Ties count as horizontal. For example, a move of 10px right and 4px down gives
                // 10 >= 4, so the parent stays blocked.
                if (deltaX >= deltaY)
                    getParent().requestDisallowInterceptTouchEvent(true);
                else
                    getParent().requestDisallowInterceptTouchEvent(false);
                // Storing the position makes the next comparison measure only the movement since
                // this event.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
