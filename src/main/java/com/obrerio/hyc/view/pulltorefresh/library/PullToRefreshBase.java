package com.obrerio.hyc.view.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obrerio.hyc.R;

/**
 * Pull-to-refresh container: a vertical LinearLayout holding a header loading row, a FrameLayout
 * with the refreshable view, and a footer loading row. Header and footer sit outside the visible
 * area (negative padding) and come into view by scrolling this layout while the user pulls past
 * the top or bottom edge of the refreshable view.
 *
 * @param <T> the type of the wrapped refreshable view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Pull distance is the finger distance divided by this. */
    private static final float FRICTION = 2.0f;
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /** Which edges may be pulled. */
    public enum Mode {
        /** No pulling at all. */
        DISABLED,
        /** Pull down from the top to refresh (onPullDownToRefresh). */
        PULL_FROM_START,
        /** Pull up from the bottom to load more (onPullUpToRefresh). */
        PULL_FROM_END,
        /** Both edges. */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Single callback for a refresh from either edge. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Separate callbacks for a pull from the top and a pull from the bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    private T mRefreshableView;
    private FrameLayout mRefreshableViewWrapper;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    /** The edge being pulled or refreshed: PULL_FROM_START or PULL_FROM_END. */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;

    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private final int mTouchSlop;
    private float mInitialY;
    private float mLastX;
    private float mLastY;
    private boolean mIsBeingDragged;
    private boolean mAddingInternal;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_loading_height);

        mAddingInternal = true;
        mHeaderLayout = new LoadingLayout(context, this, true);
        super.addView(mHeaderLayout.root, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));

        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableViewWrapper = new FrameLayout(context);
        mRefreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        super.addView(mRefreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

        mFooterLayout = new LoadingLayout(context, this, false);
        super.addView(mFooterLayout.root, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        mAddingInternal = false;

        updateUIForMode();
    }

    /** Builds the wrapped view; attrs are those of this view's XML tag. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first content, so a pull down may start. */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** Whether the refreshable view shows its last content, so a pull up may start. */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** The FrameLayout around the refreshable view (empty views go in here). */
    protected FrameLayout getRefreshableViewWrapper() {
        return mRefreshableViewWrapper;
    }

    /**
     * Children declared inside this view in XML go into the refreshable view when it is a
     * ViewGroup (a ScrollView's content), not next to it.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!mAddingInternal && mRefreshableView instanceof ViewGroup
                && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /** Starts a refresh from the top as if the user had pulled, showing the header. */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Starts a refresh (calls the listener) unless one is running. doScroll says whether the
     * loading row is scrolled into view.
     */
    public final void setRefreshing(boolean doScroll) {
        if (isRefreshing()) {
            return;
        }
        mCurrentMode = (!mMode.permitsPullFromStart() && mMode.permitsPullFromEnd())
                ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        startRefreshing(doScroll);
    }

    /** Ends the running refresh and hides the loading row. */
    public final void onRefreshComplete() {
        mState = State.RESET;
        mIsBeingDragged = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
    }

    private void startRefreshing(boolean doScroll) {
        mState = State.REFRESHING;
        mIsBeingDragged = false;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        layout.refreshing();
        if (doScroll && layout.root.getVisibility() == VISIBLE) {
            smoothScrollTo(mCurrentMode == Mode.PULL_FROM_END ? mLoadingHeight : -mLoadingHeight);
        }
        callRefreshListener();
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            } else {
                mOnRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** Shows the loading rows the mode allows and hides the others behind negative padding. */
    private void updateUIForMode() {
        boolean start = mMode.permitsPullFromStart();
        boolean end = mMode.permitsPullFromEnd();
        mHeaderLayout.root.setVisibility(start ? VISIBLE : GONE);
        mFooterLayout.root.setVisibility(end ? VISIBLE : GONE);
        setPadding(getPaddingLeft(), start ? -mLoadingHeight : 0, getPaddingRight(), end ? -mLoadingHeight : 0);
        if (!isRefreshing()) {
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mLastX = event.getX();
            mLastY = event.getY();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged) {
            checkStartDrag(event);
        }
        return mIsBeingDragged;
    }

    /** Begins a drag when the finger moved vertically past the slop at a pullable edge. */
    private void checkStartDrag(MotionEvent event) {
        float dy = event.getY() - mLastY;
        float dx = event.getX() - mLastX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
            mCurrentMode = Mode.PULL_FROM_START;
        } else if (dy < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
            mCurrentMode = Mode.PULL_FROM_END;
        } else {
            return;
        }
        mIsBeingDragged = true;
        mInitialY = event.getY();
        mLastY = mInitialY;
        stopScrollAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mIsBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(event);
                } else {
                    mLastY = event.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        startRefreshing(true);
                    } else {
                        mState = State.RESET;
                        mHeaderLayout.reset();
                        mFooterLayout.reset();
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Scrolls by the pulled distance and switches the label between pull and release. */
    private void pullEvent() {
        int max = Math.max(getHeight() / 2, mLoadingHeight * 2);
        int scroll;
        LoadingLayout layout;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            scroll = Math.min(Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION), max);
            layout = mFooterLayout;
        } else {
            scroll = -Math.min(Math.round(Math.max(mLastY - mInitialY, 0) / FRICTION), max);
            layout = mHeaderLayout;
        }
        scrollTo(0, scroll);
        if (scroll != 0) {
            if (Math.abs(scroll) >= mLoadingHeight) {
                if (mState != State.RELEASE_TO_REFRESH) {
                    mState = State.RELEASE_TO_REFRESH;
                    layout.releaseToRefresh();
                }
            } else if (mState != State.PULL_TO_REFRESH) {
                mState = State.PULL_TO_REFRESH;
                layout.pullToRefresh();
            }
        } else if (mState != State.RESET) {
            mState = State.RESET;
            layout.reset();
        }
    }

    private void stopScrollAnimation() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    private void smoothScrollTo(int y) {
        stopScrollAnimation();
        if (getScrollY() == y) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    /** One loading row (progress + label), used as header or footer. */
    private static final class LoadingLayout {
        final View root;
        final ProgressBar progress;
        final TextView text;
        final String pullLabel;
        final String releaseLabel;
        final String refreshingLabel;

        LoadingLayout(Context context, ViewGroup parent, boolean header) {
            root = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_loading, parent, false);
            progress = (ProgressBar) root.findViewById(R.id.pull_to_refresh_progress);
            text = (TextView) root.findViewById(R.id.pull_to_refresh_text);
            pullLabel = context.getString(header ? R.string.pull_to_refresh_pull_label
                    : R.string.pull_to_refresh_from_bottom_pull_label);
            releaseLabel = context.getString(header ? R.string.pull_to_refresh_release_label
                    : R.string.pull_to_refresh_from_bottom_release_label);
            refreshingLabel = context.getString(header ? R.string.pull_to_refresh_refreshing_label
                    : R.string.pull_to_refresh_from_bottom_refreshing_label);
            reset();
        }

        void reset() {
            progress.setVisibility(View.GONE);
            text.setText(pullLabel);
        }

        void pullToRefresh() {
            progress.setVisibility(View.GONE);
            text.setText(pullLabel);
        }

        void releaseToRefresh() {
            text.setText(releaseLabel);
        }

        void refreshing() {
            progress.setVisibility(View.VISIBLE);
            text.setText(refreshingLabel);
        }
    }
}
