/*
 * Fills a product list with one item_hot_sell row per product bean and turns a tap on the buy
 * label into an add-to-cart request. getView binds the image, name, price and sales count, then
 * attaches two click handlers: the buy label checks login and calls addShopCar, and the row opens
 * ShopDetailActivity with the product code. The productCode field is shared state, because each
 * getView overwrites it; the buy handler therefore resets it to the tapped row's code right before
 * addShopCar reads it.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.SingleClassProduct;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RecommendAdapter extends BaseAdapter {

    /**
     * Backing data, read by position; it must be non-null, since getCount calls size() on it.
     */
    private List<SingleClassProduct.ProductsBean> products;
    private Activity context;
    /**
     * Code of the product to add to the cart; it holds whichever row was bound or tapped last, so
     * it only names the right product right after the buy handler sets it.
     */
    private String productCode;

    public RecommendAdapter(Activity context, List<SingleClassProduct.ProductsBean> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is read from products directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only when its tag is this adapter's ViewHolder; any other view
        // is replaced with a freshly inflated row.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_sell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SingleClassProduct.ProductsBean productsBean = this.products.get(position);
        // Overwritten for every bound row, so after a scroll it names the last row drawn, not the
        // one the user will tap.
        productCode = productsBean.getProductCode();

        Glide.with(parent.getContext()).load(productsBean.getProductImage()).placeholder(R.drawable.default_store_list).into(holder.ivHotSell);
        int width = ScreenUtils.getScreenWidth(context);
        int height = CommonUtil.dp2px(context, 30.0F);

        // Image height is half of the screen width minus 30dp, e.g. on a 1080 px screen where 30dp
        // maps to 90 px it is (1080 - 90) / 2 = 495 px.
        holder.ivHotSell.getLayoutParams().height = (width - height) / 2;
        holder.tv1HotSell.setText(productsBean.getProductName());
        holder.tvPriceHot.setText("¥" + productsBean.getPrice());

        String orderCount = productsBean.getOrderCount();

        // An empty or null count shows as zero sold instead of a blank number.
        if (TextUtils.isEmpty(orderCount)) {
            holder.tvOrderNum.setText("成交0件");
        } else {
            holder.tvOrderNum.setText("成交" + orderCount + "件");
        }

        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the tapped row's code before the request; if the list has shrunk below
                // this position, the last stored code is kept.
                if (products != null && position < products.size() ) {
                    productCode = RecommendAdapter.this.products.get(position).getProductCode();
                }
                MobclickAgent.onEvent(context,"productList");
                // Logged-in users get the cart request right away; others see a confirmation whose
                // button opens LoginActivity.
                if (UserInfoSharedPreferences.isLogin()) {
                    addShopCar();
                } else {
                    CustomDialog.confirmDialog(context, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        });
        holder.llHotSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                try {
                    // An out-of-range position sends an empty code; any exception is only printed,
                    // and the detail screen still starts.
                    intent.putExtra("code",products!=null&&position <products.size() ?RecommendAdapter.this.products.get(position).getProductCode():"");
                }catch (Exception e){
                    e.printStackTrace();
                }
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private void addShopCar() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Snapshot of the code for the refresh path, where the add request runs later and
        // productCode may have been overwritten by then.
        final String code = productCode;
        Long expireDate = Long.valueOf(tokenInfo.getExpires_in());
        // expires_in is compared against System.currentTimeMillis, so it is treated as an absolute
        // time in epoch milliseconds.
        if (expireDate > System.currentTimeMillis()) {  //token未过期，直接发送添加购物车
            // Always requests a quantity of one; both success and ApiException errors are reported
            // in a hint dialog.
            GHApi.getInstance(context)
                    .AddcarItem("Bearer " + tokenInfo.getAccess_token(), productCode, 1L)
                    .subscribe(new BaseSubscriber<AddCartItem>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(context, e.getMessage());
                        }

                        @Override
                        public void onNext(AddCartItem o) {
                            CustomDialog.showHintDialog(context, "添加购物车成功");
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {  //token过期后刷新
            // The refreshed token is saved first and its new access token is then used for the add
            // request; a failure in either step reaches onError below.
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token()).
                    flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                        @Override
                        public Observable<AddCartItem> call(TokenInfo tokenInfo) {
                            //保存新token后再添加购物车
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(context)
                                    .AddcarItem("Bearer " + tokenInfo.getAccess_token(), code, 1L);
                        }
                    }).subscribe(new Subscriber<AddCartItem>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onNext(AddCartItem o) {
                    CustomDialog.showHintDialog(context, "添加购物车成功");
                }
            });
        }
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
