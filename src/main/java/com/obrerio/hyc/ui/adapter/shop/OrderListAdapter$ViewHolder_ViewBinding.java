/*
 * Fills the twenty-one view fields of an OrderListAdapter.ViewHolder from an inflated order row
 * and clears them in unbind. The constructor must run against a row that holds every listed id,
 * since each lookup is required: a missing id or a view of the wrong class makes binding fail,
 * naming the field in the message. unbind reverses this and may be called once.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class OrderListAdapter$ViewHolder_ViewBinding<T extends OrderListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so that unbind can clear the same holder later.
    this.target = target;

    // Fields are assigned in the holder's declaration order; the quoted string only labels the
    // field in the error raised if the id is absent or of another class.
    target.imageStoreName = finder.findRequiredViewAsType(source, R.id.image_store_name, "field 'imageStoreName'", ImageView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.imageOrderNum = finder.findRequiredViewAsType(source, R.id.image_order_num, "field 'imageOrderNum'", ImageView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.imageOrderTime = finder.findRequiredViewAsType(source, R.id.image_order_time, "field 'imageOrderTime'", ImageView.class);
    target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.imageOrderPrice = finder.findRequiredViewAsType(source, R.id.image_order_price, "field 'imageOrderPrice'", ImageView.class);
    // Plain View fields use findRequiredView, which checks only that the id exists, not its class;
    // the same holds for getPointsView and viewDivider below.
    target.usePointsView = finder.findRequiredView(source, R.id.usePointsView, "field 'usePointsView'");
    target.tvUsePoints = finder.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
    target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.getPointsView = finder.findRequiredView(source, R.id.getPointsView, "field 'getPointsView'");
    target.tvGetPoints = finder.findRequiredViewAsType(source, R.id.tv_get_points, "field 'tvGetPoints'", TextView.class);
    target.tvStoreAddress = finder.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.imageStore = finder.findRequiredViewAsType(source, R.id.image_store, "field 'imageStore'", ImageView.class);
    target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.imageOrderState = finder.findRequiredViewAsType(source, R.id.image_order_state, "field 'imageOrderState'", ImageView.class);
    target.buCancelOrder = finder.findRequiredViewAsType(source, R.id.bu_cancel_order, "field 'buCancelOrder'", Button.class);
    target.buPay = finder.findRequiredViewAsType(source, R.id.bu_pay, "field 'buPay'", Button.class);
    target.rlOperation = finder.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    target.viewDivider = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since the field is cleared at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor, so the views of a discarded row are no longer
    // reachable through the holder.
    target.imageStoreName = null;
    target.tvStoreName = null;
    target.imageOrderNum = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.imageOrderTime = null;
    target.tvOrderPrice = null;
    target.imageOrderPrice = null;
    target.usePointsView = null;
    target.tvUsePoints = null;
    target.tvDiscount = null;
    target.getPointsView = null;
    target.tvGetPoints = null;
    target.tvStoreAddress = null;
    target.imageStore = null;
    target.tvOrderState = null;
    target.imageOrderState = null;
    target.buCancelOrder = null;
    target.buPay = null;
    target.rlOperation = null;
    target.viewDivider = null;

    // Clearing the reference marks this binding as spent.
    this.target = null;
  }
}
