/*
 * Lists a store's service advisors in a RecyclerView, each row showing the advisor's photo and
 * name. onBindViewHolder fills the holder's two views from the list entry at that position.
 * Tapping the photo opens ServePersonActivity with that advisor passed as a Parcelable extra under
 * the key serviceadvisor.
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
import com.obrerio.hyc.bean.ServiceAdvisorList;
import com.obrerio.hyc.ui.activity.store.ServePersonActivity;
import com.obrerio.hyc.view.CircleImageView;

import java.util.List;

/**
 * <p>Description: 服务顾问</p>
 */
public class StoreServiceListAdapter extends RecyclerView.Adapter<StoreServiceListAdapter.StoreServiceVH> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ServiceAdvisorList.Serviceadvisor> serviceadvisorsList;

    public StoreServiceListAdapter(Context context, List<ServiceAdvisorList.Serviceadvisor> serviceadvisorsList) {
        this.context = context;
        this.serviceadvisorsList = serviceadvisorsList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public StoreServiceVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without a parent, so the layout root's layout_ attributes are not
        // applied and the RecyclerView supplies default layout params.
        return new StoreServiceVH(layoutInflater.inflate(R.layout.item_repairperson_list, null));
    }

    @Override
    public void onBindViewHolder(StoreServiceVH holder, final int position) {
        ServiceAdvisorList.Serviceadvisor serviceadvisor = serviceadvisorsList.get(position);

        // dontAnimate makes Glide put the loaded image straight into the CircleImageView without a
        // crossfade, and head_copy_7 shows until the photo arrives.
        Glide.with(context)
                .load(serviceadvisor.getPhoto())
                .dontAnimate()
                .placeholder(R.drawable.head_copy_7)
                .into(holder.iv_person_list);

        holder.tv_person_list.setText(serviceadvisor.getName());

        holder.iv_person_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServePersonActivity.class);
                // The cast picks the Parcelable overload of putExtra; the entry is read again at
                // tap time using the position captured at bind.
                intent.putExtra("serviceadvisor", (Parcelable) serviceadvisorsList.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and its get never meets
        // a null list.
        return serviceadvisorsList == null ? 0 : serviceadvisorsList.size();
    }

    class StoreServiceVH extends RecyclerView.ViewHolder {

        private CircleImageView iv_person_list;
        private TextView tv_person_list;


        public StoreServiceVH(View itemView) {
            super(itemView);
            iv_person_list = (CircleImageView) itemView.findViewById(R.id.iv_person_list);
            tv_person_list = (TextView) itemView.findViewById(R.id.tv_person_list);

        }
    }
}
