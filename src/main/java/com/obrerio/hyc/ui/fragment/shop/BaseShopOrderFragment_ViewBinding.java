/*
 * Looks up the lv_order_waitcomplete pull-to-refresh list into target's field when constructed and
 * clears that field on unbind. A second unbind throws, because the first call sets target to null
 * at its end.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class BaseShopOrderFragment_ViewBinding<T extends BaseShopOrderFragment> implements Unbinder {
  protected T target;

  public BaseShopOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvOrderWaitcomplete = finder.findRequiredViewAsType(source, R.id.lv_order_waitcomplete, "field 'lvOrderWaitcomplete'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvOrderWaitcomplete = null;

    this.target = null;
  }
}
