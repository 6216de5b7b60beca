package com.obrerio.hyc.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for RecyclerViews nested in a scrolling page: it measures its rows, so a
 * wrap_content list takes the size of its content (a horizontal strip is as tall as its tallest
 * item).
 */
public class RecyLinearLayoutManager extends LinearLayoutManager {

    public RecyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
