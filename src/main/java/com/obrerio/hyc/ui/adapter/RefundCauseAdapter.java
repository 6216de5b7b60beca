/*
 * Lists refund causes as rows with a check box and lets at most one cause be checked at a time.
 * mapCheck holds each position's checked state and starts all false. Each click rebuilds it so
 * that only the clicked position is true, reports the position to the listener, and redraws the
 * list from the map.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundCauseAdapter extends BaseAdapter {

    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Keys exist only for the positions present at construction, so the list must not grow
     * afterwards; otherwise setChecked would receive a null.
     */
    private Map<Integer, Boolean> mapCheck = new HashMap<>();

    private SelectItemListenter selectItemListenter;

    public interface SelectItemListenter {
        void onChcekItemListtenter(int positon);
    }

    public RefundCauseAdapter(Context context, List<String> list, SelectItemListenter selectItemListenter) {
        this.context = context;
        this.list = list;
        this.selectItemListenter = selectItemListenter;
        for (int i = 0; i < list.size(); i++) {
            mapCheck.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the cause string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_refund_cause, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The checked state comes from the map, not from the recycled check box. A new click
        // listener replaces the old one so that it captures this row's position.
        holder.ckCheck.setChecked(mapCheck.get(position));
        holder.ckCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking position 2 of 4 leaves the map as false, false, true, false. Clicking
                // an already checked box still reports it, and the redraw checks it again.
                mapCheck.clear();
                Logger.d(position);
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        mapCheck.put(i, true);
                    }else {
                        mapCheck.put(i, false);
                    }
                }
                // The listener must be non-null. It is called before the redraw.
                selectItemListenter.onChcekItemListtenter(position);
                notifyDataSetChanged();
            }
        });
        holder.tvCause.setText(list.get(position));



        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_cause)
        TextView tvCause;
        @BindView(R.id.ck_check)
        CheckBox ckCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
