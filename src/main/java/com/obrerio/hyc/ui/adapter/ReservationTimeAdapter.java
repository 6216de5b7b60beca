/*
 * Lists reservation time slots, each showing a "begin-end" time label coloured by availability and
 * selection, and a discount tag. Selection lives as flags on the ReservationTime beans, which this
 * adapter only reads. getCurrentSelectTime returns the first flagged slot.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.StoreReservetimeList;

import java.util.List;

public class ReservationTimeAdapter extends BaseAdapter {
    private Context context;

    private List<StoreReservetimeList.ReservationTime> reservationTimeList;

    public ReservationTimeAdapter(Context context, List<StoreReservetimeList.ReservationTime> reservationTimeList) {
        this.context = context;
        this.reservationTimeList = reservationTimeList;
    }

    @Override
    public int getCount() {
        return reservationTimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder finds its views through the binder when it is created, and later binds reuse
        // it from the view tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_time, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StoreReservetimeList.ReservationTime reservationTime = reservationTimeList.get(position);
        // Together the three checks set a colour in every case, so recycled rows never keep a
        // stale colour. A full, unselected slot is gray. Any selected slot is the theme colour,
        // because the second check overrides gray. An open, unselected slot is black.
        if (reservationTime.getAvailableStations().equals("0")) {//0代表占满
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        if (reservationTime.isSelected()) {
            //选中的颜色颜色
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.themeColor));
        }
        if (reservationTime.isSelected() == false && !reservationTime.getAvailableStations().equals("0")) {
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        String startTime = reservationTime.getBeginTime();
        String endTime = reservationTime.getEndTime();
        viewHolder.tvTime.setText(startTime + "-" + endTime);
        // INVISIBLE rather than GONE keeps the discount tag's space, so rows stay aligned. A
        // discount of "5" shows as "-¥5".
        if (reservationTime.getDiscount().equals("0")) {//如果打折券是0元
            viewHolder.tvFavorable.setVisibility(View.INVISIBLE);
        } else {//优惠
            viewHolder.tvFavorable.setVisibility(View.VISIBLE);
            viewHolder.tvFavorable.setText("-¥" + reservationTime.getDiscount());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_favorable)
        TextView tvFavorable;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 获取选中项
     */
    public StoreReservetimeList.ReservationTime getCurrentSelectTime() {
        // Returns the first selected slot in list order, or null if none is selected or the list
        // is empty.
        for (StoreReservetimeList.ReservationTime reservationTime : reservationTimeList) {
            if (reservationTime.isSelected()) {
                return reservationTime;
            }
        }
        return null;
    }
}
