/*
 * Fills order list rows for one of three tabs chosen by a state number: waiting (1), completed
 * (2), or cancelled (any other value). getView recycles a row and its holder, then sets labels,
 * buttons and click targets from the order at that position. Button visibility depends on the
 * state, the payment type and status, and a 30-minute countdown measured against the clock given
 * to setServerTime, or the device clock if that is unset. Pay and change-payment clicks go to the
 * listener given through setPayClickListener, while cancel, evaluate and detail clicks start
 * activities directly with the order code.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.OrderList;
import com.obrerio.hyc.common.OrderStatus;
import com.obrerio.hyc.ui.activity.RefundCauseActivity;
import com.obrerio.hyc.ui.activity.me.EvaluateActivity;
import com.obrerio.hyc.ui.activity.me.order.EbaoOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.MaintainOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.SprayPaintOrderActivity;
import com.obrerio.hyc.ui.activity.me.order.UpkeepOrderActivity;
import com.obrerio.hyc.utils.DateUtils;

import java.util.List;

/**
 * Abstract only so that each tab subclass fixes the state; it declares no abstract methods.
 */
public abstract class BaseOrderAdapter extends BaseAdapter {


    private List<OrderList.Order> orderList;
    private Context context;
    /**
     * State values compared in getView. The subclasses pass 2 and 3 as literals, so changing these
     * numbers breaks them.
     */
    public int WAIT = 1, COMPLETE = 2, CANCEl = 3;
    private int state;
    private PayClickListener payClickListener;
    /**
     * Server clock in ms for the countdown. At 0 (the default) or below, getView falls back to
     * System.currentTimeMillis(), so it must be set before the list redraws for the countdown to
     * use it.
     */
    private long serverTime;

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show once the list is refreshed.
     */
    public BaseOrderAdapter(int state, Context context, List<OrderList.Order> orderList) {
        this.orderList = orderList;
        this.context = context;
        this.state = state;

    }


    @Override
    public int getCount() {
        return orderList.size();
    }

