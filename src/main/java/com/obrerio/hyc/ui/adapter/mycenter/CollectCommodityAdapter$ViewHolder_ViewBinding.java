/*
 * Fills the view fields of a commodity row holder from a row layout and clears them again. The
 * constructor looks up each field by its layout id through the Finder. unbind nulls the same
 * fields and then drops the holder, so a second unbind fails.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CollectCommodityAdapter$ViewHolder_ViewBinding<T extends CollectCommodityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: ButterKnife's Finder throws when the id is missing or the view has
   * the wrong type, and it uses the quoted field name in its message.
   */
  public CollectCommodityAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHotSell = finder.findRequiredViewAsType(source, R.id.iv_hot_sell, "field 'ivHotSell'", ImageView.class);
    target.tv1HotSell = finder.findRequiredViewAsType(source, R.id.tv1_hot_sell, "field 'tv1HotSell'", TextView.class);
    target.tv2HotSell = finder.findRequiredViewAsType(source, R.id.tv2_hot_sell, "field 'tv2HotSell'", TextView.class);
    target.ivSale = finder.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.ivSpecialPrice = finder.findRequiredViewAsType(source, R.id.iv_special_price, "field 'ivSpecialPrice'", ImageView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPriceHot = finder.findRequiredViewAsType(source, R.id.tv_price_hot, "field 'tvPriceHot'", TextView.class);
    target.tvBuy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.llHotSell = finder.findRequiredViewAsType(source, R.id.ll_hot_sell, "field 'llHotSell'", LinearLayout.class);
    target.tvCancelCollect = finder.findRequiredViewAsType(source, R.id.tv_cancel_collect, "field 'tvCancelCollect'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already cleared, so unbind can run only once per
    // constructor call.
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
    target.tvCancelCollect = null;

    this.target = null;
  }
}
