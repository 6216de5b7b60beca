/*
 * Shows each product of one shop order as a row with name, count, price and store, plus an
 * evaluate button whose label and destination depend on the product's review flags. Rows come from
 * the order's details1 list by position. The order's details2 list, read at the same position,
 * decides whether the button is shown. Tapping the store name opens the store page. The button
 * opens either the new-evaluation screen or the evaluation detail screen, passing the order and
 * product codes as extras.
 */
package com.obrerio.hyc.ui.adapter.shop;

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
import com.obrerio.hyc.bean.shop.ShopOrderDetail;
import com.obrerio.hyc.ui.activity.shop.EvaluateDetailActivity;
import com.obrerio.hyc.ui.activity.shop.ShopEvaluateActivity;
import com.obrerio.hyc.ui.activity.store.StoreDetailActivity;

import java.util.List;

public class ProcuctListAdapter extends BaseAdapter {
    /**
     * Kept so getView can consult details2 and the click handlers can read the order code.
     */
    private ShopOrderDetail shopOrderDetail;
    /**
     * Taken once in the constructor and read by getCount and getView, so the order passed in must
     * already carry a non-null details1 list.
     */
    private List<ShopOrderDetail.Details1Bean> details1;
    private Context context;

    public ProcuctListAdapter(ShopOrderDetail shopOrderDetail, Context context) {
        this.shopOrderDetail = shopOrderDetail;
        this.details1 = shopOrderDetail.getDetails1();
        this.context = context;
    }

    @Override
    public int getCount() {
        return details1.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when its tag holds a ViewHolder. Otherwise a new row is
        // inflated and its holder is stored in the tag for the next call.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_way, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopOrderDetail.Details1Bean details1Bean = details1.get(position);
        holder.tvName.setText(details1Bean.getProductName());
        holder.tvCount.setText(details1Bean.getProductNumber());
        String productPrice = details1Bean.getProductPrice();
        // The price string gets a yuan sign in front, so "25.00" shows as ¥25.00.
        holder.tvPrice.setText("¥" + productPrice);
        holder.tvStore.setText(details1Bean.getStore().getStoreName());
        // With no details2 list at all, the evaluate button is hidden.
        if(shopOrderDetail.getDetails2()==null){
            holder.rlToEvaluate.setVisibility(View.GONE);
        }

        // An empty details2 list leaves the button's visibility unchanged. Otherwise the entry at
        // this same position is read, and only status PICKUP_COMPLETE shows the button.
        if (shopOrderDetail.getDetails2() == null || shopOrderDetail.getDetails2().size() == 0) {
        } else {
            if (!shopOrderDetail.getDetails2().get(position).getProductStatus().equals("PICKUP_COMPLETE")) {
                holder.rlToEvaluate.setVisibility(View.GONE);
            } else {
                holder.rlToEvaluate.setVisibility(View.VISIBLE);
            }
        }
        // Review flags are compared as strings. Reviewed "true" with IsAddtional "1" leads to the
        // follow-up review. Reviewed with any other flag leads to viewing the review. Anything
        // else leads to writing a new review.
        if (details1Bean.getReviewed().equals("true")) {
            if (details1Bean.getIsAddtional().equals("1")) {
                holder.tvEvaluate.setText("去追评");
                holder.rlToEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same detail screen as the view-review branch, plus an IsAddtional extra
                        // of "true".
                        Intent intent = new Intent(context, EvaluateDetailActivity.class);
                        intent.putExtra("ORDERCODE", shopOrderDetail.getOrderCode());
                        // The listener captures position, which is why it is final, and reads
                        // details1 again at click time.
                        intent.putExtra("PRODUCTCODE", details1.get(position).getProductCode());
                        intent.putExtra("IsAddtional", "true");
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.tvEvaluate.setText("查看评价");
                holder.rlToEvaluate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EvaluateDetailActivity.class);
                        intent.putExtra("ORDERCODE", shopOrderDetail.getOrderCode());
                        intent.putExtra("PRODUCTCODE", details1.get(position).getProductCode());
                        context.startActivity(intent);
                    }
                });
            }
        } else {
            holder.tvEvaluate.setText("评价");
            holder.rlToEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unreviewed case opens the evaluation form instead of the detail screen.
                    Intent intent = new Intent(context, ShopEvaluateActivity.class);
                    intent.putExtra("ORDERCODE", shopOrderDetail.getOrderCode());
                    intent.putExtra("PRODUCTCODE", details1.get(position).getProductCode());
                    context.startActivity(intent);
                }
            });
        }
        holder.tvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreDetailActivity.class);
                // Only the store code is passed; the store page works from that.
                intent.putExtra("storeCode", details1.get(position).getStore().getStoreCode());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views; the constructor fills the annotated fields through Butter Knife's
     * generated binding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;
        @BindView(R.id.rl_to_evaluate)
        RelativeLayout rlToEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
