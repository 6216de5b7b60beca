/*
 * ListView adapter that turns a list of CarType into item_car_type rows, each showing the type's
 * name. A new row's TextView is found once and kept in a ViewHolder in the row's tag, so a
 * recycled row skips the lookup.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.cartype.CarType;

import java.util.List;

/**
 * 车型列表的适配器，一行显示一个车型名称。
 */
public class CarTypeAdapter extends BaseAdapter {

    private List<CarType> list;
    private LayoutInflater inflater;

    /**
     * Note the argument order: the list comes first.
     */
    public CarTypeAdapter(List<CarType> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an error.
        return list == null ? 0 : list.size();
    }

    @Override
    public CarType getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout params of item_car_type are
            // ignored and the ListView uses its own defaults.
            convertView = inflater.inflate(R.layout.item_car_type, null);
            viewHolder = new ViewHolder();
            viewHolder.tvCarType = (TextView) convertView.findViewById(R.id.tv_car_type_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, because a recycled row still shows the name of its
        // previous position.
        viewHolder.tvCarType.setText(list.get(position).getCarTypeName());
        return convertView;
    }

    static final class ViewHolder {
        TextView tvCarType;
    }
}
