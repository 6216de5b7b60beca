/*
 * Lists technicians as round avatars with names in a RecyclerView. Each row's photo loads through
 * Glide with a placeholder. Tapping an avatar opens RepairPersonActivity and passes that
 * technician as a Parcelable extra. The list is held by reference, and a null list shows no rows.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.TechnicianList;
import com.obrerio.hyc.ui.activity.store.RepairPersonActivity;
import com.obrerio.hyc.view.CircleImageView;

import java.util.List;

public class RepairPersonAdapter extends RecyclerView.Adapter<RepairPersonAdapter.RepairPersonVH> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<TechnicianList.Cgatechnician> cgatechniciansList;

    /**
     * The inflater is created once from the given context and reused for every row.
     */
    public RepairPersonAdapter(Context context, List<TechnicianList.Cgatechnician> cgatechniciansList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.cgatechniciansList = cgatechniciansList;

    }

    class RepairPersonVH extends RecyclerView.ViewHolder {

        private CircleImageView iv_person_list;
        private TextView tv_person_list;

        public RepairPersonVH(View itemView) {
            super(itemView);

            iv_person_list = (CircleImageView) itemView.findViewById(R.id.iv_person_list);
            tv_person_list = (TextView) itemView.findViewById(R.id.tv_person_list);

        }
    }


    @Override
    public RepairPersonVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout parameters are not taken from the
        // XML.
        return new RepairPersonVH(layoutInflater.inflate(R.layout.item_repairperson_list, null));
    }

    @Override
    public void onBindViewHolder(RepairPersonVH holder, final int position) {
        // dontAnimate skips Glide's fade-in, and the placeholder stays until the photo loads or if
        // it fails.
        Glide.with(context)
                .load(cgatechniciansList.get(position).getPhoto())
                .dontAnimate()
                .placeholder(R.drawable.head_copy_7)
                .into(holder.iv_person_list);
        holder.tv_person_list.setText(cgatechniciansList.get(position).getName());
        // Only the avatar is clickable; the name text has no listener.
        holder.iv_person_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RepairPersonActivity.class);
                // The cast requires Cgatechnician to implement Parcelable; otherwise it throws
                // ClassCastException at click time.
                intent.putExtra("cgatechnician", (Parcelable) cgatechniciansList.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cgatechniciansList == null ? 0 : cgatechniciansList.size();
    }
}
