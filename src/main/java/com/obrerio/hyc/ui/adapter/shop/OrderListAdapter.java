/*
 * Renders shop orders in a ListView: each row shows code, date, price, points used, discount,
 * points earned and a status label, with pay and cancel buttons only for statuses that allow them.
 * The holder is cached as the view tag and refilled on every getView call, so each visibility and
 * listener is set again for the current order instead of staying from a recycled row. Cancel opens
 * RefundCauseActivity for the order, while pay goes to the listener set by setPayClickListener.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.shop.ShopOrderList;
import com.obrerio.hyc.ui.activity.RefundCauseActivity;

import java.util.List;
import java.util.Locale;

/*
 * 基础订单adapter
 */
public class OrderListAdapter extends BaseAdapter {
    /**
     * State codes passed by subclasses: AllAdapter passes 1 and CompleteShopAdapter passes 3.
     */
    public int ALL = 1;
    public int WAITING_DEAL = 2; //待处理
    public int COMPLETE = 3; //已完成

    private Context context;
    private int state;
    private List<ShopOrderList.OrdersBean> orders;

    /**
     * Receives the order code and payment mode when a row's pay button is tapped.
     */
    public interface PayClickListener {
        void onPayClickListener(String orderNo, String orderPayMode);
    }

    private PayClickListener payClickListener;

    /**
     * Keeps the caller's list reference; the list must be non-null because getCount reads its size
     * directly.
     */
    public OrderListAdapter(Context context, List<ShopOrderList.OrdersBean> orderData, int state) {
        this.context = context;
        this.state = state;
        this.orders = orderData;
    }

    @Override
    public int getCount() {
        return orders.size();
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
        // A recycled row is reused only if its tag is this adapter's holder; otherwise a new row
        // is inflated and tagged.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_order_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ShopOrderList.OrdersBean orderInfosBean = orders.get(position);
        holder.tvOrderNum.setText(orderInfosBean.getOrderCode());
        holder.tvOrderTime.setText(orderInfosBean.getOrderDate());
        holder.tvOrderPrice.setText("¥" + orderInfosBean.getOrderPrice());

        long usePoints = orderInfosBean.getUsePoints();
        holder.tvUsePoints.setText("- " + usePoints);
        // Discount is the price without points minus the paid price, shown with two decimals. For
        // example, 100.0 - 85.5 gives "14.50". The order price must parse as a float, or this
        // throws NumberFormatException.
        double discount = orderInfosBean.getPriceNoPoints() - Float.parseFloat(orderInfosBean.getOrderPrice());
        holder.tvDiscount.setText("- ¥" + String.format(Locale.US, "%.2f", discount));
        // The points-used block is hidden when no points were spent: 0 gives GONE and 120 gives
        // VISIBLE. The text is set either way.
        int visible = usePoints > 0 ? View.VISIBLE : View.GONE;
        holder.usePointsView.setVisibility(visible);
        long getPoints = orderInfosBean.getGotPoints();
        holder.tvGetPoints.setText("+ " + getPoints);
        // Earned points follow the same rule: the block shows only for a positive count.
        visible = getPoints > 0 ? View.VISIBLE : View.GONE;
        holder.getPointsView.setVisibility(visible);

        // Pay shows only for AWAITING_PAYMENT; cancel shows for AWAITING_PAYMENT and
        // AWAITING_USEING. An unknown status shows N/A with both buttons hidden. Every branch sets
        // both buttons, so a recycled row never keeps the previous order's buttons.
        if(orderInfosBean.getOrderStatus().equals("AWAITING_PAYMENT")){
            holder.tvOrderState.setText("待支付");
            holder.buPay.setVisibility(View.VISIBLE);
            holder.buCancelOrder.setVisibility(View.VISIBLE);
        }else if(orderInfosBean.getOrderStatus().equals("AWAITING_USEING")){
            holder.tvOrderState.setText("待核销");
            holder.buPay.setVisibility(View.GONE);
            holder.buCancelOrder.setVisibility(View.VISIBLE);
        }else if(orderInfosBean.getOrderStatus().equals("PARTIAL_USE")){
            holder.tvOrderState.setText("部分核销");
            holder.buPay.setVisibility(View.GONE);
            holder.buCancelOrder.setVisibility(View.GONE);
        }else if(orderInfosBean.getOrderStatus().equals("END_USE")){
            holder.tvOrderState.setText("已核销");
            holder.buPay.setVisibility(View.GONE);
            holder.buCancelOrder.setVisibility(View.GONE);
        }else if(orderInfosBean.getOrderStatus().equals("COMPLETED")){
            holder.tvOrderState.setText("已完成");
            holder.buPay.setVisibility(View.GONE);
            holder.buCancelOrder.setVisibility(View.GONE);
        }else if(orderInfosBean.getOrderStatus().equals("CANCELLED")){
            holder.tvOrderState.setText("已取消");
            holder.buPay.setVisibility(View.GONE);
            holder.buCancelOrder.setVisibility(View.GONE);
        }else{
            holder.tvOrderState.setText("N/A");
            holder.buPay.setVisibility(View.GONE);
            holder.buCancelOrder.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind and read orders.get(position) when tapped, using
        // the position captured at bind time, so the list must still hold that index then.
        holder.buCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundCauseActivity.class);
                intent.putExtra("orderCode", orders.get(position).getOrderCode());
                // Passed as the string "true", so the receiving activity must read it as a string
                // extra.
                intent.putExtra("shopOrder","true");
                context.startActivity(intent);
            }
        });

        holder.buPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, a pay tap does nothing.
                if (payClickListener != null) {
                    payClickListener.onPayClickListener(orders.get(position).getOrderCode(), orders.get(position).getPaymentMode());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.image_store_name)
        ImageView imageStoreName;
        @BindView(R.id.tv_store_name)
        TextView tvStoreName;
        @BindView(R.id.image_order_num)
        ImageView imageOrderNum;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.image_order_time)
        ImageView imageOrderTime;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @BindView(R.id.image_order_price)
        ImageView imageOrderPrice;

        @BindView(R.id.usePointsView)
        View usePointsView;
        @BindView(R.id.tv_use_points)
        TextView tvUsePoints;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.getPointsView)
        View getPointsView;
        @BindView(R.id.tv_get_points)
        TextView tvGetPoints;

        @BindView(R.id.tv_store_address)
        TextView tvStoreAddress;
        @BindView(R.id.image_store)
        ImageView imageStore;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.image_order_state)
        ImageView imageOrderState;
        @BindView(R.id.bu_cancel_order)
        Button buCancelOrder;
        @BindView(R.id.bu_pay)
        Button buPay;
        @BindView(R.id.rl_operation)
        RelativeLayout rlOperation;
        @BindView(R.id.view_divider)
        View viewDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * May be set before or after rows are drawn, since the pay listener reads this field only when
     * tapped.
     */
    public void setPayClickListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }
}
