/*
 * Shows a swipeable gallery of zoomable images that Glide loads from a list of strings. Each page
 * inflates a fresh layout, loads the string at its position into the PhotoView, and returns the
 * page view as its key.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImagepagerAdapter extends PagerAdapter {

    private ArrayList<String> imageList;
    private Context context;
    public ImagepagerAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_browse_image, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.tv_photo);
        // RESULT caches the resized image on disk, so reopening a page skips decoding the full
        // source again.
        Glide.with(context).load(imageList.get(position)).diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(photoView);
        ((ViewPager) container).addView(view);
        return view;
    }
    /**
     * Reporting every page as gone makes notifyDataSetChanged rebuild all live pages, so a changed
     * image list is reloaded instead of kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
