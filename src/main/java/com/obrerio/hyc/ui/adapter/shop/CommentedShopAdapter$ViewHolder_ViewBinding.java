/*
 * Fills the four view fields of a CommentedShopAdapter.ViewHolder from the row view at
 * construction and clears them again in unbind. Each lookup is required, so a missing id or a
 * wrong view type fails binding with the quoted field name in the message.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CommentedShopAdapter$ViewHolder_ViewBinding<T extends CommentedShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CommentedShopAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvProduct = finder.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvVerificationNum = finder.findRequiredViewAsType(source, R.id.tv_verification_num, "field 'tvVerificationNum'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llItem = finder.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProduct = null;
    target.tvVerificationNum = null;
    target.tvState = null;
    target.llItem = null;

    this.target = null;
  }
}
