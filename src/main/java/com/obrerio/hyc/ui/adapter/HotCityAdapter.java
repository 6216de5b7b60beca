/*
 * Grid adapter over the hot-city list. Each cell is a TextView showing a city name, and the cell
 * whose name equals the current city is marked selected. The TextView itself is kept as the cell's
 * tag for reuse.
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
 * 热门城市网格的适配器。当前所在城市的格子显示为选中状态。
 */
public class HotCityAdapter extends BaseAdapter {

    private List<CityList.CityListByKey.City> list;
    private LayoutInflater inflater;
    /**
     * The city the user is in now; may be null or empty when it is not known.
     */
    private String currentCity;

    public HotCityAdapter(Context context, List<CityList.CityListByKey.City> list, String currentCity) {
        this.list = list;
        // The current city is fixed when the adapter is built and compared by exact string
        // equality.
        this.currentCity = currentCity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CityList.CityListByKey.City getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvCity;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hot_city, null);
            tvCity = (TextView) convertView.findViewById(R.id.tv_hot_city);
            // The tag holds the TextView directly, because a cell has only one view to update.
            convertView.setTag(tvCity);
        } else {
            tvCity = (TextView) convertView.getTag();
        }
        String cityName = list.get(position).getCityName();
        tvCity.setText(cityName);
        // The selected state is set on every call, including false, because a recycled cell may
        // still carry the mark from another city. The null check avoids a call on a null name.
        // With currentCity "上海", only the cell named exactly "上海" is selected, and a null
        // currentCity selects none.
        tvCity.setSelected(cityName != null && cityName.equals(currentCity));
        return convertView;
    }
}
