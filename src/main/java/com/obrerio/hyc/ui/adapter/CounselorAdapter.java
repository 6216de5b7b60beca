/*
 * Shows a list of service advisors, each row with a photo, name, grade and order count, plus a
 * select button. Rows reuse views through a ViewHolder kept in the tag, and every getView call
 * rewrites all fields. Tapping the select button hands that row's advisor to the
 * CounselorSelectListener given at construction, if one was passed.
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
import com.obrerio.hyc.bean.ServiceAdvisorList;

import java.util.List;

public class CounselorAdapter extends BaseAdapter {

    private Context context;
    private List<ServiceAdvisorList.Serviceadvisor> serviceadvisors;
    private CounselorSelectListener listener;

    /**
     * The list is kept as given and must be non-null, because getCount reads its size.
     */
    public CounselorAdapter(Context context, List<ServiceAdvisorList.Serviceadvisor> serviceadvisors, CounselorSelectListener listener) {
        this.context = context;
        this.serviceadvisors = serviceadvisors;
        this.listener = listener;
    }

    /**
     * Receives the advisor whose select button was tapped.
     */
    public interface CounselorSelectListener {
        void onCounselorSelect(ServiceAdvisorList.Serviceadvisor serviceadvisor);
    }

    @Override
    public int getCount() {
        return serviceadvisors.size();
    }

    @Override
    public ServiceAdvisorList.Serviceadvisor getItem(int position) {
        return serviceadvisors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_counselor, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ServiceAdvisorList.Serviceadvisor serviceadvisor = serviceadvisors.get(position);
        viewHolder.tvCounselorLevel.setText(serviceadvisor.getGrade());
        viewHolder.tvCounselorName.setText(serviceadvisor.getName());
        // The count gets a fixed suffix, so an order count of 3 shows as "3单".
        viewHolder.tvOrderQuantity.setText(serviceadvisor.getOrderCount() + "单");
        // Loads the photo into the reused image view, showing the placeholder until it arrives;
        // the RESULT strategy keeps the resized image in the disk cache.
        Glide.with(context).load(serviceadvisor.getPhoto()).placeholder(R.drawable.head_copy_7).diskCacheStrategy(DiskCacheStrategy.RESULT).into(viewHolder.ivCounselor);
        // A new listener is set on each bind, so a recycled button refers to this row's advisor,
        // captured as a final local, and not to the row it first showed.
        viewHolder.btnCounselorSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the button does nothing.
                if (listener != null) {
                    listener.onCounselorSelect(serviceadvisor);
                }
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.iv_counselor)
        ImageView ivCounselor;
        @BindView(R.id.tv_counselor_name)
        TextView tvCounselorName;
        @BindView(R.id.tv_order_quantity)
        TextView tvOrderQuantity;
        @BindView(R.id.tv_counselor_level)
        TextView tvCounselorLevel;
        @BindView(R.id.btn_counselor_select)
        Button btnCounselorSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
