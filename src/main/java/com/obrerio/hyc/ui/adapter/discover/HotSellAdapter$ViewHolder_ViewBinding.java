/*
 * Fills the nine view fields of a HotSellAdapter.ViewHolder from a row view, then clears them
 * again. All lookups happen in the constructor, which also keeps the holder. unbind() nulls every
 * field the constructor set and then drops the holder.
 */
package com.obrerio.hyc.ui.adapter.discover;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class HotSellAdapter$ViewHolder_ViewBinding<T extends HotSellAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HotSellAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: the Finder fails when the id is missing from the row layout or the
    // view is not of the stated class. The quoted text names the field in the failure message.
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

  @Override public void unbind() {
    T target = this.target;
    // The held target serves as a used-once flag: after the first unbind() it is null, and a
    // second call throws.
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

    this.target = null;
  }
}
