/*
 * Fills StoreGoodsActivity's top bar and goods grid fields from the source in the constructor and
 * sets them to null in unbind, which may run only once per binding.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

public class StoreGoodsActivity_ViewBinding<T extends StoreGoodsActivity> implements Unbinder {
  protected T target;

  public StoreGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    // A missing view, or one that is not a PullToRefreshGridView, makes this lookup fail with the
    // given description.
    target.gvStoreGoods = finder.findRequiredViewAsType(source, R.id.gv_store_goods, "field 'gvStoreGoods'", PullToRefreshGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is set to null by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.gvStoreGoods = null;

    this.target = null;
  }
}
