/*
 * Assigns the status bar, top bar and swipe list of a MineCarActivity by id from the source,
 * failing on a missing or mistyped view. unbind clears those fields and the target.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class MineCarActivity_ViewBinding<T extends MineCarActivity> implements Unbinder {
  protected T target;

  public MineCarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.listCar = finder.findRequiredViewAsType(source, R.id.list_car, "field 'listCar'", SwipeMenuListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.listCar = null;

    this.target = null;
  }
}
