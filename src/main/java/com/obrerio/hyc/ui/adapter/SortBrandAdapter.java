/*
 * Shows car brands as a list with a letter header at the start of each initial letter, plus a logo
 * and name per row. Each section number is the character code of the upper-cased first character
 * of the brand's key name. getView uses getSectionForPosition and getPositionForSection to decide
 * whether a row starts its section. updateListView swaps in a new list and redraws.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.brand.Brand;

import java.util.List;

public class SortBrandAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<Brand> list = null;
    private LayoutInflater inflater;

    public SortBrandAdapter(Context context, List<Brand> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Replaces the list reference instead of copying it, so later changes to that list show up on
     * the next redraw.
     */
    public void updateListView(List<Brand> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final Brand brand = list.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_car_brand, null);
            viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.sort_catalog);
            viewHolder.tvDetail = (TextView) convertView.findViewById(R.id.sort_detail);
            viewHolder.iv_sort_char_split = (ImageView) convertView.findViewById(R.id.iv_sort_char_split);
            viewHolder.car_brand_logo = (ImageView) convertView.findViewById(R.id.car_brand_logo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A row shows the header only if it is the first row whose key begins with that letter.
        // With keys "A", "A", "B", rows 0 and 2 show headers. Items must be grouped by key so that
        // each letter block gets exactly one header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(brand.getKeyName());
            viewHolder.iv_sort_char_split.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.iv_sort_char_split.setVisibility(View.GONE);
        }

        // Loads the brand's small logo, scaled to 100x100, showing the default logo until it
        // arrives. The scaled result is what gets cached on disk.
        Glide.with(context).load(list.get(position).getBrandMinLogo()).override(100, 100).placeholder(R.drawable.default_auto_logo).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.car_brand_logo);

        viewHolder.tvDetail.setText(this.list.get(position).getBrandName());
        return convertView;
    }


    static final class ViewHolder {
        TextView tvLetter;
        TextView tvDetail;

        ImageView car_brand_logo;

        ImageView iv_sort_char_split;
    }

    /**
     * The section is the character code of the upper-cased key's first character, so key "B" or
     * "b" gives 66. An empty key name throws.
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getKeyName().toUpperCase().charAt(0);
    }


    /**
     * Scans from the start and returns the first index whose key's upper-cased first character
     * equals section, or -1 if none does. Each lookup costs time in proportion to the list length.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortChar = list.get(i).getKeyName().toUpperCase();
            char firstChar = sortChar.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

}
