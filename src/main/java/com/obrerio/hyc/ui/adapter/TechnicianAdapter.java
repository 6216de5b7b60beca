/*
 * Feeds a list of technician records to a list view, one row per record, showing grade, name and
 * working life, plus a photo that Glide loads over a placeholder. Rows are recycled: a new row is
 * inflated and gets a ViewHolder whose fields Butter Knife binds, and the holder is stored as the
 * view's tag so later calls reuse it. Pressing a row's select button passes that row's record to
 * the listener given at construction.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.TechnicianList;

import java.util.List;

public class TechnicianAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor's list is used directly, so its size and order decide the row count and each
     * position's record.
     */
    private List<TechnicianList.Cgatechnician> cgatechniciens;
    /**
     * May be null, in which case select clicks do nothing.
     */
    private CgatechnicianSelectListener listener;

    public TechnicianAdapter(Context context, List<TechnicianList.Cgatechnician> cgatechniciens, CgatechnicianSelectListener listener) {
        this.context = context;
        this.cgatechniciens = cgatechniciens;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return cgatechniciens.size();
    }

    @Override
    public TechnicianList.Cgatechnician getItem(int position) {
        return cgatechniciens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the position and not the record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The tag set here is how a recycled row finds its holder again in the else branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_technician, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures the record for this position.
        final TechnicianList.Cgatechnician cgatechnicien = cgatechniciens.get(position);
        holder.tvTechnicianLevel.setText(cgatechnicien.getGrade());
        holder.tvTechnicianName.setText(cgatechnicien.getName());
        holder.tvTechnicianYears.setText(cgatechnicien.getWorkingLife());
        Glide.with(context)
                .load(cgatechnicien.getPhoto())
                .placeholder(R.drawable.head_copy_7)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.ivTechnician);
        // A new listener is set on every call, replacing the one from the row's earlier position
        // when the view is recycled.
        holder.btnTechnicianSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TechnicianAdapter.this.listener != null) {
                    TechnicianAdapter.this.listener.onCgatechnicianSelect(cgatechnicien);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_technician)
        ImageView ivTechnician;
        @BindView(R.id.tv_technician_name)
        TextView tvTechnicianName;
        @BindView(R.id.tv_technician_years)
        TextView tvTechnicianYears;
        @BindView(R.id.tv_technician_level)
        TextView tvTechnicianLevel;
        @BindView(R.id.btn_technician_select)
        Button btnTechnicianSelect;

        /**
         * Binds the annotated fields from the row view, which must contain all five ids or binding
         * fails.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface CgatechnicianSelectListener {
        public void onCgatechnicianSelect(TechnicianList.Cgatechnician cgatechnicien);
    }

}
