/*
 * Shows one row per points record with its source or order type, its date and its signed value.
 * Rows are recycled through a ViewHolder kept in each view's tag, so getView resets the source and
 * date text before filling them.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.PointsDetails;

import java.util.List;

public class PointsListAdapter extends BaseAdapter {

    private List<PointsDetails.DetailBean> pointsDetailsList;
    private Context context;

    public PointsListAdapter(Context context, List<PointsDetails.DetailBean> pointsDetailsList) {
        this.context = context;
        this.pointsDetailsList = pointsDetailsList;
    }


    @Override
    public int getCount() {
        return pointsDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return pointsDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_points_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PointsDetails.DetailBean detailBean = pointsDetailsList.get(position);
        // Cleared first so a recycled row doesn't keep text from an earlier record when this
        // record's fields are null.
        holder.tvSource.setText("");
        holder.tvDate.setText("");
        if (detailBean.getSource() != null) {
            holder.tvSource.setText(detailBean.getSource());
        }
        // When present, the order type overwrites the source set just above.
        if (detailBean.getOrderType() != null) {
            holder.tvSource.setText(detailBean.getOrderType());
        }
        if (detailBean.getDate() != null) {
            holder.tvDate.setText(detailBean.getDate());
        }
        // The value is a numeric string parsed as a long, and a non-numeric string makes parseLong
        // throw. Positive values get a plus sign: 50 shows +50, and -20 shows -20. A null value
        // leaves tvValue as it was.
        if (detailBean.getValue() != null) {
            if (Long.parseLong(detailBean.getValue()) > 0) {
                holder.tvValue.setText("+" + detailBean.getValue());
            } else {
                holder.tvValue.setText(detailBean.getValue());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_value)
        TextView tvValue;
        @BindView(R.id.tv_unit)
        TextView tvUnit;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
