/*
 * Feeds a ListView with maintenance history entries, one fixed-height row per entry. getView
 * either reuses a recycled row and the ViewHolder stored in its tag, or inflates the row layout
 * and binds a new holder through Butter Knife. It then fills in the date, mileage, store, job type
 * and job description from the entry at that position. getCount and getView read the list passed
 * to the constructor directly, so its size when they are called sets the row count.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.RepairAndUpkeepTrack;

import java.util.List;

public class MainTainTimeAdapter extends BaseAdapter {
    private Context context;
    private List<RepairAndUpkeepTrack.MaintenanceHistoryListBean> maintenanceHistoryList;

    public MainTainTimeAdapter(Context context, List<RepairAndUpkeepTrack.MaintenanceHistoryListBean> maintenanceHistoryList) {
        this.context = context;
        this.maintenanceHistoryList = maintenanceHistoryList;
    }

    @Override
    public int getCount() {
        // One row per history entry; an empty list gives no rows.
        return maintenanceHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new row is inflated and tagged with its holder; a recycled row already carries
        // the holder it was given on first use.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maintain_timelist, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RepairAndUpkeepTrack.MaintenanceHistoryListBean maintenanceHistoryListBean=maintenanceHistoryList.get(position);
        viewHolder.tvTime.setText(maintenanceHistoryListBean.getMaintenanceDate());
        // Mileage gets a unit suffix, e.g. a getMiles() of 12000 shows as "12000 km".
        viewHolder.tvkilometer.setText(maintenanceHistoryListBean.getMiles()+" km");
        // Store name, job type and job description each get a fixed label prefix in front of the
        // value.
        viewHolder.tvStoreName.setText("门店名称:"+maintenanceHistoryListBean.getStoreName());
        viewHolder.tvJobType.setText("作业类型:"+maintenanceHistoryListBean.getJobType());
        viewHolder.tvJobDes.setText("作业描述:"+maintenanceHistoryListBean.getJobName());
        // The height of 300 is in pixels, so every row has the same pixel height on every screen
        // density; the params are set on each call, whether the row is new or recycled.
        AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                300);
        convertView.setLayoutParams(params1);
        return convertView;
    }

    /**
     * Holds the row's views so getView does not look them up again; the constructor fills the
     * annotated fields from the given row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.image_time_line)
        ImageView imageTimeLine;
        @BindView(R.id.rl_time_line)
        RelativeLayout rlTimeLine;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.tv_job_type)
        TextView tvJobType;
        @BindView(R.id.tv_job_des)
        TextView tvJobDes;
        @BindView(R.id.tv_kilometer)
        TextView tvkilometer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
