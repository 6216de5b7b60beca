/*
 * Shows a fixed list of five maintenance rows that carry no data, where a tap on any row opens the
 * maintenance detail screen. Rows are inflated once and reused through a Butter Knife holder kept
 * in the view tag, and the text and image views are bound but never filled.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.ui.activity.me.MaintainDetailActivity;
import com.obrerio.hyc.view.CircleImageView;

public class MainTainAdapter extends BaseAdapter {

    private Context context;

    /**
     * 构造方法传递上下文对象
     *
     * @param context
     */
    public MainTainAdapter(Context context) {
        this.context = context;
    }

    //数据总条数
    @Override
    public int getCount() {
        // The count is fixed at five, so the list always shows five identical rows whatever data
        // exists.
        return 5;
    }

    //数据索引
    @Override
    public Object getItem(int position) {
        // Position doubles as both item and id, because no data objects back the rows.
        return position;
    }

    //列表位置
    @Override
    public long getItemId(int position) {
        return position;
    }

    //通过索引加载item中的布局
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates against the parent without attaching, so the row keeps its layout
            // parameters while the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_maintain_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind, replacing the one from the row's earlier use; the
        // intent has no extras, so each row opens the same detail screen.
        holder.viewRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MaintainDetailActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    //ViewHolder加载布局
    static class ViewHolder {
        @BindView(R.id.item_car_image)
        CircleImageView itemCarImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_standard)
        TextView tvStandard;
        @BindView(R.id.tv_bind)
        TextView tvBind;
        @BindView(R.id.root)
        RelativeLayout viewRoot;

        /**
         * Fills the annotated fields through the matching ViewBinding class, which throws on a
         * missing view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
