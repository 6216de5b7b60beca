/*
 * ViewPager adapter whose pages are the given ImageViews themselves. instantiateItem adds the view
 * for a position to the container and returns it as the page key. isViewFromObject matches by
 * identity, and destroyItem removes the view again.
 */
package com.obrerio.hyc.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 引导页的适配器：每一页是一张已建好的图片。
 */
public class GuideAdapter extends PagerAdapter {

    private List<ImageView> imageViews;

    public GuideAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews == null ? 0 : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        // A view can have only one parent, so a page must have been removed by destroyItem before
        // it is added again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
