package com.obrerio.hyc.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;

import java.util.ArrayList;

/**
 * Grid of the pictures picked for a review, at most {@link #MAX_IMAGES}. While fewer are picked,
 * one more cell follows the pictures and shows the add icon; the screens treat a tap on position
 * paths.size() as "add a picture".
 */
public class EvaluateImageAdapter extends BaseAdapter {

    /**
     * The review screens allow three pictures.
     */
    public static final int MAX_IMAGES = 3;

    private Activity context;
    /**
     * Local file paths; the list is the caller's, so its changes show after notifyDataSetChanged.
     */
    private ArrayList<String> paths;
    private LayoutInflater inflater;

    public EvaluateImageAdapter(Activity context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        int size = paths == null ? 0 : paths.size();
        return size < MAX_IMAGES ? size + 1 : MAX_IMAGES;
    }

    /**
     * Returns the path at this position, or null for the add cell.
     */
    @Override
    public String getItem(int position) {
        return position < paths.size() ? paths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluate_image, null);
            imageView = (ImageView) convertView.findViewById(R.id.iv_evaluate_image);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        if (position < paths.size()) {
            Glide.with(context).load(paths.get(position)).centerCrop().into(imageView);
        } else {
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.m_p_upload_pic);
        }
        return convertView;
    }
}
