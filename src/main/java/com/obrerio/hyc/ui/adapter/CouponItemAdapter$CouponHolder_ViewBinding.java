/*
 * Assigns the coupon row's icon and six text views to the holder by id, and on unbind clears all
 * seven so the holder no longer refers to them.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CouponItemAdapter$CouponHolder_ViewBinding<T extends CouponItemAdapter.CouponHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another type stops binding with an error
   * naming the field.
   */
  public CouponItemAdapter$CouponHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivTypeIcon = finder.findRequiredViewAsType(source, R.id.ivTypeIcon, "field 'ivTypeIcon'", ImageView.class);
    target.tvTypeName = finder.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvTotalCount = finder.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    target.tvRemainingCount = finder.findRequiredViewAsType(source, R.id.tvRemainingCount, "field 'tvRemainingCount'", TextView.class);
    target.tvTotalAmount = finder.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvRemainingAmount = finder.findRequiredViewAsType(source, R.id.tvRemainingAmount, "field 'tvRemainingAmount'", TextView.class);
    target.tvEffectiveDate = finder.findRequiredViewAsType(source, R.id.tvEffectiveDate, "field 'tvEffectiveDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Binding can be cleared once; a repeated unbind sees a null target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTypeIcon = null;
    target.tvTypeName = null;
    target.tvTotalCount = null;
    target.tvRemainingCount = null;
    target.tvTotalAmount = null;
    target.tvRemainingAmount = null;
    target.tvEffectiveDate = null;

    this.target = null;
  }
}
