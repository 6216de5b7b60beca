/*
 * Shows the signed-in user's cart entries in a RecyclerView and keeps a map of checked rows, whose
 * line totals are summed into an external TextView. Construction starts getCartList, which loads
 * the cart, first refreshing the token when the stored expiry is not after the current time, then
 * rebinds the checked map and redraws. The plus and minus buttons send a new quantity through
 * UpdateCart, which reloads the cart afterwards. Lowering a quantity to zero asks for confirmation
 * before passing the entry number to RemoveCart. Checked rows are keyed by adapter position, not
 * by entry number.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.shop.AddCartItem;
import com.obrerio.hyc.bean.shop.CartList;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CustomDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartVH> {
    private Activity context;
    private LayoutInflater layoutInflater;
    /**
     * Null until the first load arrives, and replaced as a whole on every reload.
     */
    private List<CartList.EntriesBean> entries;
    private TextView tvTotalPrice;
    private long quantity;
    /**
     * Keys are adapter positions of checked rows, and values are the entries at those positions;
     * rebindMap points them at the new list after each reload.
     */
    private Map<Integer, CartList.EntriesBean> map = new HashMap<>();
    private float totalPrice;
    private CartList cart;
    /**
     * Quantity requested by the last plus or minus click, read by UpdateCart.
     */
    private long qty;
    private long entryNum;
    private View view;
    private int posit;

    /**
     * The load starts at once, so the list is empty until the first response. tvTotalPrice is
     * written on every bind and load, so it must be a live view.
     */
    public ShoppingCartAdapter(Activity context, TextView tvTotalPrice) {
        this.context = context;
        this.tvTotalPrice = tvTotalPrice;
        layoutInflater = LayoutInflater.from(context);
        getCartList();
    }

    /**
     * Sums only the checked entries' line totals, recomputing from zero on each call; for example,
     * checked totals of 12.5 and 7.5 give 20.0, shown as "¥20.0". An empty map gives 0.
     */
    public float getTotalPrice() {
        totalPrice = 0;
        for (Integer key : map.keySet()) {
            CartList.EntriesBean entriesBean = map.get(key);
            float value = entriesBean.getTotalPrice().getValue();
            totalPrice += value;
        }
        return totalPrice;
    }

    public List<CartList.EntriesBean> getEntries() {
        return entries;
    }

    /**
     * Returns the field itself, so changes made by a caller change the total that is computed
     * here.
     */
    public Map<Integer, CartList.EntriesBean> getMap() {
        return map;
    }

    //清空map的点击记录
    public void ClearMap() {
        // Neither the checkboxes nor tvTotalPrice are refreshed here.
        if (map != null) {
            map.clear();
        }
    }

    // Rebinds checked positions to the reloaded entries and drops positions that no longer exist.
    private void rebindMap() {
        // Removal goes through the iterator to avoid a ConcurrentModificationException, and put on
        // an existing key does not change the map's structure. For example, with keys {0, 3} and a
        // new list of size 2, key 0 now maps to the new entries[0] and key 3 is dropped.
        Iterator<Integer> it = map.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            if (key < entries.size()) {
                map.put(key, entries.get(key));
            } else {
                it.remove();
            }
        }
    }

    @Override
    public ShoppingCartVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingCartVH(layoutInflater.inflate(R.layout.item_shopping_cart, null));
    }

    @Override
    public void onBindViewHolder(ShoppingCartVH holder, final int position) {
        // position is final and is captured by every listener below, so a click always reads the
        // entries index this row had when it was bound.
        CartList.EntriesBean entriesBean = entries.get(position);

        float price = entriesBean.getTotalPrice().getValue();
        quantity = entriesBean.getQuantity();
        // The total is redrawn on every bind, so it follows the map even when only scrolling
        // happens.
        tvTotalPrice.setText("¥" + getTotalPrice());
        holder.tvPriceCart.setText("¥" + Float.toString(price));
        holder.tvNum.setText(Long.toString(quantity));
        holder.tvShoppingCart.setText(entriesBean.getProduct().getName());
        holder.tvStoreName.setText(entriesBean.getProduct().getStoreName());
        // 复用的ViewHolder上仍挂着旧位置的监听器，先移除以免setChecked改动其他位置的选中状态
        holder.cbCart.setOnCheckedChangeListener(null);
        // Restores the checked state from the map, because a recycled holder keeps the previous
        // row's checkbox state.
        holder.cbCart.setChecked(map.containsKey(position));
        holder.llIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row, its entry number and the requested quantity are stored in
                // fields. UpdateCart captures qty when it is called, before any token refresh
                // completes.
                posit = position;
                // The quantity comes from the loaded entry, not the number shown, and the entry
                // changes only when getCartList reloads.
                qty = entries.get(position).getQuantity();
                qty = qty + 1;
                long entryNumber = entries.get(position).getEntryNumber();
                entryNum = entryNumber;
                if (qty >= 0) {
                    UpdateCart(entryNumber);
                }
            }
        });

        holder.llReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posit = position;
                qty = entries.get(position).getQuantity();
                qty = qty - 1;
                long entryNumber = entries.get(position).getEntryNumber();
                entryNum = entryNumber;
                // A quantity of 1 becomes 0 here, so the server is never sent 0 and the user is
                // asked whether to delete instead.
                if (qty > 0) {
                    UpdateCart(entryNumber);
                } else {
                    CustomDialog.confirmDialog(context, "是否删除该商品？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The entry number is read again when the user confirms, from whatever
                            // list is loaded at that moment.
                            long entryNumber = entries.get(position).getEntryNumber();
                            RemoveCart(entryNumber);
                        }
                    });

                }


            }
        });
        // Attached only after setChecked, so restoring the state above does not write to the map.
        holder.cbCart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                posit = position;
                if (isChecked) {
                    // Stores the entry as it is at check time; a reload replaces it through
                    // rebindMap.
                    map.put(position, entries.get(position));
                } else {
                    map.remove(position);
                }
                tvTotalPrice.setText("¥" + getTotalPrice());
            }
        });
    }

    public void getCartList() {
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = Long.valueOf(tokenInfo.getExpires_in());
        // The stored expiry is compared directly with System.currentTimeMillis, so it is treated
        // as absolute epoch milliseconds.
        if (expires_in > System.currentTimeMillis()) {
            GHApi.getInstance(context).getCartList(
                    "Bearer " + tokenInfo.getAccess_token())
                    .subscribe(new BaseSubscriber<CartList>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(context, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(CartList cartList) {
                            cart = cartList;
                            // entries must be set before rebindMap, which reads its size and
                            // items, and the total is drawn before notifyDataSetChanged rebinds
                            // the rows.
                            entries = cartList.getEntries();
                            rebindMap();
                            tvTotalPrice.setText("¥" + getTotalPrice());
                            notifyDataSetChanged();
                        }
                    });
        } else {
            // The refresh runs on the io scheduler, and observeOn moves the flatMap and the
            // subscriber to the main thread, so onNext can touch views.
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<CartList>>() {
                        @Override
                        public Observable<CartList> call(TokenInfo tokenInfo) {
                            // The new token is saved before the cart request, so later calls find
                            // it valid and skip another refresh.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(context).getCartList("Bearer " + tokenInfo.getAccess_token());
                        }
                    }).subscribe(new BaseSubscriber<CartList>() {
                @Override
                protected void onError(ApiException e) {
                    CustomDialog.showHintDialog(context, e.getMessage());
                }


                @Override
                public void onCompleted() {


                }

                @Override
                public void onNext(CartList cartList) {
                    entries = cartList.getEntries();
                    cart = cartList;
                    rebindMap();
                    tvTotalPrice.setText("¥" + getTotalPrice());


                    notifyDataSetChanged();
                }
            });
        }
    }


    // 更新购物车商品数量
    private void UpdateCart(final long entryNumber) {
        final long newQty = qty;
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires_in = Long.valueOf(tokenInfo.getExpires_in());
        if (expires_in > System.currentTimeMillis()) {
            // qty still holds the value just captured in newQty, because nothing runs between the
            // capture and this call.
            GHApi.getInstance(context).UpdateCart(
                    "Bearer " + tokenInfo.getAccess_token(), entryNumber, qty)
                    .subscribe(new BaseSubscriber<AddCartItem>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(context, e.getMessage());
                            // Reloading after a failure puts the server's quantity back on screen;
                            // the refreshed-token path below only shows the message.
                            getCartList();
                        }

                        @Override
                        public void onNext(AddCartItem cartItem) {
                            // The row's number changes only after the reload that follows, not
                            // from the click itself.
                            T.showShort(context, "更新数量成功");
                            getCartList();
                        }
                    });

        } else {
            // Same refresh, save and chain pattern as getCartList, but ending in the quantity
            // update.
            GHApi.getInstance(context).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<AddCartItem>>() {
                        @Override
                        public Observable<AddCartItem> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            // This uses the entryNumber parameter and the quantity captured when
                            // this update was requested.
                            return GHApi.getInstance(context).UpdateCart(
                                    "Bearer " + tokenInfo.getAccess_token(), entryNumber, newQty);
                        }
                    })
                    .subscribe(new BaseSubscriber<AddCartItem>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(context, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(AddCartItem cartItem) {
                            T.showShort(context, "更新数量成功");
                            getCartList();
                        }
                    });
        }
    }

    private void RemoveCart(long entryNumber) {

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until the first load has set entries.
        return entries == null ? 0 : entries.size();
    }

    /**
     * Looks up each row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    class ShoppingCartVH extends RecyclerView.ViewHolder {

        private CheckBox cbCart;
        private TextView tvShoppingCart;
        private TextView tvStoreName;
        private LinearLayout llReduce;
        private TextView tvNum;
        private LinearLayout llIncrease;
        private TextView tvPriceCart;
        private RelativeLayout llCart;

        public ShoppingCartVH(View itemView) {
            super(itemView);
            cbCart = ((CheckBox) itemView.findViewById(R.id.cb_shopping_cart));
            tvShoppingCart = ((TextView) itemView.findViewById(R.id.tv_shopping_cart));
            llReduce = ((LinearLayout) itemView.findViewById(R.id.ll_reduce));
            tvNum = ((TextView) itemView.findViewById(R.id.tv_num));
            llIncrease = ((LinearLayout) itemView.findViewById(R.id.ll_increase));
            tvPriceCart = ((TextView) itemView.findViewById(R.id.tv_price_cart));
            llCart = ((RelativeLayout) itemView.findViewById(R.id.ll_cart));
            tvStoreName = ((TextView) itemView.findViewById(R.id.tv_store_name));
        }
    }
}
