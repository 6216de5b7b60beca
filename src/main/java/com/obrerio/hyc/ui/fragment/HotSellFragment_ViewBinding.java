/*
 * Puts the grid found by id gv_hot_sell into HotSellFragment's field, throwing if the id is
 * missing or the view is of another class. unbind nulls the field and can run only once.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

public class HotSellFragment_ViewBinding<T extends HotSellFragment> implements Unbinder {
  protected T target;

  public HotSellFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvHotSell = finder.findRequiredViewAsType(source, R.id.gv_hot_sell, "field 'gvHotSell'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvHotSell = null;

    this.target = null;
  }
}
