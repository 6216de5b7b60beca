/*
 * Looks up each view a PaymentAdapter.ViewHolder needs by its id in the source and stores it in
 * the holder's matching field, then nulls those fields again on unbind. The target reference is
 * the only state. It is set in the constructor and cleared at the end of unbind, so each binding
 * can be unbound once.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class PaymentAdapter$ViewHolder_ViewBinding<T extends PaymentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses a required find, which fails when the id is absent from the source. The
   * quoted field name identifies the field in that failure.
   */
  public PaymentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llDiscount = finder.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.llCard = finder.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    // headerView and lineView are declared as plain View, so no cast type is passed for them.
    target.headerView = finder.findRequiredView(source, R.id.headerView, "field 'headerView'");
    target.payTypeText = finder.findRequiredViewAsType(source, R.id.paymentTypeText, "field 'payTypeText'", TextView.class);
    target.payTypeImage = finder.findRequiredViewAsType(source, R.id.paymentTypeImage, "field 'payTypeImage'", ImageView.class);
    target.lineView = finder.findRequiredView(source, R.id.headerLineView, "field 'lineView'");
    target.tvGetPoints = finder.findRequiredViewAsType(source, R.id.tvGetPoints, "field 'tvGetPoints'", TextView.class);
    target.paymentIcon = finder.findRequiredViewAsType(source, R.id.paymentIcon, "field 'paymentIcon'", ImageView.class);
    target.payTypeSelected = finder.findRequiredViewAsType(source, R.id.iv_selected, "field 'payTypeSelected'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, which is how a repeated clear is
    // reported.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayWay = null;
    target.tvDiscount = null;
    target.llDiscount = null;
    target.llCard = null;
    target.headerView = null;
    target.payTypeText = null;
    target.payTypeImage = null;
    target.lineView = null;
    target.tvGetPoints = null;
    target.paymentIcon = null;
    target.payTypeSelected = null;

    this.target = null;
  }
}
