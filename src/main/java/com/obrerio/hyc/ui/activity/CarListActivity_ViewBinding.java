/*
 * Butter Knife binding for CarListActivity. It finds the status bar, title bar and list by id in
 * source, type-checks them, and assigns them to the activity's fields. unbind nulls the fields and
 * clears the target so the binding cannot be reused.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class CarListActivity_ViewBinding<T extends CarListActivity> implements Unbinder {
  protected T target;

  public CarListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.listCar = finder.findRequiredViewAsType(source, R.id.list_car, "field 'listCar'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.listCar = null;

    this.target = null;
  }
}
