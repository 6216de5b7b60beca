/*
 * Backs an alphabetical city list: each row shows a city name, and the first row of each
 * first-letter group also shows that letter and a divider line. getView asks getSectionCode for
 * the row's letter and getPositionForCode for the first row carrying that letter, and the row
 * heads its group only when the two positions match. Rows are recycled through a ViewHolder kept
 * in the view's tag, so both visibility branches are set on every call.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.CityList;

import java.util.List;

/**
 * 城市列表的适配器
 */
public class CityAdapter extends BaseAdapter {

    private Context context;
    private List<CityList.CityListByKey.City> list = null;
    private LayoutInflater inflater;


    /**
     * Keeps the given list itself, not a copy; it must be non-null because getCount reads its
     * size.
     */
    public CityAdapter(Context mContext, List<CityList.CityListByKey.City> list) {
        this.context = mContext;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list and asks the attached view to redraw every row.
     */
    public void updateListView(List<CityList.CityListByKey.City> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public CityList.CityListByKey.City getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        CityList.CityListByKey.City city = list.get(position);
        if (null == view) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.item_city, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.sort_catalog);
            viewHolder.tvDetail = (TextView) view.findViewById(R.id.sort_detail);
            viewHolder.sort_char_split = view.findViewById(R.id.iv_sort_char_split);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Show the letter header only on the first item of each letter group
        String section = getSectionCode(position);
        // Example: first letters A, A, B give headers on rows 0 and 2; row 1 finds A first at row
        // 0, so its header is hidden. Groups come out right only when equal letters sit next to
        // each other in the list.
        if (position == getPositionForCode(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(city.getFirstChar());
            viewHolder.sort_char_split.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.sort_char_split.setVisibility(View.GONE);
        }
        viewHolder.tvDetail.setText(this.list.get(position).getCityName());

        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvDetail;
        View sort_char_split;
    }

    public String getSectionCode(int position) {
        return list.get(position).getFirstChar();
    }

    /**
     * Scans from the top and compares case-insensitively, so "a" and "A" share one group; gives -1
     * when no row matches. Each getView call runs this scan, so its cost grows with the list
     * length.
     */
    public int getPositionForCode(String code) {
        for (int i = 0; i < getCount(); i++) {
            if (code.equalsIgnoreCase(list.get(i).getFirstChar())) {
                return i;
            }
        }
        return -1;
    }
}
