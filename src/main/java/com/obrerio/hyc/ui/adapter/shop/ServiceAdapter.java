/*
 * Fills a list of shop categories with one row per category, each showing the category name, a
 * More link and up to two product cards taken from the first two products of that category.
 * getView reuses a tagged ViewHolder when the recycled view has one, then sets every card's
 * visibility, text, image and listeners again for the current position. The buy buttons write the
 * chosen product code into a shared field and call addShopCar, which adds one unit to the cart and
 * refreshes the access token first when the stored one has expired. Card and More taps open the
 * detail or category screens.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.obrerio.hyc.bean.shop.ProductWithClassify;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.shop.ShopClassifyActivity;
import com.obrerio.hyc.ui.activity.shop.ShopDetailActivity;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.CustomDialog;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ServiceAdapter extends BaseAdapter {

    /**
     * Backing data from the caller; its size is the row count and each row reads
     * categories.get(position).
     */
    private List<ProductWithClassify.CategoriesBean> categories;


    /**
     * Product code of the last buy button pressed; it is set just before addShopCar, which copies
     * it to a local at once.
     */
    private String productCode;

    /**
     * Used to measure the screen, convert dp, start the detail and category screens and show
     * dialogs.
     */
    private Activity context;

    public ServiceAdapter(Activity context, List<ProductWithClassify.CategoriesBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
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

        // A recycled view is reused only if its tag is a ViewHolder; otherwise a new row is
        // inflated and its holder kept in the tag so later calls skip the view lookups.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_classify, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ProductWithClassify.CategoriesBean categoriesBean = categories.get(position);

        holder.tvCategoryName.setText(categoriesBean.getCategoryName());

        //没有数据
        List<ProductWithClassify.CategoriesBean.ProductsBean> products = categoriesBean.getProducts();

        // A null or empty list hides the cards, since none of the branches below handle it and
        // the recycled view would otherwise keep its last content.
        if (products == null || products.isEmpty()) {
            holder.root.setVisibility(View.GONE);
            holder.llShopItem2.setVisibility(View.GONE);
        }

        //至少有一条数据
        if (categories.get(position).getProducts() != null && categories.get(position).getProducts().size() >= 1) {
            // The first card's image height is half of the screen width minus 30dp; for example a
            // 1080 px screen where dp2px(30) gives 90 yields (1080 - 90) / 2 = 495 px.
            int screenWidth = ScreenUtils.getScreenWidth(context);

            holder.ivHotSell.getLayoutParams().height = (screenWidth - CommonUtil.dp2px(context, 30)) / 2;
            ProductWithClassify.CategoriesBean.ProductsBean product1 = products.get(0);

            // Shown again because a recycled row may have been hidden by the empty-list case
            // above.
            holder.root.setVisibility(View.VISIBLE);

            holder.vHotSell.setVisibility(View.VISIBLE);
            holder.tvBuy.setVisibility(View.VISIBLE);
            holder.tv1HotSell.setText(product1.getProductName());

            holder.tvOrderNum.setText("成交" + product1.getOrderCount() + "件");
            holder.tvPriceHot.setText("¥" + product1.getPrice());

            // Glide shows the default store image until the product image loads, and loading into
            // the holder's view replaces any earlier request for that reused view.
            Glide.with(parent.getContext())
                    .load(product1.getProductImage())
                    .placeholder(R.drawable.default_store_list)
                    .into(holder.ivHotSell);


            // Listeners are set anew on every call so they use this row's position; the product
            // code is read from the list when the button is clicked, not when the row is bound.
            holder.tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    productCode = categories.get(position).getProducts().get(0).getProductCode();

                    addShopCar();
                }
            });

            // Tapping the first card opens ShopDetailActivity with the first product's code under
            // the extra key code.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(parent.getContext(), ShopDetailActivity.class);
                    intent.putExtra("code",categories.get(position).getProducts().get(0).getProductCode());
                    context.startActivity(intent);
                }
            });

        }

        //只有一条数据
        if (categories.get(position).getProducts() != null && categories.get(position).getProducts().size() == 1) {

            // With exactly one product the second slot stays visible as an empty area in the
            // background colour: its texts are cleared and its image, badges, buy button and
            // vShopClassify hidden, since a recycled row may still show an earlier second product.
            holder.llShopItem2.setVisibility(View.VISIBLE);
            final int colorId = ContextCompat.getColor(parent.getContext(), R.color.background_color);
            holder.llShopItem2.setBackgroundColor(colorId);
            // Turned off so taps on the empty slot are not handled as clicks.
            holder.llShopItem2.setClickable(false);

            holder.tv1HotSell2.setText("");
            holder.ivHotSell2.setVisibility(View.GONE);
            holder.tvPriceHot2.setText("");
            holder.tvOrderNum2.setText("");
            holder.ivSale2.setVisibility(View.GONE);
            holder.ivSpecialPrice2.setVisibility(View.GONE);
            holder.tvBuy2.setVisibility(View.GONE);
            holder.vShopClassify.setVisibility(View.GONE);


        }

        //有两条或两条以上的数据
        if (categories.get(position).getProducts() != null && categories.get(position).getProducts().size() >= 2) {

            // These three views may have been hidden by the one-product case on this recycled row,
            // so they are shown again here.
            holder.llShopItem2.setVisibility(View.VISIBLE);
            holder.tvBuy2.setVisibility(View.VISIBLE);
            holder.vShopClassify.setVisibility(View.VISIBLE);

            int screenWidth = ScreenUtils.getScreenWidth(context);

            // Same height rule as the first card, so both images get one size.
            holder.ivHotSell2.getLayoutParams().height = (screenWidth - CommonUtil.dp2px(context, 30)) / 2;
            ProductWithClassify.CategoriesBean.ProductsBean product2 = products.get(1);

            holder.tv1HotSell2.setText(product2.getProductName());
            holder.ivHotSell2.setVisibility(View.VISIBLE);

            holder.tvOrderNum2.setText("成交" + product2.getOrderCount() + "件");
            holder.tvPriceHot2.setText("¥" + product2.getPrice());


            Glide.with(parent.getContext())
                    .load(product2.getProductImage())
                    .placeholder(R.drawable.default_store_list)
                    .into(holder.ivHotSell2);

            // Buying from the second card reads the code of product index 1 at click time.
            holder.tvBuy2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    productCode = categories.get(position).getProducts().get(1).getProductCode();

                    addShopCar();

                }
            });

            // Clickable is restored because the one-product case turns it off on recycled rows;
            // setOnClickListener below would also make the view clickable.
            holder.llShopItem2.setClickable(true);
            holder.llShopItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(parent.getContext(), ShopDetailActivity.class);
                    intent.putExtra("code",categories.get(position).getProducts().get(1).getProductCode());
                    context.startActivity(intent);

                }
            });

        }


        // More opens ShopClassifyActivity with the category's code and name as extras, and is set
        // for every row, including those without products.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ShopClassifyActivity.class);
                intent.putExtra("CategoryCode", categories.get(position).getCategoryCode());
                intent.putExtra("CategoryName", categories.get(position).getCategoryName());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Adds one unit of the product in the productCode field to the cart, choosing the request path
     * by the stored token's expiry.
     */
    private void addShopCar() {
        //检查token
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // Copied to a final local at once, so the flatMap callback below, which runs only after
        // the refresh returns, uses this click's code even if another buy button overwrites the
        // field meanwhile.
        final String productCode = this.productCode;
        Long expires_in = Long.valueOf(tokenInfo.getExpires_in());

        // expires_in is compared with the current time in milliseconds, so it is treated as an
        // absolute expiry instant in epoch milliseconds, not a duration; the token counts as
        // expired from that instant on.
        if (expires_in > System.currentTimeMillis()) {
            //没过期
            //去请求API
            GHApi.getInstance(context)
                    .AddcarItem("Bearer " + tokenInfo.getAccess_token(), productCode, 1L)
                    .subscribe(new BaseSubscriber<AddCartItem>() {
                        // Failures of the add request arrive here as ApiException through
                        // BaseSubscriber, and the message is shown in a hint dialog.
                        @Override
                        protected void onError(ApiException ex) {
                            CustomDialog.showHintDialog(context, ex.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(AddCartItem addCartItem) {
                            // Shows a fixed success message for each item the add request emits.
                            CustomDialog.showHintDialog(context, "添加购物车成功");
                        }
                    });

        } else {
            //过期了
            GHApi.getInstance(context)
                    .refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                        // Runs only after the refresh succeeds: the new token is saved first so
                        // later calls see it, then the add request is sent with the new access
                        // token; a failed refresh skips this and goes to onError.
                        @Override
                        public Observable<AddCartItem> call(TokenInfo tokenInfo) {
                            //存token
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);

                            return GHApi.getInstance(context)
                                    .AddcarItem("Bearer " + tokenInfo.getAccess_token(), productCode, 1L);
                        }
                    })
                    .subscribe(new Subscriber<AddCartItem>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the valid-token path this gets a raw Throwable, from either
                            // the refresh or the add request, and shows its message.
                            CustomDialog.showHintDialog(context, e.getMessage());
                        }

                        @Override
                        public void onNext(AddCartItem addCartItem) {
                            CustomDialog.showHintDialog(context, "添加购物车成功");
                        }
                    });

        }
    }

    /**
     * Fields stay package-private because the binding class in this package assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tv_categoryName)
        TextView tvCategoryName;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.iv_hot_sell)
        ImageView ivHotSell;
        @BindView(R.id.v_hot_sell)
        View vHotSell;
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
        @BindView(R.id.root)
        LinearLayout root;


        @BindView(R.id.iv_hot_sell2)
        ImageView ivHotSell2;
        @BindView(R.id.v_shop_classify)
        View vShopClassify;
        @BindView(R.id.tv1_hot_sell2)
        TextView tv1HotSell2;
        @BindView(R.id.tv2_hot_sell2)
        TextView tv2HotSell2;
        @BindView(R.id.iv_sale2)
        ImageView ivSale2;
        @BindView(R.id.iv_special_price2)
        ImageView ivSpecialPrice2;
        @BindView(R.id.tv_order_num2)
        TextView tvOrderNum2;
        @BindView(R.id.tv_price_hot2)
        TextView tvPriceHot2;
        @BindView(R.id.tv_buy2)
        TextView tvBuy2;
        @BindView(R.id.ll_shop_item2)
        LinearLayout llShopItem2;

        ViewHolder(View view) {
            // Fills every field at once through the generated binding; a missing id in the
            // inflated layout makes this throw.
            ButterKnife.bind(this, view);
        }
    }
}
