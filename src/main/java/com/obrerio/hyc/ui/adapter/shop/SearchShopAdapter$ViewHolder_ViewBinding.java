/*
 * Binds each view field of a SearchShopAdapter ViewHolder to the view with the matching id inside
 * a source view, and clears them all again on unbind. The constructor does the binding; unbind
 * works only once, because it nulls the stored target and a second call then throws.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class SearchShopAdapter$ViewHolder_ViewBinding<T extends SearchShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchShopAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the id to exist in the source and the view to have the stated type; the
    // quoted field name is used in the failure message when it doesn't.
    target.ivHotSell = finder.findRequiredViewAsType(source, R.id.iv_hot_sell, "field 'ivHotSell'", ImageView.class);
    target.tv1HotSell = finder.findRequiredViewAsType(source, R.id.tv1_hot_sell, "field 'tv1HotSell'", TextView.class);
    target.tv2HotSell = finder.findRequiredViewAsType(source, R.id.tv2_hot_sell, "field 'tv2HotSell'", TextView.class);
    target.ivSale = finder.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.ivSpecialPrice = finder.findRequiredViewAsType(source, R.id.iv_special_price, "field 'ivSpecialPrice'", ImageView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPriceHot = finder.findRequiredViewAsType(source, R.id.tv_price_hot, "field 'tvPriceHot'", TextView.class);
    target.tvBuy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llHotSell = finder.findRequiredViewAsType(source, R.id.ll_hot_sell, "field 'llHotSell'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHotSell = null;
    target.tv1HotSell = null;
    target.tv2HotSell = null;
    target.ivSale = null;
    target.ivSpecialPrice = null;
    target.tvOrderNum = null;
    target.tvPriceHot = null;
    target.tvBuy = null;
    target.llHotSell = null;

    // Clearing the target marks the binding as released, which is what makes a repeat unbind fail
    // at the null check above.
    this.target = null;
  }
}
