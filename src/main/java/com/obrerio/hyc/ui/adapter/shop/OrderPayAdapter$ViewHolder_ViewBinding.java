/*
 * Fills the five view fields of an OrderPayAdapter.ViewHolder from a payment item row and clears
 * them in unbind. Each lookup is required, so a missing id or a wrong view class fails binding
 * with the quoted field name in the message.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class OrderPayAdapter$ViewHolder_ViewBinding<T extends OrderPayAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrderPayAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvEvaluate = finder.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.rlToEvaluate = finder.findRequiredViewAsType(source, R.id.rl_to_evaluate, "field 'rlToEvaluate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: the target is nulled at the end, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvEvaluate = null;
    target.rlToEvaluate = null;

    this.target = null;
  }
}
