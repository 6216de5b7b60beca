/*
 * Looks up the counselor row's photo, name, order count, level and select button by id and assigns
 * them to the holder; unbind sets all five back to null and drops the holder.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CounselorAdapter$ViewHolder_ViewBinding<T extends CounselorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field when the id is missing from the layout or the
   * view is not of the expected type.
   */
  public CounselorAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivCounselor = finder.findRequiredViewAsType(source, R.id.iv_counselor, "field 'ivCounselor'", ImageView.class);
    target.tvCounselorName = finder.findRequiredViewAsType(source, R.id.tv_counselor_name, "field 'tvCounselorName'", TextView.class);
    target.tvOrderQuantity = finder.findRequiredViewAsType(source, R.id.tv_order_quantity, "field 'tvOrderQuantity'", TextView.class);
    target.tvCounselorLevel = finder.findRequiredViewAsType(source, R.id.tv_counselor_level, "field 'tvCounselorLevel'", TextView.class);
    target.btnCounselorSelect = finder.findRequiredViewAsType(source, R.id.btn_counselor_select, "field 'btnCounselorSelect'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCounselor = null;
    target.tvCounselorName = null;
    target.tvOrderQuantity = null;
    target.tvCounselorLevel = null;
    target.btnCounselorSelect = null;

    this.target = null;
  }
}
