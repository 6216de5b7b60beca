/*
 * Pages through a fixed list of prepared views. instantiateItem adds the view for a position to
 * the container and returns that same view as the page key, so isViewFromObject compares by
 * identity, and destroyItem removes that view again.
 */
package com.obrerio.hyc.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CouponHeaderAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public CouponHeaderAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
}
