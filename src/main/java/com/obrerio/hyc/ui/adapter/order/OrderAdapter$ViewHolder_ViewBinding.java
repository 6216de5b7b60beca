/*
 * Fills each view field of an OrderAdapter.ViewHolder from its row by resource id, and clears
 * those fields again on unbind. The constructor looks up all 16 views with findRequiredViewAsType
 * and keeps the holder as target. unbind nulls every field and then the target itself. The calls
 * must come in order: construct once, then unbind at most once, because a second unbind throws
 * IllegalStateException.
 */
package com.obrerio.hyc.ui.adapter.order;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null once unbind has run, and that null is what unbind
   * checks.
   */
  protected T target;

  public OrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup searches the source row; the quoted string names the field in the error raised
    // when the id is missing or the view has another class.
    target.imageOrder = finder.findRequiredViewAsType(source, R.id.image_order, "field 'imageOrder'", ImageView.class);
    target.tvStadus = finder.findRequiredViewAsType(source, R.id.tv_stadus, "field 'tvStadus'", TextView.class);
    target.flagServerKind = finder.findRequiredViewAsType(source, R.id.flag_server_kind, "field 'flagServerKind'", TextView.class);
    target.tvKindName = finder.findRequiredViewAsType(source, R.id.tv_kind_name, "field 'tvKindName'", TextView.class);
    target.rlServerKind = finder.findRequiredViewAsType(source, R.id.rl_server_kind, "field 'rlServerKind'", RelativeLayout.class);
    target.flagServerStore = finder.findRequiredViewAsType(source, R.id.flag_server_store, "field 'flagServerStore'", TextView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rlServerStore = finder.findRequiredViewAsType(source, R.id.rl_server_store, "field 'rlServerStore'", RelativeLayout.class);
    target.flagTime = finder.findRequiredViewAsType(source, R.id.flag_time, "field 'flagTime'", TextView.class);
    target.tvTimeYear = finder.findRequiredViewAsType(source, R.id.tv_time_year, "field 'tvTimeYear'", TextView.class);
    target.tvTimeHour = finder.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tvTimeHour'", TextView.class);
    target.tvRefundPrice = finder.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    // rlRefund and rlTransaction are looked up as LinearLayout despite the rl prefix, matching
    // their declared type in ViewHolder.
    target.rlRefund = finder.findRequiredViewAsType(source, R.id.rl_refund, "field 'rlRefund'", LinearLayout.class);
    target.tvTransactionPrice = finder.findRequiredViewAsType(source, R.id.tv_transaction_price, "field 'tvTransactionPrice'", TextView.class);
    target.rlTransaction = finder.findRequiredViewAsType(source, R.id.rl_transaction, "field 'rlTransaction'", LinearLayout.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Any call after the bindings have been cleared fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageOrder = null;
    target.tvStadus = null;
    target.flagServerKind = null;
    target.tvKindName = null;
    target.rlServerKind = null;
    target.flagServerStore = null;
    target.tvStoreName = null;
    target.rlServerStore = null;
    target.flagTime = null;
    target.tvTimeYear = null;
    target.tvTimeHour = null;
    target.tvRefundPrice = null;
    target.rlRefund = null;
    target.tvTransactionPrice = null;
    target.rlTransaction = null;
    target.rootView = null;

    // Cleared last, so the guard above trips on every later call.
    this.target = null;
  }
}
