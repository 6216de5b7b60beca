/*
 * Assigns a CollectFragment's product grid and empty view from its layout by required id, casting
 * the grid to its grid type, and nulls both on unbind. Unbinding a second time throws because the
 * target has already been cleared.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class CollectFragment_ViewBinding<T extends CollectFragment> implements Unbinder {
  protected T target;

  public CollectFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvShopCollect = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'gvShopCollect'", GridViewWithHeaderAndFooter.class);
    target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvShopCollect = null;
    target.emptyView = null;

    this.target = null;
  }
}
