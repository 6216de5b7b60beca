/*
 * Fills the six view fields of a DiscountInfoAdapter.ViewHolder from a row view, then clears them
 * again. The constructor does every lookup at once and keeps the holder. unbind() nulls the same
 * fields and drops the holder, so each binding is used once, in that order.
 */
package com.obrerio.hyc.ui.adapter.discover;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class DiscountInfoAdapter$ViewHolder_ViewBinding<T extends DiscountInfoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public DiscountInfoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: the Finder fails when the id is absent from the row layout or the
    // view is not of the stated class. The quoted text names the field in that failure's message.
    target.ivDiscountInfo = finder.findRequiredViewAsType(source, R.id.iv_discount_info, "field 'ivDiscountInfo'", ImageView.class);
    target.tvDisc = finder.findRequiredViewAsType(source, R.id.tv_disc, "field 'tvDisc'", TextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llroot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llroot'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDiscountInfo = null;
    target.tvDisc = null;
    target.tvStartTime = null;
    target.tvTime = null;
    target.tvRight = null;
    target.llroot = null;

    this.target = null;
  }
}
