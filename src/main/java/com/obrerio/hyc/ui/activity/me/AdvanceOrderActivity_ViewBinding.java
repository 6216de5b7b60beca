/*
 * Looks up the three views that AdvanceOrderActivity marks with BindView and stores them in its
 * fields, then clears them again on unbind. Each lookup is a required lookup by resource id, and
 * the view is cast to the field's type where a class is given.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class AdvanceOrderActivity_ViewBinding<T extends AdvanceOrderActivity> implements Unbinder {
  protected T target;

  public AdvanceOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.maintainList = finder.findRequiredViewAsType(source, R.id.maintain_list, "field 'maintainList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.maintainList = null;

    this.target = null;
  }
}
