/*
 * Connects each @BindView field of RefundDetailsActivity to its view. The constructor looks up
 * every id in source through the Finder and writes the result straight into the target's field,
 * and unbind sets those same fields back to null. The required lookups fail when a view is missing
 * or has the wrong class, and the quoted field name identifies which field failed. Each instance
 * can be unbound only once.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class RefundDetailsActivity_ViewBinding<T extends RefundDetailsActivity> implements Unbinder {
  protected T target;

  public RefundDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // SysStatusBar is declared as a plain View, so it uses findRequiredView, which has no class
    // check.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvServerKind = finder.findRequiredViewAsType(source, R.id.tv_server_kind, "field 'tvServerKind'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvRefundOrderNum = finder.findRequiredViewAsType(source, R.id.tv_refund_order_num, "field 'tvRefundOrderNum'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeDescribe = finder.findRequiredViewAsType(source, R.id.tv_time_describe, "field 'tvTimeDescribe'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = finder.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.flagPrice = finder.findRequiredViewAsType(source, R.id.flag_price, "field 'flagPrice'", TextView.class);
    target.ivStoreImg = finder.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run. A second call therefore throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.tvServerKind = null;
    target.tvPrice = null;
    target.tvOrderNum = null;
    target.tvRefundOrderNum = null;
    target.tvTime = null;
    target.tvTimeDescribe = null;
    target.tvState = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.flagPrice = null;
    target.ivStoreImg = null;

    // Dropping the reference lets the activity be released and arms the check above.
    this.target = null;
  }
}
