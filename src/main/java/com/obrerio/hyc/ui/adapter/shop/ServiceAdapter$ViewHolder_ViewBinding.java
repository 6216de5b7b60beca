/*
 * Looks up each view of one shop category row in the source and stores it in the matching
 * ServiceAdapter.ViewHolder field, then undoes this on unbind. The constructor does every lookup
 * at once, so the holder is filled before the adapter touches it. The target is kept in a field so
 * that unbind clears the same holder. unbind may run only once, because it nulls that field and a
 * second call then throws.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class ServiceAdapter$ViewHolder_ViewBinding<T extends ServiceAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Each required lookup fails with a message built from its quoted field name if the layout lacks
   * that id, and the typed form casts the found view to the given class, so the layout and the
   * holder's field types must agree.
   */
  public ServiceAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCategoryName = finder.findRequiredViewAsType(source, R.id.tv_categoryName, "field 'tvCategoryName'", TextView.class);
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivHotSell = finder.findRequiredViewAsType(source, R.id.iv_hot_sell, "field 'ivHotSell'", ImageView.class);
    // vHotSell is declared as a plain View, so it is found without a type cast; vShopClassify
    // below is handled the same way.
    target.vHotSell = finder.findRequiredView(source, R.id.v_hot_sell, "field 'vHotSell'");
    target.tv1HotSell = finder.findRequiredViewAsType(source, R.id.tv1_hot_sell, "field 'tv1HotSell'", TextView.class);
    target.tv2HotSell = finder.findRequiredViewAsType(source, R.id.tv2_hot_sell, "field 'tv2HotSell'", TextView.class);
    target.ivSale = finder.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.ivSpecialPrice = finder.findRequiredViewAsType(source, R.id.iv_special_price, "field 'ivSpecialPrice'", ImageView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.llHotSell = finder.findRequiredViewAsType(source, R.id.ll_hot_sell, "field 'llHotSell'", LinearLayout.class);
    target.tvPriceHot = finder.findRequiredViewAsType(source, R.id.tv_price_hot, "field 'tvPriceHot'", TextView.class);
    target.tvBuy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ivHotSell2 = finder.findRequiredViewAsType(source, R.id.iv_hot_sell2, "field 'ivHotSell2'", ImageView.class);
    target.vShopClassify = finder.findRequiredView(source, R.id.v_shop_classify, "field 'vShopClassify'");
    target.tv1HotSell2 = finder.findRequiredViewAsType(source, R.id.tv1_hot_sell2, "field 'tv1HotSell2'", TextView.class);
    target.tv2HotSell2 = finder.findRequiredViewAsType(source, R.id.tv2_hot_sell2, "field 'tv2HotSell2'", TextView.class);
    target.ivSale2 = finder.findRequiredViewAsType(source, R.id.iv_sale2, "field 'ivSale2'", ImageView.class);
    target.ivSpecialPrice2 = finder.findRequiredViewAsType(source, R.id.iv_special_price2, "field 'ivSpecialPrice2'", ImageView.class);
    target.tvOrderNum2 = finder.findRequiredViewAsType(source, R.id.tv_order_num2, "field 'tvOrderNum2'", TextView.class);
    target.tvPriceHot2 = finder.findRequiredViewAsType(source, R.id.tv_price_hot2, "field 'tvPriceHot2'", TextView.class);
    target.tvBuy2 = finder.findRequiredViewAsType(source, R.id.tv_buy2, "field 'tvBuy2'", TextView.class);
    target.llShopItem2 = finder.findRequiredViewAsType(source, R.id.ll_shop_item2, "field 'llShopItem2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the field is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the holder stop referencing the inflated views.
    target.tvCategoryName = null;
    target.tvMore = null;
    target.ivHotSell = null;
    target.vHotSell = null;
    target.tv1HotSell = null;
    target.tv2HotSell = null;
    target.ivSale = null;
    target.ivSpecialPrice = null;
    target.tvOrderNum = null;
    target.llHotSell = null;
    target.tvPriceHot = null;
    target.tvBuy = null;
    target.root = null;
    target.ivHotSell2 = null;
    target.vShopClassify = null;
    target.tv1HotSell2 = null;
    target.tv2HotSell2 = null;
    target.ivSale2 = null;
    target.ivSpecialPrice2 = null;
    target.tvOrderNum2 = null;
    target.tvPriceHot2 = null;
    target.tvBuy2 = null;
    target.llShopItem2 = null;

    this.target = null;
  }
}
