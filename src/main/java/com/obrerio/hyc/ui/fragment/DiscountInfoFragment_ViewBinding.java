/*
 * Fills the fragment's single grid field from the source and sets it back to null on unbind.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

public class DiscountInfoFragment_ViewBinding<T extends DiscountInfoFragment> implements Unbinder {
  protected T target;

  public DiscountInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvDiscountInfo = finder.findRequiredViewAsType(source, R.id.gv_discount_info, "field 'gvDiscountInfo'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvDiscountInfo = null;

    this.target = null;
  }
}
