/*
 * Fills one list row for each payment mode with its name, an icon, a group header, and a discount
 * or card section chosen from its type and code. Rows are grouped by payment type. A header and
 * divider appear on the first row and wherever the type differs from the row above, so the list
 * must already be ordered by type for each group to get a single header. setGetPoints and
 * setHideExtra only change fields that getView reads, so rows already shown change only after the
 * list is redrawn.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.PayMentList;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so getCount and getView see changes the caller makes to the
     * same list.
     */
    private List<PayMentList.PaymentModesBean> paymentModesList;
    private boolean hideExtra = false;
    /**
     * Number of points shown in the hint on the first row. Zero or below hides the hint.
     */
    private long getPoints = 0;

    private Context context;


    public PaymentAdapter(Context context, List<PayMentList.PaymentModesBean> paymentModesList) {
        super();
        this.context = context;
        this.paymentModesList = paymentModesList;
    }

    public void setGetPoints(long points) {
        getPoints = points;
    }

    public void setHideExtra(boolean hideExtra) {
        this.hideExtra = hideExtra;
    }

    @Override
    public int getCount() {
        return paymentModesList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A row is inflated and its holder stored as the tag only when no old
        // view is offered; otherwise the cached holder is reused. Because of this, every view
        // state below is set explicitly for each position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_payment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PayMentList.PaymentModesBean partnersBean = paymentModesList.get(position);
        String discount = partnersBean.getDiscount();
        String code = partnersBean.getCode();
        // Online modes, compared case-insensitively, show the discount text. Offline modes show
        // the card section only for code cardpay, and neither section for instorepay or any other
        // code.
        if (partnersBean.getPaymentType().equalsIgnoreCase("ONLINE")) {
            holder.llDiscount.setVisibility(View.VISIBLE);
            holder.llCard.setVisibility(View.GONE);
            holder.tvDiscount.setText(discount);
        } else {

            if (code.equals("instorepay")) {
                holder.llDiscount.setVisibility(View.GONE);
                holder.llCard.setVisibility(View.GONE);

            } else if (code.equals("cardpay")) {
                holder.llCard.setVisibility(View.VISIBLE);
                holder.llDiscount.setVisibility(View.GONE);
            } else {
                holder.llDiscount.setVisibility(View.GONE);
                holder.llCard.setVisibility(View.GONE);
            }

        }

        holder.tvPayWay.setText(partnersBean.getName());
        // Reset first because a recycled row may still show the hint it had at position 0.
        holder.tvGetPoints.setVisibility(View.GONE);
        if (position == 0) {

            holder.headerView.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            if (getPoints > 0) {
                // For example, getPoints 120 puts 120 into the hint through %d.
                holder.tvGetPoints.setText(String.format("订单完成后，可获得%d积分！", getPoints));
                holder.tvGetPoints.setVisibility(View.VISIBLE);
            }

        } else {
            // Example: types ONLINE, ONLINE, OFFLINE give headers on rows 0 and 2 only. This
            // comparison uses case-sensitive equals, unlike the ONLINE checks.
            if (paymentModesList.get(position).getPaymentType().equals(paymentModesList.get(position - 1).getPaymentType())) {
                holder.headerView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }

        holder.payTypeText.setText(partnersBean.getPaymentType().equalsIgnoreCase("ONLINE") ? "在线支付" : "线下支付");
        holder.payTypeImage.setBackgroundResource(partnersBean.getPaymentType().equalsIgnoreCase("ONLINE") ?
                R.drawable.online_payment_icon : R.drawable.offline_payment_icon);

        // hideExtra overrides the choices above. The header, divider and discount are hidden, and
        // the selection mark shows each bean's isSelected state; the card section is left as
        // already set.
        if (hideExtra) {
            holder.headerView.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.payTypeSelected.setVisibility(View.VISIBLE);
            holder.payTypeSelected.setImageResource(partnersBean.isSelected() ?  R.drawable.order_payment_selected : R.drawable.order_payment_not_selected);
            holder.llDiscount.setVisibility(View.GONE);
        }

        // Without an icon URL, any Glide request on the view is cleared so a recycled row doesn't
        // receive an old image. A bundled drawable is then picked by code, and an unknown code
        // leaves the icon empty.
        if (TextUtils.isEmpty(partnersBean.getIcon())) {
            Glide.clear(holder.paymentIcon);
            holder.paymentIcon.setImageDrawable(null);
            if (code.equals("alipay")) {
                holder.paymentIcon.setImageResource(R.drawable.payment_icon_alipay);
            } else if (code.equals("wechat")) {
                holder.paymentIcon.setImageResource(R.drawable.payment_icon_wechat);
            } else if (code.equals("unionpay")) {
                holder.paymentIcon.setImageResource(R.drawable.payment_icon_bank_card);
            }
            holder.paymentIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // With a URL, Glide loads it at its original size and center-crops it into the icon.
            Glide.with(context).load(partnersBean.getIcon()).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(holder.paymentIcon);
        }

        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_pay_way)
        TextView tvPayWay;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.ll_discount)
        LinearLayout llDiscount;
        @BindView(R.id.ll_card)
        LinearLayout llCard;
        @BindView(R.id.headerView)
        View headerView;
        @BindView(R.id.paymentTypeText)
        TextView payTypeText;
        @BindView(R.id.paymentTypeImage)
        ImageView payTypeImage;
        @BindView(R.id.headerLineView)
        View lineView;
        @BindView(R.id.tvGetPoints)
        TextView tvGetPoints;
        @BindView(R.id.paymentIcon)
        ImageView paymentIcon;
        @BindView(R.id.iv_selected)
        ImageView payTypeSelected;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
