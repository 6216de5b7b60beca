/*
 * Fills list rows from a list of recommended products, each row showing image, name, order count
 * and price. Tapping a row opens product details, and tapping buy adds one unit to the cart.
 * getView binds a ViewHolder whose views ButterKnife injects, and both click listeners capture the
 * row's position. The shared productCode field carries the chosen code from the buy listener into
 * addShopCar, which reuses the stored access token while it is unexpired and otherwise refreshes
 * it before posting the cart request.
 */
package com.obrerio.hyc.ui.adapter.store;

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
import com.obrerio.hyc.bean.StoreRecommendProduct;
import com.obrerio.hyc.bean.TokenInfo;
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

public class StoreRecomProductAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0 and getView is never asked for a row.
     */
    private List<StoreRecommendProduct.ProductsBean> products;
    /**
     * Overwritten by every getView call and by each buy tap; addShopCar reads whatever it holds at
     * the moment it is called.
     */
    private String productCode;
    private Activity context;

    public StoreRecomProductAdapter(Activity context, List<StoreRecommendProduct.ProductsBean> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == products ? 0 : products.size();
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
        ViewHolder viewHolder;
        // A recycled row is reused only when its tag holds this adapter's ViewHolder; otherwise a
        // fresh row is inflated and its holder is stored in the tag for later reuse.
        if(convertView != null && convertView.getTag() instanceof ViewHolder){
            viewHolder = (ViewHolder)convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_hot_sell,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        int width = ScreenUtils.getScreenWidth(context);
        // The image height is half of the screen width minus 30 dp; e.g. with a 1080 px screen and
        // dp2px returning 90, height = (1080 - 90) / 2 = 495 px.
        viewHolder.ivHotSell.getLayoutParams().height = (width - CommonUtil
                .dp2px(context, 30)) / 2;
        StoreRecommendProduct.ProductsBean productsBean = products.get(position);
        viewHolder.tv1HotSell.setText(productsBean.getProductName());
        viewHolder.tvOrderNum.setText("成交" + productsBean.getOrderCount() + "件");
        viewHolder.tvPriceHot.setText("¥" + productsBean.getPrice());
        productCode = productsBean.getProductCode();
        Glide.with(context).load(productsBean.getProductImage()).placeholder(R.drawable
                .default_store_list).into(viewHolder.ivHotSell);
        viewHolder.llHotSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                // Both listeners are replaced on every bind, so the captured position always
                // matches the row's current content, and the code is read from the list at tap
                // time.
                intent.putExtra("code", products.get(position).getProductCode());
                context.startActivity(intent);
            }
        });
        viewHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must come before addShopCar, which takes no argument and reads the
                // productCode field; the Umeng event productList is logged before the request
                // starts.
                productCode = products.get(position).getProductCode();
                MobclickAgent.onEvent(context, "productList");
                addShopCar();
            }
        });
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

    //添加购物车
    private void addShopCar() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Copied into a final local so that the refresh path's flatMap, which runs only after the
        // token call returns, uses this code even if later getView calls overwrite productCode.
        final String code = productCode;
        // expires_in is compared directly with System.currentTimeMillis, so it is treated as an
        // absolute epoch-millisecond time; a value one second ahead of now takes the cached-token
        // branch.
        if (Long.valueOf(tokenInfo.getExpires_in()) > System.currentTimeMillis()) {
            GHApi.getInstance(context).AddcarItem("Bearer " + tokenInfo.getAccess_token(), productCode,1L).subscribe(new BaseSubscriber<AddCartItem>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(AddCartItem addCartItem) {
                    CustomDialog.showHintDialog(context, "添加购物车成功");
                }
            });
        } else {
            // refershToken emits a new TokenInfo, and flatMap saves it before issuing the cart
            // request with the new bearer token. A failure in either step reaches the single
            // onError below, which shows the raw Throwable message.
            GHApi.getInstance(context)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                        @Override
                        public Observable<AddCartItem> call(TokenInfo token) {
                            UserInfoSharedPreferences.setTokenInfo(token);
                            return GHApi.getInstance(context).AddcarItem("Bearer " + token.getAccess_token(), code,1L);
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
                public void onNext(AddCartItem addCartItem) {
                    CustomDialog.showHintDialog(context, "添加购物车成功");
                }
            });
        }
    }
}
