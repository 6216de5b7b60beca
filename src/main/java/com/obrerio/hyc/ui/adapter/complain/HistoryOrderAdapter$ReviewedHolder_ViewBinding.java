/*
 * Binds the four text views of a reviewed history row into its holder and clears them on unbind.
 * Each lookup is required, so a layout missing one of these ids fails at construction. A second
 * unbind throws, because the first one nulls target.
 */
package com.obrerio.hyc.ui.adapter.complain;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class HistoryOrderAdapter$ReviewedHolder_ViewBinding<T extends HistoryOrderAdapter.ReviewedHolder> implements Unbinder {
  protected T target;

  public HistoryOrderAdapter$ReviewedHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is read from the source by id, and the quoted field name appears in the error if
    // the id is missing.
    target.orderNoText = finder.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNoText'", TextView.class);
    target.orderDateText = finder.findRequiredViewAsType(source, R.id.orderDate, "field 'orderDateText'", TextView.class);
    target.continueRateText = finder.findRequiredViewAsType(source, R.id.continueRate, "field 'continueRateText'", TextView.class);
    target.rateContentText = finder.findRequiredViewAsType(source, R.id.rateContent, "field 'rateContentText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNoText = null;
    target.orderDateText = null;
    target.continueRateText = null;
    target.rateContentText = null;

    this.target = null;
  }
}
