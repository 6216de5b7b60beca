/*
 * Supplies a GridView as the refreshable view of the pull-to-refresh container. The base
 * constructor builds it through createRefreshableView, and an empty view set on the grid itself
 * still ends up inside the wrapper.
 */
package com.obrerio.hyc.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh GridView. XML attributes of the tag (numColumns, spacing ...) apply to the inner
 * GridView.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        // Gets the attributes of this view's own XML tag, so the grid reads them. The id lets the
        // grid save and restore its state.
        GridView gridView = new InternalGridView(context, attrs);
        gridView.setId(R.id.pull_to_refresh_gridview);
        return gridView;
    }

    /** Routes setEmptyView on the inner list back to the wrapper. */
    class InternalGridView extends GridView implements EmptyViewMethodAccessor {

        InternalGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Sends the call to the wrapper, which moves the view into its FrameLayout and then
            // calls setEmptyViewInternal.
            PullToRefreshGridView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            // Calling GridView's own method here ends the round trip instead of looping back into
            // the wrapper.
            super.setEmptyView(emptyView);
        }
    }
}
