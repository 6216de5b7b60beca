/*
 * Fills the activity's tbt and lvTechnician fields with required views looked up by id and checked
 * by type, and nulls both on unbind.
 */
package com.obrerio.hyc.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class SelectTechnicianActivity_ViewBinding<T extends SelectTechnicianActivity> implements Unbinder {
  protected T target;

  public SelectTechnicianActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvTechnician = finder.findRequiredViewAsType(source, R.id.lv_technician, "field 'lvTechnician'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws IllegalStateException instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvTechnician = null;

    this.target = null;
  }
}
