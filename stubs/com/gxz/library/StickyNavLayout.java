/* Stand-in for the gxz StickyNavLayout library (com.gxz.library, not served by any registry): a
 * vertical layout whose header scrolls away until the tab indicator sticks at the top, with the
 * view pager filling the rest. */
package com.gxz.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.obrerio.hyc.R;

/**
 * Children, top to bottom: the header (first child), the indicator
 * ({@code R.id.id_stickynavlayout_indicator}) and the ViewPager
 * ({@code R.id.id_stickynavlayout_viewpager}) whose pages hold a list with id
 * {@code R.id.id_stickynavlayout_innerscrollview}. The pager is as tall as this layout less the
 * indicator, so once the header has scrolled out (scrollY == header height) the indicator sticks
 * on top. An upward drag first hides the header; a downward drag shows it again once the current
 * page's list is at its top.
 */
public class StickyNavLayout extends LinearLayout {

    /** Told how far the header has scrolled (0 = fully shown, 1 = hidden) and when it sticks. */
    public interface onStickStateChangeListener {
        void isStick(boolean isStick);

        void scrollPercent(float percent);
    }

    private View mTop;
    private View mNav;
    private ViewPager mViewPager;
    private int mTopViewHeight;
    private boolean isTopHidden;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMaximumVelocity;
    private final int mMinimumVelocity;
    private float mLastY;
    private boolean mDragging;
    private onStickStateChangeListener listener;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnStickStateChangeListener(onStickStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = getChildCount() > 0 ? getChildAt(0) : null;
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        View pager = findViewById(R.id.id_stickynavlayout_viewpager);
        if (pager instanceof ViewPager) {
            mViewPager = (ViewPager) pager;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || mViewPager == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int navHeight = 0;
        if (mNav != null && mNav.getVisibility() != GONE) {
            measureChild(mNav, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            navHeight = mNav.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height = Math.max(0, height - navHeight);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTopViewHeight = mTop != null && mTop != mNav && mTop != mViewPager ? mTop.getMeasuredHeight() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mTop != null && mTop != mNav && mTop != mViewPager) {
            mTopViewHeight = mTop.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean hideTop = dy < 0 && !isTopHidden;
                    boolean showTop = dy > 0 && getScrollY() > 0 && innerAtTop();
                    if (hideTop || showTop) {
                        mDragging = true;
                        mLastY = y;
                        return true;
                    }
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollBy(0, (int) -dy);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinimumVelocity) {
                    mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, mTopViewHeight);
                    postInvalidateOnAnimation();
                }
                recycleVelocityTracker();
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mDragging = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event) || mDragging;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** Keeps the scroll between 0 (header shown) and the header height (indicator stuck). */
    @Override
    public void scrollTo(int x, int y) {
        int target = Math.max(0, Math.min(y, mTopViewHeight));
        if (target != getScrollY()) {
            super.scrollTo(x, target);
        }
        boolean hidden = mTopViewHeight > 0 && getScrollY() == mTopViewHeight;
        if (listener != null) {
            listener.scrollPercent(mTopViewHeight > 0 ? getScrollY() / (float) mTopViewHeight : 0f);
            if (hidden != isTopHidden) {
                listener.isStick(hidden);
            }
        }
        isTopHidden = hidden;
    }

    /** Whether the list of the page now shown can scroll no further up. */
    private boolean innerAtTop() {
        if (mViewPager == null) {
            return true;
        }
        int left = mViewPager.getScrollX();
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            if (page.getLeft() <= left && page.getRight() > left) {
                View inner = page.findViewById(R.id.id_stickynavlayout_innerscrollview);
                return inner == null || !inner.canScrollVertically(-1);
            }
        }
        return true;
    }
}
