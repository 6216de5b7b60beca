/*
 * Binds and releases the nine view fields of a StoreRecomProductAdapter.ViewHolder. The
 * constructor looks up each field's view by id in source and keeps the holder as target. unbind
 * nulls those same fields and drops target, so it can succeed only once per binding.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class StoreRecomProductAdapter$ViewHolder_ViewBinding<T extends StoreRecomProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public StoreRecomProductAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.ivHotSell = finder.findRequiredViewAsType(source, R.id.iv_hot_sell, "field 'ivHotSell'", ImageView.class);
    target.tv1HotSell = finder.findRequiredViewAsType(source, R.id.tv1_hot_sell, "field 'tv1HotSell'", TextView.class);
    target.tv2HotSell = finder.findRequiredViewAsType(source, R.id.tv2_hot_sell, "field 'tv2HotSell'", TextView.class);
    target.ivSale = finder.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.ivSpecialPrice = finder.findRequiredViewAsType(source, R.id.iv_special_price, "field 'ivSpecialPrice'", ImageView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llHotSell = finder.findRequiredViewAsType(source, R.id.ll_hot_sell, "field 'llHotSell'", LinearLayout.class);
    target.tvPriceHot = finder.findRequiredViewAsType(source, R.id.tv_price_hot, "field 'tvPriceHot'", TextView.class);
    target.tvBuy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHotSell = null;
    target.tv1HotSell = null;
    target.tv2HotSell = null;
    target.ivSale = null;
    target.ivSpecialPrice = null;
    target.tvOrderNum = null;
    target.llHotSell = null;
    target.tvPriceHot = null;
    target.tvBuy = null;

    this.target = null;
  }
}
