/*
 * Shows a store's products in list rows with image, name, purchase count and price. Tapping a row
 * opens product details, and tapping buy adds one unit to the cart. getView writes the row
 * position into the tags of the two clickable views through ViewHolder.setTag, and the listeners
 * read it back at tap time. The buy listener stores the chosen code in the shared productCode
 * field before calling addShopCar, which uses the saved token while it is unexpired and otherwise
 * refreshes it before posting the cart request.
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
import com.obrerio.hyc.bean.StoreDetail;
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

public class StoreRecommendAdapter extends BaseAdapter {

    private Activity context;
    /**
     * Holds only the row most recently bound in getView and is overwritten on each call.
     */
    private StoreDetail.ProductsBean productsBean;
    private List<StoreDetail.ProductsBean> products;
    /**
     * Set by getView for the last bound row and by each buy tap; addShopCar sends whatever code it
     * holds when called.
     */
    private String productCode;

    public StoreRecommendAdapter(Activity context, List<StoreDetail.ProductsBean> products) {
        this.context = context;
        this.products = products;
    }


    @Override
    public int getCount() {
        if (products != null) {
            return products.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A null list, or a position at or past the end, yields null; a negative position still
        // reaches List.get and throws.
        if (products != null && position < products.size()) {
            return products.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row is reused only when its tag is this adapter's ViewHolder; any other view
        // is replaced by a freshly inflated row that stores its new holder in the tag.
        if(convertView != null && convertView.getTag() instanceof ViewHolder){
            viewHolder = (ViewHolder)convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .item_hot_sell,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // recycled rows must point their click targets at the current position
        viewHolder.setTag(position);
        int width = ScreenUtils.getScreenWidth(context);
        // The image height is half of the screen width less 30 dp; e.g. on a 720 px screen with
        // dp2px returning 60, height = (720 - 60) / 2 = 330 px.
        viewHolder.ivHotSell.getLayoutParams().height = (width - CommonUtil
                .dp2px(context, 30)) / 2;
        productsBean = products.get(position);
        productCode = productsBean.getCode();
        Glide.with(context).load(productsBean.getImageUrl()).placeholder(R.drawable
                .default_store_detail).into(viewHolder.ivHotSell);
        viewHolder.tv1HotSell.setText(productsBean.getName());
        viewHolder.tvPriceHot.setText("¥" + productsBean.getPrice());
        viewHolder.tvOrderNum.setText("成交" + productsBean.getPurchaseTimes() + "件");
        viewHolder.llHotSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer set by viewHolder.setTag during the latest bind, so a
                // recycled row opens the product it now shows; a view with no tag does nothing.
                Object object = v.getTag();
                if (object != null) {
                    int pos = (int) object;
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("code", products.get(pos).getCode());
                    context.startActivity(intent);
                }
            }
        });
        viewHolder.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    int pos = (int) object;
                    // This must be set before addShopCar, which takes no argument and reads the
                    // productCode field; the Umeng event productList is recorded first.
                    productCode = products.get(pos).getCode();
                    MobclickAgent.onEvent(context, "productList");
                    addShopCar();
                }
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
        @BindView(R.id.tv_price_hot)
        TextView tvPriceHot;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.ll_hot_sell)
        LinearLayout llHotSell;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Tags the two clickable views rather than the row root, because the listeners read the
         * position from the clicked view while the root's tag keeps holding this ViewHolder for
         * recycling.
         */
        public void setTag(Object tag){
            llHotSell.setTag(tag);
            tvBuy.setTag(tag);
        }
    }

    //添加购物车
    private void addShopCar() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // expires_in is compared with System.currentTimeMillis as an absolute epoch-millisecond
        // time; any value still ahead of now sends the request with the stored access token.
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
            // Captured before the asynchronous refresh so the cart request keeps this tap's code
            // even if getView or another tap overwrites productCode meanwhile; the cached-token
            // branch reads the field immediately.
            final String code = productCode;
            // The refreshed token is saved inside flatMap before the cart call, so later requests
            // find it. Errors from the refresh and from the cart call both land in the plain
            // Subscriber's onError.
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
