/*
 * Lists appointment cards, each row showing the card type, total and remaining counts and amounts,
 * the effective date and an icon. Context and data are both set later through setters, so
 * setContext must run before the first getView; without cards getCount is zero. New rows get a
 * fixed height derived from the screen width. The icon is a local drawable for four known type
 * names; for any other type it is loaded from the card's image address through Glide.
 */
package com.obrerio.hyc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.coupon.CgaAppointmentCard;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.ScreenUtils;

import java.util.ArrayList;

public class CouponItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CgaAppointmentCard> cgaAppointmentCards;

    public void setCgaAppointmentCards(ArrayList<CgaAppointmentCard> cgaAppointmentCards) {
        this.cgaAppointmentCards = cgaAppointmentCards;
    }

    /**
     * Needed for inflating rows, sizing them and Glide loads; no constructor sets it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before cards are set.
        return cgaAppointmentCards == null ? 0 : cgaAppointmentCards.size();
    }

    @Override
    public Object getItem(int position) {
        return cgaAppointmentCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_layout, null);
            holder = new CouponHolder(convertView);
            // Height is 5/8 of the screen width less a 30dp margin, plus 20dp, in integer math. If
            // the screen is 1080 px and dip2px gives 90 and 60, (1080 - 90) * 5 / 8 = 618, plus 60
            // is 678 px. It is set only when a row is created, so reused rows keep it.
            int itemHeight = (ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 30)) * 5 / 8 + DensityUtil.dip2px(context, 20);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        String typeName = cgaAppointmentCards.get(position).getCardType();
        holder.tvTypeName.setText(typeName);
        holder.tvTotalCount.setText(cgaAppointmentCards.get(position).getTotalNum());
        holder.tvRemainingCount.setText(cgaAppointmentCards.get(position).getLeftNum());
        holder.tvTotalAmount.setText(cgaAppointmentCards.get(position).getTotalPrice());
        holder.tvRemainingAmount.setText(cgaAppointmentCards.get(position).getRemainSum());
        holder.tvEffectiveDate.setText(cgaAppointmentCards.get(position).getEffectiveTime());
        // Cancels any Glide load still pending for a reused icon, so an earlier row's image cannot
        // land on top of the local drawable set below.
        Glide.clear(holder.ivTypeIcon);
        if (TextUtils.equals(typeName, "保养卡")) {
            holder.ivTypeIcon.setImageResource(R.drawable.coupon_card_icon_maintenance);
        } else if (TextUtils.equals(typeName, "玻璃卡")) {
            holder.ivTypeIcon.setImageResource(R.drawable.coupon_card_icon_glasses);
        } else if (TextUtils.equals(typeName, "面值卡")) {
            holder.ivTypeIcon.setImageResource(R.drawable.coupon_card_icon_value_card);
        } else if (TextUtils.equals(typeName, "划痕卡")) {
            holder.ivTypeIcon.setImageResource(R.drawable.coupon_card_icon_scratch);
        } else {
            // Other types load the card's image at its own full size, with a default icon shown
            // until it arrives.
            Glide.with(context).load(cgaAppointmentCards.get(position).getCardImageUrl()).placeholder(R.drawable.coupon_card_icon_default).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(holder.ivTypeIcon);
        }
        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife in the constructor and kept in the row's tag
     * for reuse.
     */
    public class CouponHolder {

        @BindView(R.id.ivTypeIcon)
        ImageView ivTypeIcon;
        @BindView(R.id.tvTypeName)
        TextView tvTypeName;
        @BindView(R.id.tvTotalCount)
        TextView tvTotalCount;
        @BindView(R.id.tvRemainingCount)
        TextView tvRemainingCount;
        @BindView(R.id.tvTotalAmount)
        TextView tvTotalAmount;
        @BindView(R.id.tvRemainingAmount)
        TextView tvRemainingAmount;
        @BindView(R.id.tvEffectiveDate)
        TextView tvEffectiveDate;

        CouponHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