    /**
     * No item object is exposed; getView reads the list by position directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Ids are positions, so they shift when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View convertView = null;
        if (view != null) {
            convertView = view;
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_waitcomplete, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Strikes through the base price; OR-ing the flag is harmless when a recycled row already
        // has it.
        holder.tvPriceed.getPaint().setFlags(holder.tvPriceed.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        final OrderList.Order order = orderList.get(i);
        final ViewHolder viewHolder = holder;
        final String orderType = order.getOrderType();
        final String paymentStatus = order.getPaymentStatus();
        // Maps payment status to the label: NOTPAID and PAID get their own text, and any other
        // value shows the cancelled text.
        if (paymentStatus.equals("NOTPAID")) {
            holder.tvServerState.setText("未支付");
        } else if (paymentStatus.equals("PAID")) {
            holder.tvServerState.setText("已支付");
        } else {
            holder.tvServerState.setText("已取消");
        }
        // Only a starting point; the ONLINE branch below decides the countdown again.
        holder.countDownView.setVisibility(state == WAIT ? View.VISIBLE : View.GONE);
        if (state == WAIT) {
            holder.rlOperation.setVisibility(View.VISIBLE);
            holder.buCancelOrder.setVisibility(View.VISIBLE);
            holder.bu_change_pay_order.setVisibility(View.GONE);
            // Hands the whole order to the listener so it can offer another payment way.
            holder.bu_change_pay_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    payClickListener.onChangePayWayListener(order);
                }
            });
            // Cancelling opens the refund-cause screen with the order code.
            holder.buCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RefundCauseActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    context.startActivity(intent);
                }
            });
            // remaining time of the 30-minute payment window
            long lastTime = 1800000L - ((serverTime > 0 ? serverTime : System.currentTimeMillis()) - DateUtils.getTimeSnapshotFromDateString(order.getRemaningCaculateTime()));
            // Change-payment is offered while time remains, including exactly 0, though the checks
            // below can still hide it.
            holder.bu_change_pay_order.setVisibility(lastTime >= 0 ? View.VISIBLE : View.GONE);
            // Only ONLINE orders get a pay button and countdown; other payment types hide both.
            if (order.getPaymentType().equalsIgnoreCase("ONLINE")) {

                // For an unpaid online order, a pay click goes to the listener with the order code
                // and payment mode, and is skipped while no listener is set.
                if (order.getPaymentStatus().equals("NOTPAID")) {
                    holder.buPay.setVisibility(View.VISIBLE);
                    holder.buPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (payClickListener != null) {
                                payClickListener.onPayClickListener(order.getOrderCode(), order.getPaymentMode());
                            }
                        }
                    });

                    // An expired window hides countdown, cancel and pay, but the order-status
                    // check further down can show cancel again.
                    if (lastTime <= 0) {
                        holder.countDownView.setVisibility(View.GONE);
                        holder.buCancelOrder.setVisibility(View.GONE);
                        holder.buPay.setVisibility(View.GONE);
                    } else {
                        holder.countDownView.setVisibility(View.VISIBLE);
                        holder.buCancelOrder.setVisibility(View.VISIBLE);
                        holder.buPay.setVisibility(View.VISIBLE);
                        holder.lastTime.setText(DateUtils.formatTimeSnap(lastTime));
                    }
                    // Redoes the countdown visibility with the open range (0, 30 min), and writes
                    // the text even when time has run out.
                    updateTextView(lastTime, holder.lastTime, holder.countDownView);

                } else {
                    // An online order that is already paid has nothing to pay or change, so the
                    // countdown and both payment buttons go.
                    holder.bu_change_pay_order.setVisibility(View.GONE);
                    holder.countDownView.setVisibility(View.GONE);
                    holder.buPay.setVisibility(View.GONE);
                }
            } else {
                holder.buPay.setVisibility(View.GONE);
                holder.countDownView.setVisibility(View.GONE);
            }

            if (order.getPaymentChanged()) {
                //假如已经用了一次之后就直接设置为不再可见
                holder.bu_change_pay_order.setVisibility(View.GONE);
            } else {
                // Leaves the visibility as set above.
                holder.bu_change_pay_order.setVisibility(holder.bu_change_pay_order.getVisibility());
            }
            if (order.getOrderStatus().equalsIgnoreCase(OrderStatus.START_OPERATION) || order.getOrderStatus().equalsIgnoreCase(OrderStatus.FINISH_OPERATION)) {
                //订单开始施工之后，隐藏变更支付方式和取消订单按钮
                holder.bu_change_pay_order.setVisibility(View.GONE);
                holder.buCancelOrder.setVisibility(View.GONE);
            } else {
                holder.bu_change_pay_order.setVisibility(holder.bu_change_pay_order.getVisibility());
                // Before work starts, cancel is always shown, overriding the expired-window hiding
                // above.
                holder.buCancelOrder.setVisibility(View.VISIBLE);
            }

        } else if (state == COMPLETE) {
            // On the completed tab only the operation area stays. The pay button is hidden but
            // still gets a click handler that opens the evaluation screen.
            holder.rlOperation.setVisibility(View.VISIBLE);
            holder.buCancelOrder.setVisibility(View.GONE);
            holder.bu_change_pay_order.setVisibility(View.GONE);
            holder.buPay.setVisibility(View.GONE);
            holder.buPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent carries TYPE (the order type) and ORDERID, and an unknown type
                    // sends no TYPE. The click also rewrites this row's service label for the
                    // type.
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    if (orderType.equals("MAINTENANCE")) {
                        viewHolder.tvServerKind.setText("双人快保");
                        bundle.putString("TYPE", "MAINTENANCE");
                    } else if (orderType.equals("REPAIR")) {
                        viewHolder.tvServerKind.setText("小机修");
                        bundle.putString("TYPE", "REPAIR");
                    } else if (orderType.equals("PAINTING")) {
                        bundle.putString("TYPE", "PAINTING");
                        viewHolder.tvServerKind.setText("快速喷漆");
                        viewHolder.tvExplain.setText("（含工时费）");
                    }
                    else if (orderType.equals("EBAO")){
                        viewHolder.tvServerKind.setText(order.getEbaoType());
                        bundle.putString("TYPE","EBAO");
                    }
                    bundle.putString("ORDERID", order.getOrderCode());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            // Any state other than 1 or 2 is treated as cancelled, and this overrides the
            // payment-status label set above.
            holder.tvServerState.setText("已取消");
            holder.rlOperation.setVisibility(View.VISIBLE);
            holder.buCancelOrder.setVisibility(View.GONE);
            holder.buPay.setVisibility(View.GONE);
            holder.bu_change_pay_order.setVisibility(View.GONE);
        }

        holder.tvOrderNum.setText(order.getOrderCode());
        holder.tvCarNum.setText(order.getPlateNumber());
        holder.tvStoreAddress.setText(order.getStoreName());
        // Shown again for every row because an EBAO order hides them and the row may be recycled.
        holder.tvServerState.setVisibility(View.VISIBLE);
        holder.priceDisplayView.setVisibility(View.VISIBLE);
        // Sets the service label by order type. EBAO shows its own type text and hides the state
        // label and price block, while unknown types keep whatever label the recycled row had.
        if (orderType.equals("MAINTENANCE")) {
            holder.tvServerKind.setText("双人快保");
        } else if (orderType.equals("REPAIR")) {
            holder.tvServerKind.setText("小机修");
        } else if (orderType.equals("PAINTING")) {
            holder.tvServerKind.setText("快速喷漆");
        }
        else if (orderType.equals("EBAO")){
            holder.tvServerKind.setText(order.getEbaoType());
            holder.tvServerState.setVisibility(View.GONE);
            holder.priceDisplayView.setVisibility(View.GONE);
        }
        holder.tvTimeYear.setText(order.getDealDate());

        // Builds the time range: begin 09:00 and end 10:00 give 09:00~10:00, only an end gives
        // ~10:00, and neither hides the view.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(order.getBeginTime())) {
            sb.append(order.getBeginTime());
        }
        if (!TextUtils.isEmpty(order.getEndTime())) {
            sb.append("~");
            sb.append(order.getEndTime());
        }

        holder.tvTime.setVisibility(TextUtils.isEmpty(sb.toString()) ? View.GONE : View.VISIBLE);
        holder.tvTime.setText(sb.toString());


        holder.tvPriceed.setText("¥" + order.getBasePrice());
        holder.tvPrice.setText("¥" + order.getPrice());
        String discount = order.getDiscount();
        // The discount string is parsed and truncated, so 0.5 gives 0 and stays hidden, while 3.2
        // gives 3 and shows. A non-numeric value throws NumberFormatException.
        int visible = Double.valueOf(discount).intValue() != 0 ? View.VISIBLE : View.GONE;
        holder.tvDiscount.setVisibility(visible);
        holder.tvDiscount.setText("- ¥" + discount);
        // Points used are shown as a count. Their money value is priceNoPoints minus price,
        // rounded, so 120.0 - 100.0 shows - ¥20.
        long useCoupons = order.getUsePoints();
        holder.tvUsePoints.setText("- " + useCoupons);
        double priceNocoupon = order.getPriceNoPoints();
        double price = Double.parseDouble(order.getPrice());
        priceNocoupon = priceNocoupon - price;
        holder.tvPointsReduce.setText("- ¥" + Math.round(priceNocoupon));
        // The points rows appear only for counts above zero.
        holder.usePointsView.setVisibility(useCoupons > 0 ? View.VISIBLE : View.GONE);
        long getCoupons = order.getGotPoints();
        holder.tvGetPoints.setText("+ " + getCoupons);
        holder.getPointsView.setVisibility(getCoupons > 0 ? View.VISIBLE : View.GONE);


        // Detail opens the screen for the order type with the order code; other types do nothing.
        holder.tvCheckDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.getOrderType().equals("MAINTENANCE")) {
                    Intent intent = new Intent(context, UpkeepOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    context.startActivity(intent);
                } else if (order.getOrderType().equals("REPAIR")) {
                    Intent intent = new Intent(context, MaintainOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    context.startActivity(intent);
                } else if (order.getOrderType().equals("PAINTING")) {
                    Intent intent = new Intent(context, SprayPaintOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    context.startActivity(intent);
                }
                else if (order.getOrderType().equals("EBAO")){
                    Intent intent = new Intent(context, EbaoOrderActivity.class);
                    intent.putExtra("orderCode", order.getOrderCode());
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Shows the countdown only for 0 < time < 1800000 ms, so a time of 0 or a full 1800000 hides
     * it.
     */
    private void updateTextView(long time, TextView tv, View countDownView) {
        countDownView.setVisibility(time > 0 && time < 1800000L ? View.VISIBLE : View.GONE);
        tv.setText(DateUtils.formatTimeSnap(time));
    }

