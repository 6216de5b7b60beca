/*
 * Shows a user's collected products in a list, and each row can cancel the collection, open the
 * product's detail screen or add one unit to the cart. getView binds a reused or newly inflated
 * row and installs click listeners. Each listener stores the tapped product's code in a field and
 * then calls cancelCollection or addShopCar. Both calls read the saved token; if it has lapsed,
 * they first refresh it through GHApi, save the new one and chain the real request after it.
 * Results show in a hint dialog, and a successful cancel sends a REFRESH broadcast within the
 * app's package.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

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
import com.obrerio.hyc.bean.collect.ProductCollect;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.AddCollect;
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

public class CollectCommodityAdapter extends BaseAdapter {
    /**
     * Backing rows; a null list reads as zero rows in getCount.
     */
    private List<ProductCollect.CollectionProductsBean> collectionProducts;
    private Activity context;
    /**
     * code and productCode hand the tapped row's product code from a click listener to
     * cancelCollection and addShopCar; they hold only the latest tap.
     */
    private String code;
    private String phoneNumber;
    private String productCode;

    public CollectCommodityAdapter(Activity context, List<ProductCollect.CollectionProductsBean> collectionProducts) {
        this.collectionProducts = collectionProducts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return collectionProducts == null ? 0 : collectionProducts.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view is reused only when its tag is a ViewHolder; otherwise a fresh row is
        // inflated and its holder is kept in the tag.
        if (view == null || !(view.getTag() instanceof ViewHolder)) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_collect_commodity, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // == 设置界面宽高 == //
        int screenwidth = ScreenUtils.getScreenWidth(context);
        // The image height is the screen width minus 30 dp in pixels, halved; for example, a
        // 1080-pixel screen where 30 dp equals 90 pixels gives (1080 - 90) / 2 = 495.
        holder.ivHotSell.getLayoutParams().height = (screenwidth - CommonUtil.dp2px(context, 30)) / 2;
        // == 设置界面数据 == //
        ProductCollect.CollectionProductsBean collectionProductsBean = collectionProducts.get(position);
        holder.tv1HotSell.setText(collectionProductsBean.getName());
        holder.tvPriceHot.setText("¥" + collectionProductsBean.getPrice());
        holder.tvOrderNum.setText("成交" + collectionProductsBean.getSaleNumber() + "件");
        Glide.with(context).load(collectionProductsBean.getImageUrl()).placeholder(R.drawable.default_store_detail).into(holder.ivHotSell);
        // == 取消收藏 == //
        holder.tvCancelCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code goes through the field because cancelCollection takes no argument, so
                // it must be set before the call.
                code = collectionProducts.get(position).getCode();
                cancelCollection();
            }
        });
        // == 跳转到详情 == //
        holder.llHotSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,ShopDetailActivity.class);
                intent.putExtra("code",collectionProducts.get(position).getCode());
                context.startActivity(intent);
            }
        });
        // == 添加到购物车 == //
        holder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                productCode = collectionProducts.get(position).getCode();
                // Logs the Umeng analytics event productList before the request is sent.
                MobclickAgent.onEvent(context,"productList");
                addShopCar();
            }
        });

        return view;
    }

    private void addShopCar() {
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Copies the field into a final local so the callbacks can capture it, and a later tap
        // cannot change the code this request sends.
        final String productCode = this.productCode;
        // expires_in is compared with the current time in milliseconds, so it is treated as an
        // absolute expiry moment; only a value later than now counts as valid.
        long token_times = Long.valueOf(tokenInfo.getExpires_in());
        long currentTime = System.currentTimeMillis();
        if (token_times > currentTime) {
            // With a valid token, the add-cart call goes out at once for quantity 1, with the
            // access token in a Bearer header.
            GHApi.getInstance(context).AddcarItem("Bearer "+tokenInfo.getAccess_token(), productCode, 1L).subscribe(new BaseSubscriber<AddCartItem>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onCompleted() {}
                @Override
                public void onNext(AddCartItem o) {
                    CustomDialog.showHintDialog(context, "添加购物车成功");
                }
            });
        } else {
            // With a lapsed token, the refresh runs first, and flatMap starts the add-cart call
            // only after a new token arrives; a failure in either step reaches onError.
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                @Override
                public Observable<AddCartItem> call(TokenInfo tokenInfo1) {
                    // The new token is saved before the request so that later calls see it too.
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo1);
                    return GHApi.getInstance(context).AddcarItem("Bearer "+tokenInfo1.getAccess_token(), productCode, 1L);
                }
            }).subscribe(new Subscriber<AddCartItem>() {
                @Override
                public void onCompleted() {}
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

    /**
     * Uses the same token check as addShopCar, but removes the product from the user's collection,
     * passing the code saved by the click, the stored user's phone number and the fixed type
     * Product.
     */
    private void cancelCollection() {
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        final String code = this.code;
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        long token_times = tokenInfo.getExpires_in();
        long currentTime = System.currentTimeMillis();
        if (token_times > currentTime) {
            GHApi.getInstance(context).cancelCollection("Bearer "+tokenInfo.getAccess_token(), code, phoneNumber, "Product").subscribe(new BaseSubscriber<AddCollect>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onNext(AddCollect o) {
                    CustomDialog.showHintDialog(context, "取消收藏成功");
                    // setPackage limits the broadcast to this app's package, so only its own
                    // receivers for REFRESH hear it.
                    Intent  intent=new Intent();
                    intent.setAction("REFRESH");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<AddCollect>>() {
                @Override
                public Observable<AddCollect> call(TokenInfo tokenInfo1) {
                    // Saves the refreshed token before the cancel request uses it.
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo1);
                    return GHApi.getInstance(context).cancelCollection("Bearer "+tokenInfo1.getAccess_token(), code, phoneNumber,"Product");
                }
            }).subscribe(new Subscriber<AddCollect>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onNext(AddCollect o) {
                    CustomDialog.showHintDialog(context, "取消收藏成功");
                    //发送广播通知我的收藏刷新
                    Intent  intent=new Intent();
                    intent.setAction("REFRESH");
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }
            });
        }
    }

    /**
     * Holds one row's views; ButterKnife fills them from the row view in the constructor by their
     * bound ids.
     */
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
        @BindView(R.id.tv_cancel_collect)
        TextView tvCancelCollect;//取消收藏

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
