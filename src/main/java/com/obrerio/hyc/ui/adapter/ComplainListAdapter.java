/*
 * Lists complaint entries, each row showing the comment text and its time. The context is given at
 * construction and the data later through setComplaintDetailArrayList; until then getCount is zero
 * and nothing is drawn. Rows are inflated once and then reused, with a ComplainHolder stored in
 * the view's tag.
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
import com.obrerio.hyc.bean.ComplaintDetail;

import java.util.ArrayList;

public class ComplainListAdapter extends BaseAdapter {
    private ArrayList<ComplaintDetail> complaintDetailArrayList;
    private Context context;

    public ComplainListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference; it does not call notifyDataSetChanged, so the rows change when
     * the list next redraws.
     */
    public void setComplaintDetailArrayList(ArrayList<ComplaintDetail> complaintDetailArrayList) {
        this.complaintDetailArrayList = complaintDetailArrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return complaintDetailArrayList == null ? 0 : complaintDetailArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return complaintDetailArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComplainHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_complain_layout, null);
            // The holder binds its fields as it is created; reused rows take it back from the tag
            // instead.
            holder = new ComplainHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ComplainHolder) convertView.getTag();
        }
        holder.complainContent.setText(complaintDetailArrayList.get(position).getComment());
        holder.complainDate.setText(complaintDetailArrayList.get(position).getTime());
        return convertView;
    }

    class ComplainHolder {
        @BindView(R.id.complainContent)
        TextView complainContent;
        @BindView(R.id.complainDate)
        TextView complainDate;

        ComplainHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
