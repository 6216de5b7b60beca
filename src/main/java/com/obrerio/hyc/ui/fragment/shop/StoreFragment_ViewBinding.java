/*
 * Binds StoreFragment's grid and empty view by id from the given source. On unbind it sets both
 * fields and its own reference to null.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  public StoreFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvShopStore = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'gvShopStore'", GridViewWithHeaderAndFooter.class);
    target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvShopStore = null;
    target.emptyView = null;

    this.target = null;
  }
}
