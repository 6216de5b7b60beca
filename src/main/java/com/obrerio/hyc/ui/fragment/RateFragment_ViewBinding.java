/*
 * RateFragment_ViewBinding fills RateFragment's one bound field, its pull-to-refresh list, from
 * the source view, and unbind clears that field along with its own target.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class RateFragment_ViewBinding<T extends RateFragment> implements Unbinder {
  protected T target;

  public RateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the ID is missing or the view is not a PullToRefreshListView.
    target.orderListView = finder.findRequiredViewAsType(source, R.id.lv_order_waitcomplete, "field 'orderListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderListView = null;

    this.target = null;
  }
}
