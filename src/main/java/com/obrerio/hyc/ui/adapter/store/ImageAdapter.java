/*
 * Grid adapter over image URLs. Each cell is an ImageView from item_image, kept as the cell's tag.
 * Glide fills it with the URL at that position, center-cropped, shows a store placeholder while
 * loading and caches the resized result on disk.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;

import java.util.List;

/**
 * Grid of picture URLs (review pictures, damage and accident photos). Taps are handled by the
 * grid's own item click listener, which the screens set.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * The context is kept for Glide.with, so loads follow this context's lifecycle.
     */
    private Context context;
    private List<String> urls;
    private LayoutInflater inflater;

    public ImageAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null URL list gives an empty grid rather than an error.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public String getItem(int position) {
        // Callers can read the tapped URL back by position, for example to open a full-size view.
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image, null);
            imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // Every call starts a new load into the ImageView, which replaces whatever request a
        // recycled view had for an earlier position.
        Glide.with(context)
                .load(urls.get(position))
                .placeholder(R.drawable.default_store_list)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .into(imageView);
        return convertView;
    }
}
