/*
 * Binds MaintainHisActivity's three fields by view id when constructed, and sets them to null in
 * unbind, which throws if it is called twice.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class MaintainHisActivity_ViewBinding<T extends MaintainHisActivity> implements Unbinder {
  protected T target;

  public MaintainHisActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looked up as a plain View, so no type check applies to this field.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.maintainList = finder.findRequiredViewAsType(source, R.id.maintain_list, "field 'maintainList'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.maintainList = null;

    this.target = null;
  }
}
