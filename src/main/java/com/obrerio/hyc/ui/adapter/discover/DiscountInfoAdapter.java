/*
 * Supplies ListView rows for a list of discount offers. Each row shows the offer's short name,
 * start date, run time, date range and picture, and tapping the row opens PreferDetailActivity
 * with the offer's codes and names. getView() takes the row's ViewHolder from the view tag, fills
 * it from the bean at that position and attaches a new click handler. The constructor stores the
 * list reference itself, so later changes to that list show once the ListView refreshes.
 */
package com.obrerio.hyc.ui.adapter.discover;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.discover.Preferential;
import com.obrerio.hyc.ui.activity.PreferDetailActivity;

import java.util.List;

public class DiscountInfoAdapter extends BaseAdapter {

    private List<Preferential.PrefersBean> prefers;
    private Context context;

    public DiscountInfoAdapter(List<Preferential.PrefersBean> prefers, Context context) {
        this.prefers = prefers;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView does not call getView() and prefers.get()
        // is not reached.
        return prefers == null ? 0 : prefers.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers of getItem() get no bean; the row id below is just the position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // ListView 显示更多的数据，更多的对象，它借助于这个方法，重复来返回 View 对象，附加到 listView

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only if its tag holds a ViewHolder. A null or foreign tag
        // leads to a fresh inflate, and the new holder is stored in the tag for the next reuse.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //        根据 item , 显示不同的数据，从一个集合中获取相应的数据
        final Preferential.PrefersBean prefersBean = prefers.get(position);
        holder.tvDisc.setText(prefersBean.getShortName());
        // The suffix is appended even when the start date is null, and string concatenation then
        // writes "null" before it.
        holder.tvStartTime.setText(prefersBean.getBeginDate()+"起");
        holder.tvRight.setText(prefersBean.getRunTime());
        // The date range is written only when both dates exist. Otherwise the view's text is
        // cleared.
        if (prefersBean.getBeginDate() != null && prefersBean.getEndDate() != null) {
            holder.tvTime.setText(prefersBean.getBeginDate() + "-" + prefersBean.getEndDate());
        } else {
            holder.tvTime.setText("");
        }
        //        显示图片
        Glide.with(parent.getContext())
                .load(prefersBean.getSpecialofferpic().getUrl())
                .placeholder(R.drawable.default_store_detail)
                .into(holder.ivDiscountInfo);

        // The listener is set again on every bind so that a recycled row opens the offer it now
        // shows, captured as the final prefersBean, and not the one it showed before.
        holder.llroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //                进入详情
                Intent i = new Intent(parent.getContext(), PreferDetailActivity.class);
                i.putExtra("specialOfferCode", prefersBean.getSpecialOfferCode());
                i.putExtra("isCollection", prefersBean.isIsCollection());
                // A missing short name is sent as an empty string; the other extras are put
                // exactly as the bean returns them.
                i.putExtra("shortName",
                        prefersBean.getShortName() == null ? "" : prefersBean.getShortName());
                i.putExtra("storeCode", prefersBean.getStoreCode());
                i.putExtra("storeName", prefersBean.getStoreName());
                parent.getContext().startActivity(i);
            }
        });
        return convertView;
    }



    static class ViewHolder {
        @BindView(R.id.iv_discount_info)
        ImageView ivDiscountInfo;
        @BindView(R.id.tv_disc)
        TextView tvDisc;
        @BindView(R.id.tv_start_time)
        TextView tvStartTime;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.ll_root)
        LinearLayout llroot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



}
