/*
 * ScrollView that reports its vertical scroll offset to one OnScrollListener, both while the
 * finger moves and while the view keeps sliding after release. onTouchEvent reports the current
 * offset on each touch event. On ACTION_UP it starts the handler, which polls getScrollY every 5
 * ms and re-posts itself until two reads match, so the listener gets the offsets of the fling up
 * to its resting point.
 */
package com.obrerio.hyc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 主要是用在用户手指离开MyScrollView,放下时，MyScrollView还在继续滑动
     */
    private int lastScrollY;

    /**
     * 通过内部handler监听滚动坐标的进度
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int i = getScrollY();

            if (lastScrollY != i) {
                lastScrollY = i;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            // The last poll, where the offset has stopped changing, still reports once, which
            // gives the listener the final position.
            if (onScrollListener != null) {
                onScrollListener.onScroll(i);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Storing the offset here gives the polling started on release its starting value to
            // compare against.
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }


    public interface OnScrollListener {
        void onScroll(int lastScrollY);
    }
}
