/* Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview, not served by any
 * registry): a ListView whose rows slide aside on a horizontal swipe to show a menu of buttons. */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView with swipe menus. The adapter given to {@link #setAdapter(ListAdapter)} is wrapped so
 * that each row carries a menu made by the {@link SwipeMenuCreator}. Swiping a row in the set
 * direction past half the menu width opens it; tapping a menu button calls the
 * {@link OnMenuItemClickListener} with the row's adapter position and the button index, and the
 * menu closes unless the listener returns true. Touching another row closes an open menu.
 */
public class SwipeMenuListView extends ListView {

    /** Swipe towards the left; the menu shows at the row's right end. */
    public static final int DIRECTION_LEFT = 1;

    /** Called when a menu button is tapped; return true to keep the menu open. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mDirection = DIRECTION_LEFT;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mSwiping;
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    /** {@link #DIRECTION_LEFT}, or -1 for a swipe to the right. */
    public void setSwipeDirection(int direction) {
        this.mDirection = direction;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at the given adapter position, if that row is on screen. */
    public void smoothOpenMenu(int position) {
        // Unlike the library, whose smoothOpenMenu slides the row open with an animation, this
        // stub moves the row to fully open at once, and only when that row is on screen.
        SwipeRow row = rowAt(position);
        if (row != null && row.hasMenu()) {
            if (mOpenRow != null && mOpenRow != row) {
                mOpenRow.close();
            }
            row.open();
            mOpenRow = row;
        }
    }

    /** Closes the open menu, if any. */
    public void smoothCloseMenu() {
        // The open row closes at once here, with no closing animation as in the library.
        if (mOpenRow != null) {
            mOpenRow.close();
            mOpenRow = null;
        }
    }

    private SwipeRow rowAt(int adapterPosition) {
        int listPosition = adapterPosition + getHeaderViewsCount();
        View view = getChildAt(listPosition - getFirstVisiblePosition());
        return view instanceof SwipeRow ? (SwipeRow) view : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = x;
                mDownY = y;
                mSwiping = false;
                int position = pointToPosition((int) x, (int) y);
                View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mTouchRow = view instanceof SwipeRow ? (SwipeRow) view : null;
                if (mOpenRow != null && mOpenRow != mTouchRow) {
                    mOpenRow.close();
                    mOpenRow = null;
                }
                mStartOffset = mTouchRow != null ? mTouchRow.offset() : 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = x - mDownX;
                float dy = y - mDownY;
                if (!mSwiping && mTouchRow != null && mTouchRow.hasMenu()
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSwiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    mTouchRow.drag(mStartOffset + dx);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    if (mTouchRow.settle()) {
                        mOpenRow = mTouchRow;
                    } else if (mOpenRow == mTouchRow) {
                        mOpenRow = null;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** A row: the adapter's view on top of its menu, which shows when the view slides aside. */
    private class SwipeRow extends FrameLayout {

        private View content;
        private final SwipeMenu menu;
        private final LinearLayout menuView;
        private int menuWidth;
        private int position;

        SwipeRow(Context context, View content, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                menuView.addView(createItemView(context, item, i),
                        new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            menuView.setVisibility(GONE);
            setContent(content);
            addView(menuView, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT,
                    (mDirection == DIRECTION_LEFT ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL));
        }

        private View createItemView(Context context, SwipeMenuItem item, final int index) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            tv.setTextColor(item.getTitleColor());
            tv.setBackground(item.getBackground());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen && mOpenRow == SwipeRow.this) {
                        close();
                        mOpenRow = null;
                    }
                }
            });
            return tv;
        }

        void setContent(View view) {
            if (content == view) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = view;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int height = lp != null && lp.height > 0 ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        boolean hasMenu() {
            return menuWidth > 0;
        }

        float offset() {
            return content.getTranslationX();
        }

        /** Follows the finger, keeping the content between closed and fully open. */
        void drag(float offset) {
            float min = mDirection == DIRECTION_LEFT ? -menuWidth : 0;
            float max = mDirection == DIRECTION_LEFT ? 0 : menuWidth;
            content.setTranslationX(Math.max(min, Math.min(max, offset)));
            menuView.setVisibility(content.getTranslationX() != 0 ? VISIBLE : GONE);
        }

        /** Opens when dragged past half the menu, else closes; returns whether it is open. */
        boolean settle() {
            // Only the drag distance decides here; the library also opens or closes a row on a
            // fast fling, whatever the distance.
            if (Math.abs(content.getTranslationX()) > menuWidth / 2f) {
                open();
                return true;
            }
            close();
            return false;
        }

        void open() {
            content.setTranslationX(mDirection == DIRECTION_LEFT ? -menuWidth : menuWidth);
            menuView.setVisibility(VISIBLE);
        }

        void close() {
            content.setTranslationX(0);
            menuView.setVisibility(GONE);
        }
    }

    /** Wraps the app's adapter so every row view is a {@link SwipeRow}. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                row.close();
                if (mOpenRow == row) {
                    mOpenRow = null;
                }
                row.setContent(mAdapter.getView(position, row.content, parent));
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new SwipeRow(getContext(), mAdapter.getView(position, null, parent), menu);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
