/*
 * Pages a fixed list of pre-built header views: each page adds the view at its position to the
 * container and removes it on destroy. The view itself serves as the page key, which is why
 * isViewFromObject compares by identity.
 */
package com.obrerio.hyc.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class EbaoHeaderAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public EbaoHeaderAdapter(ArrayList<View> views) {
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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }


}
