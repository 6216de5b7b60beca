package com.obrerio.hyc.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.obrerio.hyc.view.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh ListView. XML attributes of the tag (divider, selector ...) apply to the inner
 * ListView, whose row 0 is the (empty) loading header.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        listView.setId(android.R.id.list);
        // The library's list carries its loading header as row 0, so item positions count from 1
        // (the screens read their rows at position - 1).
        listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
        return listView;
    }

    /** Routes setEmptyView on the inner list back to the wrapper. */
    class InternalListView extends ListView implements EmptyViewMethodAccessor {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
