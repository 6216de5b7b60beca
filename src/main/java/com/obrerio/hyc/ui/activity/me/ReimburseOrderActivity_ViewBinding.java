/*
 * Connects the three @BindView fields of ReimburseOrderActivity to their views by id, failing when
 * a view is missing or has the wrong class. unbind sets the fields back to null.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class ReimburseOrderActivity_ViewBinding<T extends ReimburseOrderActivity> implements Unbinder {
  protected T target;

  public ReimburseOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvOrderList = finder.findRequiredViewAsType(source, R.id.lv_order_list, "field 'lvOrderList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.lvOrderList = null;

    this.target = null;
  }
}
