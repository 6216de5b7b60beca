/*
 * Draws a vertical picker of adapter items around a centre row and turns touch and animation into
 * pixel offsets. Drag moves and Scroller steps both go through doScroll, which folds
 * scrollingOffset into whole rows, moves currentItem through changeCurrentItem (the changing
 * listeners) and keeps only the sub-row remainder. When a scroll or fling ends between rows,
 * justify runs a short second scroll to the nearest row, and only then do the scrolling listeners
 * hear that it finished. Item views are kept per index in shownViews between draws and the rest
 * pooled in recycledViews for the adapter to reuse; data and width changes send all of them back
 * to the pool and reset the measured row height.
 */
package com.obrerio.hyc.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. Items come from a {@link WheelViewAdapter}; the current item sits on the
 * centre line and the others above and below it, faded towards the edges. Dragging scrolls item by
 * item, a fling keeps scrolling, and on release the wheel settles on the nearest item. A tap above
 * or below the centre moves to the tapped item.
 */
public class WheelView extends View {

    /**
     * Used for the requested height only when the layout does not fix it.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Fallback row height, used when no item view can be measured.
     */
    private static final int DEF_ITEM_HEIGHT_DP = 40;
    /**
     * Length of the settle scroll that justify starts.
     */
    private static final int SETTLE_DURATION_MS = 200;
    /**
     * Length of the scroll an animated setCurrentItem starts.
     */
    private static final int SCROLL_DURATION_MS = 300;
    /**
     * Delay between animation steps, about one frame at 60 fps.
     */
    private static final int FRAME_DELAY_MS = 16;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    /** Whether currentItem was set before there were items, so no listener has heard of it. */
    private boolean itemUntold;

    /** Pixel height of one row, measured from an item view; 0 until known. */
    private int itemHeight = 0;
    /** How far the rows are shifted from rest, in (-itemHeight, itemHeight); positive is down. */
    private int scrollingOffset = 0;
    /**
     * Makes the started and finished listeners fire once per scroll session; set in
     * notifyScrollingStarted and cleared in notifyScrollingFinished.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the settle scroll runs. It keeps stepAnimation from justifying again when that
     * scroll ends, and keeps doScroll from stopping the scroller at an end row.
     */
    private boolean isJustifying;

    /**
     * The scroller counts from 0 in its own units, and lastScrollY holds the last value read, so
     * each step applies only the difference.
     */
    private final Scroller scroller;
    private int lastScrollY;
    /**
     * Posting to the main looper keeps every step on the UI thread, where doScroll touches views
     * and listeners.
     */
    private final Handler animationHandler = new Handler(Looper.getMainLooper());
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    private float downY;
    /**
     * A drag starts only after the finger moves more than touchSlop from downY; until then the
     * gesture counts as a tap.
     */
    private boolean touchMoved;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /** Detached parent the adapter inflates item views against. */
    private final LinearLayout itemsParent;
    /** Item views by adapter index, for the rows drawn last. */
    private SparseArray<View> shownViews = new SparseArray<View>();
    /**
     * Pool of item views handed back to the adapter as convert views; the last one added is taken
     * first.
     */
    private final List<View> recycledViews = new ArrayList<View>();

    private final Paint linePaint = new Paint();
    /**
     * Both shadows fade from near-opaque white at the edge to transparent at the centre rows.
     */
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;

