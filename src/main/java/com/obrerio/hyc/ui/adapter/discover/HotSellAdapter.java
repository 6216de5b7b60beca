/*
 * Supplies ListView rows for a list of hot-selling products, each showing a picture, name, product
 * code, order count and price, with two tap targets. Tapping the row opens ShopDetailActivity for
 * that product. Tapping the buy label logs an analytics event, and for a logged-in user it adds
 * one unit to the cart through GHApi and reports the result in a hint dialog. The productCode
 * field carries the chosen code from a click handler into addShopCar(). addShopCar() either sends
 * the stored access token directly or first refreshes it and saves the new one.
 */
package com.obrerio.hyc.ui.adapter.discover;

import android.app.Activity;
import android.content.Intent;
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
import com.obrerio.hyc.bean.discover.HotSell;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HotSellAdapter extends BaseAdapter {

    private List<HotSell.ProductsBean> products;
    private Activity context;
    /**
     * Shared by all rows: each click handler writes its own row's code here just before using it.
     */
    private String productCode;

    public HotSellAdapter(List<HotSell.ProductsBean> products, Activity context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_sell, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //        图片高度 = (屏幕宽度 - 30dp) / 2
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Example: on a screen 1080 px wide, where dp2px returns 90 for 30 dp, the picture is
        // (1080 - 90) / 2 = 495 px tall.
        holder.ivHotSell.getLayoutParams().height = (screenWidth-CommonUtil.dp2px(context, 30f))/2;
        // Starts from an empty bean, so a position outside the list binds the row with that bean's
        // values instead of failing on get().
        HotSell.ProductsBean hot = new HotSell.ProductsBean();
        if (products != null && position < products.size()) {
            hot = products.get(position);
        }

        Glide.with(parent.getContext())
                .load(hot.getProductImage())
                .placeholder(R.drawable.default_auto_logo)
                .into(holder.ivHotSell);
        holder.tv1HotSell.setText(hot.getProductName());
        holder.tv2HotSell.setText(hot.getProductCode());
        holder.tvOrderNum.setText("成交" + hot.getOrderCount() + "件");
        holder.tvPriceHot.setText("¥" + hot.getPrice());
        holder.llHotSell.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //                跳转到详情
                if (products != null && position < products.size()) {
                    productCode = products.get(position).getProductCode();
                }
                Intent i = new Intent(parent.getContext(), ShopDetailActivity.class);
                i.putExtra("code", productCode);
                parent.getContext().startActivity(i);
            }
        });
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //                加入购物车
                MobclickAgent.onEvent(context,"productList");
                // A user who is not logged in and a position no longer in the list both lead to
                // the same login hint, and no request is sent.
                if (UserInfoSharedPreferences.isLogin() && products != null && position < products.size()) {
                    productCode = products.get(position).getProductCode();
                    addShopCar();
                } else {
                    CustomDialog.showHintDialog(context, "请登录后重试");
                }
            }
        });
        return convertView;
    }

    private void addShopCar() {
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Copied into a local so that both requests, including the one built later inside flatMap,
        // use the code this click chose, even if another click overwrites the field in the
        // meantime.
        final String productCode = this.productCode;
        // The token's expiry value is read as a long and compared with the current time in
        // milliseconds; the stored token is sent directly only when that value is larger.
        if (Long.valueOf(tokenInfo.getExpires_in()) > System.currentTimeMillis()) {
            GHApi.getInstance(context)
                    .AddcarItem("Bearer " + tokenInfo.getAccess_token(), productCode, 1L)
                    .subscribe(new BaseSubscriber<AddCartItem>() {
                        @Override protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(context, e.getMessage());
                        }

                        @Override public void onNext(AddCartItem addCartItem) {
                            CustomDialog.showHintDialog(context, "添加购物车成功");
                        }

                        @Override public void onCompleted() {

                        }
                    });
        } else {
            // On the refresh path, flatMap saves the new token before the add-to-cart call uses
            // it, so later calls also see it. An error from either call reaches onError, which
            // shows its message.
            GHApi.getInstance(context)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                        @Override public Observable<AddCartItem> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(context)
                                    .AddcarItem("Bearer " + tokenInfo.getAccess_token(),
                                            productCode, 1L);
                        }
                    })
                    .subscribe(new Subscriber<AddCartItem>() {
                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {
                            CustomDialog.showHintDialog(context, e.getMessage());
                        }

                        @Override public void onNext(AddCartItem addCartItem) {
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
        @BindView(R.id.tv_price_hot)
        TextView tvPriceHot;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.ll_hot_sell)
        LinearLayout llHotSell;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
