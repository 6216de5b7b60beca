package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.carseries.CarSeries;

import java.util.List;

/**
 * Car series list grouped by manufacturer (firstcarseries). The first row of each group shows the
 * group name as a header, like the letter headers of SortBrandAdapter. Rows of one group must be
 * adjacent.
 */
public class SortCarSeriesAdapter extends BaseAdapter implements SectionIndexer {

    private List<CarSeries> list;
    private LayoutInflater inflater;

    public SortCarSeriesAdapter(Context context, List<CarSeries> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_car_series, null);
            viewHolder = new ViewHolder();
            viewHolder.tvGroup = (TextView) convertView.findViewById(R.id.tv_series_group);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_series_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CarSeries carSeries = list.get(position);
        // Both branches set visibility, because a recycled row keeps the previous state.
        if (position == getPositionForSection(getSectionForPosition(position))
                && !TextUtils.isEmpty(carSeries.getFirstcarseriesName())) {
            viewHolder.tvGroup.setVisibility(View.VISIBLE);
            viewHolder.tvGroup.setText(carSeries.getFirstcarseriesName());
        } else {
            viewHolder.tvGroup.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(carSeries.getCarseriesName());
        return convertView;
    }

    static final class ViewHolder {
        TextView tvGroup;
        TextView tvName;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first row of the group with this section code, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The section of a row is the hash of its group code (0 when the row has no group).
     */
    @Override
    public int getSectionForPosition(int position) {
        String code = list.get(position).getFirstcarseriesCode();
        return code == null ? 0 : code.hashCode();
    }
}
