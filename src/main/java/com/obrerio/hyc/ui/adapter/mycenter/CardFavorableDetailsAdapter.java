/*
 * Lists a user's coupon cards, one row per CouponListBean. Each row shows card number, start and
 * end dates, total and remaining amounts prefixed with ¥, card name, category and a status word.
 * getView reads the bean at the given position and writes its fields into a new or recycled
 * ViewHolder. It maps the one-letter status code to a Chinese label. A null list gives zero rows
 * rather than failing.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrerio.hyc.R;
import com.obrerio.hyc.bean.MyCard;

import java.util.List;

public class CardFavorableDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<MyCard.DataBean.CouponListBean> couponList;

    public CardFavorableDetailsAdapter(Context context, List<MyCard.DataBean.CouponListBean> couponList) {
        this.context = context;
        this.couponList = couponList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView for a row in that case.
        return couponList == null ? 0 : couponList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A missing convertView is inflated and given a new holder in its tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_favorable_details, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text is set on each call because a recycled row still shows the previous coupon.
        // Amounts are joined to the symbol by string concatenation, so a total of 100 shows as
        // ¥100.
        MyCard.DataBean.CouponListBean couponBean = couponList.get(position);
        //卡号
        holder.tvCarNum.setText(couponBean.getCardExtNum());
        //开始时间
        holder.tvBeginTime.setText(couponBean.getBeginDate());
        //结束时间
        holder.tvEndTime.setText(couponBean.getEndDate());
        //总额度
        holder.tvPrice.setText("¥"+couponBean.getTotalAmount());
        //金额余额
        holder.tvSurplusPrice.setText("¥"+couponBean.getBalanceAmount());
        //卡名称
        holder.tvCarName.setText(couponBean.getCardSmallCateoryName());
        //卡类别
        holder.tvCardStyle.setText(couponBean.getCardBigCateoryName());
        //卡状态A:暂存B:激活 C:耗尽D:完结 E:删除
        String status = couponBean.getStatus();
        // equals is called on the status itself, so a null status throws NullPointerException. The
        // five codes are distinct, so at most one branch matches; "B", for example, sets 激活. A
        // code outside A to E matches no branch and leaves the label as it was, which on a
        // recycled row is the earlier coupon's word.
        if(status.equals("A")){
            holder.tvCardState.setText("暂存");
        }
        if(status.equals("B")){
            holder.tvCardState.setText("激活");
        }
        if(status.equals("C")){
            holder.tvCardState.setText("耗尽");
        }
        if(status.equals("D")){
            holder.tvCardState.setText("完结");
        }
        if(status.equals("E")){
            holder.tvCardState.setText("删除");
        }
        return convertView;
    }

    /**
     * ButterKnife assigns these fields directly through the matching binding class, so they must
     * stay non-private.
     */
    static class ViewHolder {
        @BindView(R.id.flag_cardname)
        TextView flagCardname;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.flag_card)
        TextView flagCard;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.card_style)
        TextView cardStyle;
        @BindView(R.id.tv_card_style)
        TextView tvCardStyle;
        @BindView(R.id.flag_total_price)
        TextView flagTotalPrice;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.flag_view)
        View flagView;
        @BindView(R.id.flag_surplus_price)
        TextView flagSurplusPrice;
        @BindView(R.id.tv_surplus_price)
        TextView tvSurplusPrice;
        @BindView(R.id.flag_begin_time)
        TextView flagBeginTime;
        @BindView(R.id.flag_time)
        View flagTime;
        @BindView(R.id.flag_end_time)
        TextView flagEndTime;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.tv_begin_time)
        TextView tvBeginTime;
        @BindView(R.id.flag)
        TextView flag;
        @BindView(R.id.tv_card_state)
        TextView tvCardState;
        @BindView(R.id.view_card)
        View viewCard;
        @BindView(R.id.flag_card_kind)
        TextView flagCardKind;
        @BindView(R.id.tv_card_kind)
        TextView tvCardKind;
        @BindView(R.id.root)
        LinearLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
