/*
 * Lists the products of one shop order in a ListView, each row showing the product name, its code
 * and whether it has been verified. Rows are recycled through a ViewHolder stored as the view tag.
 * A null product list counts as empty.
 */
package com.obrerio.hyc.ui.adapter.shop;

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
import com.obrerio.hyc.bean.shop.ShopOrderDetail;

import java.util.List;

/*
 *  订单商品核销状态 adapter
 */
public class CommentedShopAdapter extends BaseAdapter {
    private Context context;
    private List<ShopOrderDetail.Details2Bean> details2;

    public CommentedShopAdapter(Context context, List<ShopOrderDetail.Details2Bean> details2) {
        this.context = context;
        this.details2 = details2;
    }

    @Override
    public int getCount() {
        return details2 == null ? 0 : details2.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are addressed by position only; no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reuses a recycled row only when its tag is a holder from this adapter; otherwise a fresh
        // row is inflated and its holder is attached as the tag.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_commented_shop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ShopOrderDetail.Details2Bean details2Bean = details2.get(position);
        holder.tvProduct.setText(details2Bean.getProductName());
        holder.tvVerificationNum.setText(details2Bean.getProductCode());
        // Only the exact status PICKUP_COMPLETE shows the verified text; every other value,
        // including one in a different case, shows the unverified text.
        if(details2Bean.getProductStatus().equals("PICKUP_COMPLETE")){
            holder.tvState.setText("已核销");
        }else{
            holder.tvState.setText("未核销");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_product)
        TextView tvProduct;
        @BindView(R.id.tv_verification_num)
        TextView tvVerificationNum;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
