/*
 * Looks up the five views of a not-reviewed history row and stores them in the holder, then nulls
 * them again on unbind. The stored target shows whether the bindings are live, so unbind works
 * only once. If any id is missing from the layout, the constructor fails and names the field.
 */
package com.obrerio.hyc.ui.adapter.complain;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MultiLineChooseLayout;

public class HistoryOrderAdapter$NotReviewedHolder_ViewBinding<T extends HistoryOrderAdapter.NotReviewedHolder> implements Unbinder {
  protected T target;

  public HistoryOrderAdapter$NotReviewedHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.jobTypeImage = finder.findRequiredViewAsType(source, R.id.jobType, "field 'jobTypeImage'", ImageView.class);
    target.shopNameText = finder.findRequiredViewAsType(source, R.id.shopName, "field 'shopNameText'", TextView.class);
    // shopDesc is cast to MultiLineChooseLayout, so the layout must use that view type at this id.
    target.shopDescText = finder.findRequiredViewAsType(source, R.id.shopDesc, "field 'shopDescText'", MultiLineChooseLayout.class);
    target.orderDateText = finder.findRequiredViewAsType(source, R.id.shopDate, "field 'orderDateText'", TextView.class);
    target.rateBtn = finder.findRequiredViewAsType(source, R.id.rateBtn, "field 'rateBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached only on a repeat unbind, after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jobTypeImage = null;
    target.shopNameText = null;
    target.shopDescText = null;
    target.orderDateText = null;
    target.rateBtn = null;

    this.target = null;
  }
}