    /**
     * Pay clicks are skipped while this is unset, and the listener stays until it is replaced.
     */
    public void setPayClickListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    /**
     * Callbacks for payment actions the adapter does not handle itself.
     */
    public interface PayClickListener {
        void onPayClickListener(String orderCode, String paymentMode);

        void onChangePayWayListener(OrderList.Order order);
    }

    /**
     * ButterKnife fills these fields from the ids in the annotations when the holder is built,
     * with one holder per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.tv_server_kind)
        TextView tvServerKind;
        @BindView(R.id.tv_server_state)
        TextView tvServerState;
        @BindView(R.id.tv_store_address)
        TextView tvStoreAddress;
        @BindView(R.id.tv_time_year)
        TextView tvTimeYear;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.vl_line)
        View vlLine;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.ll_price_item)
        View priceDisplayView;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_explain)
        TextView tvExplain;
        @BindView(R.id.tv_priceed)
        TextView tvPriceed;
        @BindView(R.id.bu_pay)
        Button buPay;
        @BindView(R.id.rl_operation)
        RelativeLayout rlOperation;
        @BindView(R.id.bu_cancel_order)
        Button buCancelOrder;
        @BindView(R.id.tv_check_detail)
        TextView tvCheckDetail;
        @BindView(R.id.bu_change_pay_order)
        Button bu_change_pay_order;
        @BindView(R.id.countDownView)
        View countDownView;
        @BindView(R.id.lastTime)
        TextView lastTime;
        @BindView(R.id.usePointsView)
        View usePointsView;
        @BindView(R.id.tv_use_points)
        TextView tvUsePoints;
        @BindView(R.id.tv_points_reduce)
        TextView tvPointsReduce;
        @BindView(R.id.getPointsView)
        View getPointsView;
        @BindView(R.id.tv_get_points)
        TextView tvGetPoints;

        /**
         * Binds the fields against the inflated row; this must run before getView reads any field.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
