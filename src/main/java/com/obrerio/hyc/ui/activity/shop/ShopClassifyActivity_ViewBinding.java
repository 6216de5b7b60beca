/*
 * Assigns ShopClassifyActivity's tbt and gvShopClassify fields from source in the constructor,
 * throwing if either id is missing or has the wrong type, and sets both back to null in unbind.
 * There are no click bindings here. A second unbind call throws IllegalStateException because
 * target is already null.
 */
package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

public class ShopClassifyActivity_ViewBinding<T extends ShopClassifyActivity> implements Unbinder {
  protected T target;

  public ShopClassifyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.gvShopClassify = finder.findRequiredViewAsType(source, R.id.gv_shop_classify, "field 'gvShopClassify'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.gvShopClassify = null;

    this.target = null;
  }
}
