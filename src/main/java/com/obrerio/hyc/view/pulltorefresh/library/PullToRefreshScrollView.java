/*
 * Supplies a ScrollView as the refreshable view. Because it is a ViewGroup but not an AdapterView,
 * the base addView puts the child declared in XML into it.
 */
package com.obrerio.hyc.view.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.obrerio.hyc.R;

/**
 * Pull-to-refresh ScrollView. The child declared in XML becomes the ScrollView's content.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Takes the tag's attributes, so XML attributes set on this view also apply to the
        // ScrollView.
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(R.id.pull_to_refresh_scrollview);
        return scrollView;
    }
}
