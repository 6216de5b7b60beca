/*
 * Shows refund records, one row each, with the store image, order-type label, refund status text,
 * store name, refund and exchange prices and the refund time. getView reuses recycled rows through
 * a ButterKnife-bound ViewHolder kept in the row's tag. Each call resets the label and the status
 * before setting them, so a reused row does not keep them from its earlier record. Tapping a row
 * opens RefundDetailsActivity with that record's refund code.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.MyRefundList;
import com.obrerio.hyc.ui.activity.me.RefundDetailsActivity;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * Refund records in row order; position indexes this list both in getView and in the click
     * handler.
     */
    private List<MyRefundList.RefundsBean> refunds;
    private Context context;

    public OrderAdapter(Context context, List<MyRefundList.RefundsBean> refunds) {
        this.refunds = refunds;
        this.context = context;
    }

    @Override
    public int getCount() {
        return refunds.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against the parent without attaching, so it gets the parent's
            // layout params while the list attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
            // The constructor binds the holder's fields through ButterKnife, which fills them by
            // resource id.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyRefundList.RefundsBean refundsBean = refunds.get(position);
        // The placeholder shows while the store image loads; loading into the reused ImageView
        // replaces any request still pending for the row's earlier record.
        Glide.with(context).load(refundsBean.getStoreImageUrl()).placeholder(R.drawable.default_store_list).into(holder.imageOrder);
        String orderType = refundsBean.getOrderType();
        // Order type codes map to display labels; each check is independent, so an unmatched type
        // leaves the label empty.
        holder.tvKindName.setText("");
        if ("ONLINE_SHOP".equals(orderType)){holder.tvKindName.setText("在线商城");}
        if ("MAINTENANCE".equals(orderType)){holder.tvKindName.setText("保养");}
        if ("REPAIR".equals(orderType)){holder.tvKindName.setText("维修");}
        if ("PAINTING".equals(orderType)){holder.tvKindName.setText("喷漆");}
        if ("EBAO".equals(orderType)){holder.tvKindName.setText("双保");}
        // The status arrives as a string; for example "3" selects case 3, while null or any text
        // that is not a decimal integer makes parseInt throw NumberFormatException.
        int refundStatus = Integer.parseInt(refundsBean.getRefundStatus());
        // Only the codes 1 to 4 have a status text; any other code clears it.
        switch (refundStatus){
            case 1: holder.tvStadus.setText("待审核");
                break;
            case 2: holder.tvStadus.setText("等待退款");
                break;
            case 3: holder.tvStadus.setText("审核不通过");
                break;
            case 4: holder.tvStadus.setText("退款成功");
                break;
            default: holder.tvStadus.setText("");
                break;
        }
        holder.tvStoreName.setText(refundsBean.getStoreName());
        // Prices and time are shown exactly as the record's strings, with no currency sign added.
        holder.tvRefundPrice.setText(refundsBean.getRefundPrice());
        holder.tvTransactionPrice.setText(refundsBean.getExchangePrice());
        holder.tvTimeHour.setText(refundsBean.getOrderrefundTime());
        // Setting a new listener on each bind replaces the one from the row's earlier position, so
        // the captured position matches the record drawn.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundDetailsActivity.class);
                // The refund code is read from the list at click time, not from refundsBean, and
                // is sent under the extra key refundCode.
                intent.putExtra("refundCode",refunds.get(position).getRefundCode());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife by resource id.
     */
    static class ViewHolder {
        @BindView(R.id.image_order)
        ImageView imageOrder;
        @BindView(R.id.tv_stadus)
        TextView tvStadus;
        @BindView(R.id.flag_server_kind)
        TextView flagServerKind;
        @BindView(R.id.tv_kind_name)
        TextView tvKindName;
        @BindView(R.id.rl_server_kind)
        RelativeLayout rlServerKind;
        @BindView(R.id.flag_server_store)
        TextView flagServerStore;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.rl_server_store)
        RelativeLayout rlServerStore;
        @BindView(R.id.flag_time)
        TextView flagTime;
        @BindView(R.id.tv_time_year)
        TextView tvTimeYear;
        @BindView(R.id.tv_time_hour)
        TextView tvTimeHour;
        @BindView(R.id.tv_refund_price)
        TextView tvRefundPrice;
        @BindView(R.id.rl_refund)
        LinearLayout rlRefund;
        @BindView(R.id.tv_transaction_price)
        TextView tvTransactionPrice;
        @BindView(R.id.rl_transaction)
        LinearLayout rlTransaction;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        ViewHolder(View view) {
            // Must finish before getView touches any field; it fails if a required view is absent
            // from the row.
            ButterKnife.bind(this, view);

        }
    }

}
