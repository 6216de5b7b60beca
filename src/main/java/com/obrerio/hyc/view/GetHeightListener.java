package com.obrerio.hyc.view;

/**
 * Receives a measured height, for example the full height of a non-scrolling grid, so that the
 * parent can size its pager or container to fit.
 */
public interface GetHeightListener {

    void getHeight(int height);
}
