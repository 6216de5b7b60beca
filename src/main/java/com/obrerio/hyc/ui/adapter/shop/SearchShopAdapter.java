/*
 * Shows search results as item_hot_sell rows, setting each row's name, price, sales count and
 * image from the product bean at that position. Rows are recycled through the ViewHolder cached as
 * the view's tag, and no click handlers are attached here.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.text.TextUtils;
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
import com.obrerio.hyc.bean.shop.SearchProduct;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.ScreenUtils;

import java.util.List;

/**
 * 搜索结果商品列表
 */

public class SearchShopAdapter extends BaseAdapter {
    /**
     * Search results read by position; must be non-null, since getCount calls size() on it.
     */
    private List<SearchProduct.ProductsBean> products;

    public SearchShopAdapter(List<SearchProduct.ProductsBean> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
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
        // A view is reused only when its tag holds this adapter's ViewHolder; otherwise a new row
        // is inflated and tagged.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_sell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchProduct.ProductsBean productsBean = products.get(position);
        holder.tv1HotSell.setText(productsBean.getProductName());
        holder.tvPriceHot.setText("¥"+productsBean.getPrice());
        String orderCount = productsBean.getOrderCount();
        // A null count is concatenated as the text null here; the check below replaces any empty
        // or null count with zero, so the final text is set in two steps.
        holder.tvOrderNum.setText("成交" + orderCount + "件");
        int width= ScreenUtils.getScreenWidth(parent.getContext());
        int height=CommonUtil.dp2px(parent.getContext(),30.0F);
        // Same sizing as the recommend list: half of the screen width minus 30dp, e.g. (1080 - 90)
        // / 2 = 495 px when 30dp maps to 90 px.
        holder.ivHotSell.getLayoutParams().height=(width-height)/2;
        Glide.with(parent.getContext())
                .load(productsBean.getProductImage())
                .placeholder(R.drawable.default_store_list)
                .into(holder.ivHotSell);  //设置热门商品图
        if (TextUtils.isEmpty(orderCount)) {
            holder.tvOrderNum.setText("成交0件");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_hot_sell)
        ImageView ivHotSell;
        @BindView(R.id.tv1_hot_sell)
        TextView tv1HotSell;
        @BindView(R.id.tv2_hot_sell)
        TextView tv2HotSell;
        @BindView(R.id.iv_sale)
        ImageView ivSale;
        @BindView(R.id.iv_special_price)
        ImageView ivSpecialPrice;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.ll_hot_sell)
        LinearLayout llHotSell;
        @BindView(R.id.tv_price_hot)
        TextView tvPriceHot;
        @BindView(R.id.tv_buy)
        TextView tvBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
