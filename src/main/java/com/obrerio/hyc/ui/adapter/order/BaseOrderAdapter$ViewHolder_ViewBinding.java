/*
 * Fills each view field of an order row holder by looking up its resource id in the source, and
 * clears those fields again on unbind. The constructor must run before the holder is used. Unbind
 * may be called only once, because it drops the target and a second call throws.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

/**
 * Generic over the holder type, so any subclass of the holder can be bound by the same lookups.
 */
public class BaseOrderAdapter$ViewHolder_ViewBinding<T extends BaseOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound, or null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Every lookup is required. If an id is missing from the source, or a typed lookup finds a view
   * of another class, the finder fails and puts the quoted field name in its message.
   */
  public BaseOrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvServerKind = finder.findRequiredViewAsType(source, R.id.tv_server_kind, "field 'tvServerKind'", TextView.class);
    target.tvServerState = finder.findRequiredViewAsType(source, R.id.tv_server_state, "field 'tvServerState'", TextView.class);
    target.tvStoreAddress = finder.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvTimeYear = finder.findRequiredViewAsType(source, R.id.tv_time_year, "field 'tvTimeYear'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // The divider, price block, countdown and points containers are bound as plain View, so no
    // class check is made for them.
    target.vlLine = finder.findRequiredView(source, R.id.vl_line, "field 'vlLine'");
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.priceDisplayView = finder.findRequiredView(source, R.id.ll_price_item, "field 'priceDisplayView'");
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvExplain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvPriceed = finder.findRequiredViewAsType(source, R.id.tv_priceed, "field 'tvPriceed'", TextView.class);
    target.buPay = finder.findRequiredViewAsType(source, R.id.bu_pay, "field 'buPay'", Button.class);
    target.rlOperation = finder.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    target.buCancelOrder = finder.findRequiredViewAsType(source, R.id.bu_cancel_order, "field 'buCancelOrder'", Button.class);
    target.tvCheckDetail = finder.findRequiredViewAsType(source, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    target.bu_change_pay_order = finder.findRequiredViewAsType(source, R.id.bu_change_pay_order, "field 'bu_change_pay_order'", Button.class);
    target.countDownView = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
    target.lastTime = finder.findRequiredViewAsType(source, R.id.lastTime, "field 'lastTime'", TextView.class);
    target.usePointsView = finder.findRequiredView(source, R.id.usePointsView, "field 'usePointsView'");
    target.tvUsePoints = finder.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
    target.tvPointsReduce = finder.findRequiredViewAsType(source, R.id.tv_points_reduce, "field 'tvPointsReduce'", TextView.class);
    target.getPointsView = finder.findRequiredView(source, R.id.getPointsView, "field 'getPointsView'");
    target.tvGetPoints = finder.findRequiredViewAsType(source, R.id.tv_get_points, "field 'tvGetPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the row's views be collected even if the holder object stays alive.
    target.tvOrderNum = null;
    target.tvCarNum = null;
    target.tvServerKind = null;
    target.tvServerState = null;
    target.tvStoreAddress = null;
    target.tvTimeYear = null;
    target.tvTime = null;
    target.tvDiscount = null;
    target.vlLine = null;
    target.tvFlag = null;
    target.priceDisplayView = null;
    target.tvPrice = null;
    target.tvExplain = null;
    target.tvPriceed = null;
    target.buPay = null;
    target.rlOperation = null;
    target.buCancelOrder = null;
    target.tvCheckDetail = null;
    target.bu_change_pay_order = null;
    target.countDownView = null;
    target.lastTime = null;
    target.usePointsView = null;
    target.tvUsePoints = null;
    target.tvPointsReduce = null;
    target.getPointsView = null;
    target.tvGetPoints = null;

    // Dropping the target marks this binding as spent.
    this.target = null;
  }
}