    /**
     * Both lists are copied before each notification, so a listener may add listeners while it is
     * being called.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /**
     * Any change or invalidation of the adapter's data goes through onDataChanged.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    /**
     * A single Runnable instance, so stopAnimation's removeCallbacks can cancel any pending step.
     */
    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            stepAnimation();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Touch and fling thresholds come from ViewConfiguration, already scaled for the screen
     * density.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        // itemsParent is never attached to a window; it only serves as the parent passed to the
        // adapter when it inflates items.
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFDDDDDD);
        // The lines are one density-independent pixel wide, and never thinner than one pixel.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xEEFFFFFF, 0x88FFFFFF, 0x00FFFFFF});
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0xEEFFFFFF, 0x88FFFFFF, 0x00FFFFFF});
    }

    /** Sets the items; the current item is kept when still in range, else clamped. */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The old adapter stops calling back into this view.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The cached views came from the old adapter, so they are dropped rather than reused.
        recycledViews.clear();
        shownViews.clear();
        onDataChanged();
    }

    /** Number of rows the wheel asks for when its height is not fixed by the layout. */
    public void setVisibleItems(int count) {
        // The desired height depends on this count, so a new layout pass is needed.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /** Whether scrolling past the last item wraps round to the first. */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index, scrolling to it when animated. Before an adapter is set the index
     * is only remembered (and clamped once the adapter comes); the changing listeners hear of it
     * just after the items come, so that callers which add them after the adapter hear of it too.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        // With no items the index cannot be checked, so it is kept and flagged. onDataChanged then
        // clamps it and reports it once items arrive. A negative index is ignored here.
        if (viewAdapter == null || count == 0) {
            if (index >= 0) {
                currentItem = index;
                itemUntold = true;
            }
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // A cyclic wheel wraps the index. With 10 items, -3 gives ((-3 % 10) + 10) % 10 = 7,
            // and 12 gives 2.
            index = ((index % count) + count) % count;
        }
        // If the index is already current but the rows sit between positions, the code goes on so
        // they snap back into place.
        if (index == currentItem && scrollingOffset == 0) {
            return;
        }
        // Animation needs a known row height; before the first measure the jump is immediate.
        if (animated && itemHeight > 0) {
            int items = index - currentItem;
            // A cyclic wheel takes the shorter way round. With 10 items, current 1 and target 8:
            // items = 7 and around = 3, so items becomes -3, and the scroll goes 1, 0, 9, 8.
            if (isCyclic) {
                int around = count - Math.abs(items);
                if (around < Math.abs(items)) {
                    items = items < 0 ? around : -around;
                }
            }
            // The sign is negated because a positive offset moves towards earlier items;
            // subtracting scrollingOffset also removes any partial shift.
            startScroll(-items * itemHeight - scrollingOffset, SCROLL_DURATION_MS);
        } else {
            // Jumping drops any running animation and partial offset, reports the change and
            // closes any open scroll session.
            stopAnimation();
            scrollingOffset = 0;
            isJustifying = false;
            changeCurrentItem(index);
            notifyScrollingFinished();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Listeners are called only when the index really changes.
     */
    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        notifyChangingListeners(old, index);
    }

    private void notifyChangingListeners(int old, int index) {
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void onDataChanged() {
        // All cached views return to the pool, and itemHeight = 0 makes the next getItemHeight
        // measure again.
        for (int i = 0; i < shownViews.size(); i++) {
            recycledViews.add(shownViews.valueAt(i));
        }
        shownViews.clear();
        itemHeight = 0;
        int count = getItemsCount();
        // A current item past the end is clamped to the last item. If it has not yet been
        // reported, it is set silently, because the delayed notice below reports it.
        if (viewAdapter != null && count > 0 && currentItem >= count) {
            if (itemUntold) {
                currentItem = count - 1;
            } else {
                changeCurrentItem(count - 1);
            }
        }
        if (itemUntold && count > 0) {
            itemUntold = false;
            // The notice is posted so that it runs after the current call stack, so listeners
            // added right after setViewAdapter still hear it. It reads currentItem when it runs
            // and reports 0 as the old value.
            animationHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (currentItem != 0) {
                        notifyChangingListeners(0, currentItem);
                    }
                }
            });
        }
        requestLayout();
        invalidate();
    }

    // ---- measuring and drawing ----

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Row height: the measured height of an item view, or a default when there is none. */
    private int getItemHeight() {
        // Once cached, the height is reused until onDataChanged resets it.
        if (itemHeight > 0) {
            return itemHeight;
        }
        int height = 0;
        if (getItemsCount() > 0) {
            int index = Math.min(Math.max(currentItem, 0), getItemsCount() - 1);
            // A null convert view makes the adapter build a fresh view. After measuring, that view
            // goes into the pool for later draws.
            View view = viewAdapter.getItem(index, null, itemsParent);
            if (view != null) {
                // Once the view has a width, items are measured at the exact content width, so
                // wrapping text gets its real height; before layout the width is left
                // unconstrained.
                int widthSpec = getContentWidth() > 0
                        ? MeasureSpec.makeMeasureSpec(getContentWidth(), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
                recycledViews.add(view);
            }
        }
        // For example, at density 2 the fallback is 80 px.
        if (height <= 0) {
            height = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        // With items present, even the fallback is cached. With none, nothing is cached, so the
        // first real item sets the height later.
        if (getItemsCount() > 0) {
            itemHeight = height;
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        // Without an exact width, the view asks for the widest item plus padding, capped by the
        // limit under AT_MOST.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            int desired = getPaddingLeft() + getPaddingRight() + getWidestItem();
            desired = Math.max(desired, getSuggestedMinimumWidth());
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(desired, widthSize) : desired;
        }
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Height asks for visibleItems rows. For example, 40 px rows, 5 rows and no padding
            // give 200 px.
            int desired = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            desired = Math.max(desired, getSuggestedMinimumHeight());
            height = heightMode == MeasureSpec.AT_MOST ? Math.min(desired, heightSize) : desired;
        }
        setMeasuredDimension(width, height);
    }

    private int getWidestItem() {
        int widest = 0;
        // Only the first 50 items are measured, which bounds the cost for long adapters. Each
        // pooled view is taken out, measured and put back.
        int count = Math.min(getItemsCount(), 50);
        for (int i = 0; i < count; i++) {
            View view = viewAdapter.getItem(i, recycledViews.isEmpty() ? null
                    : recycledViews.remove(recycledViews.size() - 1), itemsParent);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                widest = Math.max(widest, view.getMeasuredWidth());
                recycledViews.add(view);
            }
        }
        return widest;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // Item views were laid out for the old width.
            onDataChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getContentWidth();
        int height = getHeight();
        int rowHeight = getItemHeight();
        int centerY = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom()) / 2;
        int count = getItemsCount();

        SparseArray<View> drawn = new SparseArray<View>();
        if (count > 0 && width > 0) {
            // Rows are drawn from -half to half around the current one. half covers half the
            // height plus two extra rows for the offset. For example, height 200 and row 40 give
            // 200 / 80 + 2 = 4.
            int half = height / (2 * rowHeight) + 2;
            for (int k = -half; k <= half; k++) {
                int index = currentItem + k;
                if (isCyclic) {
                    // On a cyclic wheel with few items, one index can fall on several rows; the
                    // drawn map then lets them share one view.
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                // Places the current row centred on centerY, then shifts it by k rows and the
                // offset. For example, centerY 100, row 40, k = -1 and offset 10 give 100 - 20 -
                // 40 + 10 = 50.
                int top = centerY - rowHeight / 2 + k * rowHeight + scrollingOffset;
                if (top >= height || top + rowHeight <= 0) {
                    continue;
                }
                View view = drawn.get(index);
                if (view == null) {
                    view = obtainItemView(index, width, rowHeight);
                    if (view == null) {
                        continue;
                    }
                    drawn.put(index, view);
                }
                // Each view draws into its own row through a translation and clip; the views are
                // never attached.
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                canvas.clipRect(0, 0, width, rowHeight);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // Views shown last frame but not drawn now go back to the pool, and this frame's set
        // becomes the cache for the next one.
        for (int i = 0; i < shownViews.size(); i++) {
            if (drawn.get(shownViews.keyAt(i)) == null) {
                recycledViews.add(shownViews.valueAt(i));
            }
        }
        shownViews = drawn;

        // The shadows and lines are drawn after the items, so they cover the rows above and below
        // the centre band.
        int lineTop = centerY - rowHeight / 2;
        int lineBottom = centerY + rowHeight / 2;
        topShadow.setBounds(0, 0, getWidth(), Math.max(lineTop, 0));
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, Math.min(lineBottom, height), getWidth(), height);
        bottomShadow.draw(canvas);
        canvas.drawLine(0, lineTop, getWidth(), lineTop, linePaint);
        canvas.drawLine(0, lineBottom, getWidth(), lineBottom, linePaint);
    }

    /** The item view for index, reused from the last draw or made by the adapter, laid out. */
    private View obtainItemView(int index, int width, int rowHeight) {
        // A view cached for the same index from the last draw is used without rebinding. Otherwise
        // the adapter fills a pooled view.
        View view = shownViews.get(index);
        if (view == null) {
            View convert = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
            view = viewAdapter.getItem(index, convert, itemsParent);
            if (view == null) {
                return null;
            }
        }
        // Measure and layout run only when the row size changed or the view asked for a layout.
        if (view.getWidth() != width || view.getHeight() != rowHeight || view.isLayoutRequested()) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, rowHeight);
        }
        return view;
    }

    // ---- scrolling ----

    /** Moves the rows by delta pixels (positive: down, towards earlier items). */
    private void doScroll(int delta) {
        int rowHeight = getItemHeight();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates towards zero, so the rest keeps the sign of the offset. With
        // row 40, an offset of 30 plus a delta of 25 gives 55: one row earlier, rest 15. An offset
        // of -55 gives one row later, rest -15.
        int items = scrollingOffset / rowHeight;
        int position = currentItem - items;
        int rest = scrollingOffset - items * rowHeight;
        boolean clamped = false;
        if (isCyclic) {
            position = ((position % count) + count) % count;
        } else {
            // Without wrapping, the first row cannot move below the centre, nor the last above it.
            // The position is clamped to the end row and the remainder is dropped.
            if (position <= 0 && (position < 0 || rest > 0)) {
                position = 0;
                rest = 0;
                clamped = true;
            } else if (position >= count - 1 && (position > count - 1 || rest < 0)) {
                position = count - 1;
                rest = 0;
                clamped = true;
            }
        }
        scrollingOffset = rest;
        changeCurrentItem(position);
        // Reaching an end cuts a fling or scroll short, but a settle scroll is left to finish.
        if (clamped && !isJustifying) {
            scroller.forceFinished(true);
        }
        invalidate();
    }

    private void notifyScrollingStarted() {
        // The guard stops nested calls, such as justify after a fling, from announcing a second
        // start.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void notifyScrollingFinished() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        // Redraws even when no session was open, because callers have just reset the offset.
        invalidate();
    }

    private void startScroll(int distance, int duration) {
        stopAnimation();
        notifyScrollingStarted();
        isJustifying = false;
        lastScrollY = 0;
        // The scroller runs from 0 to distance; stepAnimation turns its progress into doScroll
        // deltas.
        scroller.startScroll(0, 0, 0, distance, duration);
        animationHandler.post(animationStep);
    }

    private void fling(int velocityY) {
        stopAnimation();
        notifyScrollingStarted();
        isJustifying = false;
        lastScrollY = 0;
        // The bounds are practically unlimited, so doScroll's clamping handles the ends. A
        // positive velocity, a downward fling, moves towards earlier items.
        scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        animationHandler.post(animationStep);
    }

    /** Settles on the nearest item after a drag or fling. */
    private void justify() {
        int rowHeight = getItemHeight();
        int delta;
        // Moves to the nearest row. With row 40, an offset of 25 is past half, so delta = 15; the
        // offset reaches 40, which doScroll turns into one row with no rest. An offset of -10
        // gives delta = 10, back to the current row.
        if (scrollingOffset > rowHeight / 2) {
            delta = rowHeight - scrollingOffset;
        } else if (scrollingOffset < -rowHeight / 2) {
            delta = -rowHeight - scrollingOffset;
        } else {
            delta = -scrollingOffset;
        }
        // If the rows are already aligned, the session just ends.
        if (delta == 0) {
            notifyScrollingFinished();
            return;
        }
        stopAnimation();
        notifyScrollingStarted();
        isJustifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, SETTLE_DURATION_MS);
        animationHandler.post(animationStep);
    }

    private void stepAnimation() {
        // Reads the scroller's new position and applies only the change since the last step.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
        }
        if (!scroller.isFinished()) {
            animationHandler.postDelayed(animationStep, FRAME_DELAY_MS);
        } else if (!isJustifying && scrollingOffset != 0) {
            justify();
        } else {
            // Clears any leftover offset when the last scroll is done.
            isJustifying = false;
            scrollingOffset = 0;
            notifyScrollingFinished();
        }
    }

    private void stopAnimation() {
        // Cancels any pending step and stops the scroller; the offset is left as it is.
        animationHandler.removeCallbacks(animationStep);
        scroller.forceFinished(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is still consumed, so a disabled or empty wheel does not pass touches to views
        // below it.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A touch stops any running animation, leaving the rows at their current offset.
                stopAnimation();
                isJustifying = false;
                downY = event.getY();
                lastTouchY = downY;
                touchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchMoved && Math.abs(event.getY() - downY) > touchSlop) {
                    touchMoved = true;
                    notifyScrollingStarted();
                }
                if (touchMoved) {
                    // Only whole pixels are applied, and lastTouchY moves by exactly that amount,
                    // so fractions carry into the next move.
                    int delta = Math.round(event.getY() - lastTouchY);
                    if (delta != 0) {
                        lastTouchY += delta;
                        doScroll(delta);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                // A fast drag flings, a gesture that never passed the slop is a tap, and a slow
                // drag settles.
                if (touchMoved && Math.abs(velocity) > minFlingVelocity) {
                    fling(velocity);
                } else if (!touchMoved) {
                    onTap(event.getY());
                } else {
                    justify();
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the nearest row.
                justify();
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    /** A tap on a row other than the centre one scrolls that row to the centre. */
    private void onTap(float y) {
        int rowHeight = getItemHeight();
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        // Counts rows from the centre to the tap. With centerY 100, row 40 and no offset, a tap at
        // y = 30 gives (30 - 100) / 40 = -1.75, which rounds to -2: two rows up.
        int items = Math.round((y - centerY - scrollingOffset) / (float) rowHeight);
        if (items != 0) {
            int target = currentItem + items;
            if (isCyclic || (target >= 0 && target < getItemsCount())) {
                setCurrentItem(target, true);
                return;
            }
        }
        // Taps on the centre row, or past the ends of a non-cyclic wheel, just settle the rows.
        justify();
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A running animation is stopped when the view is detached, so the handler stops stepping.
        // The offset is reset and the scroll session is closed.
        if (!scroller.isFinished()) {
            stopAnimation();
            scrollingOffset = 0;
            isJustifying = false;
            notifyScrollingFinished();
        }
    }
}
