/*
 * Fills StoreMapActivity's status bar, top bar, map view and root layout fields in the constructor
 * and sets each to null in unbind, which may run only once.
 */
package com.obrerio.hyc.ui.activity.store;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class StoreMapActivity_ViewBinding<T extends StoreMapActivity> implements Unbinder {
  protected T target;

  public StoreMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looked up with findRequiredView and no type argument, since the field is a plain View.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    // The MapView must be found here, before initData calls getMap on it.
    target.mapStore = finder.findRequiredViewAsType(source, R.id.map_store, "field 'mapStore'", MapView.class);
    target.activityStoreMap = finder.findRequiredViewAsType(source, R.id.activity_store_map, "field 'activityStoreMap'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws because the first has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.mapStore = null;
    target.activityStoreMap = null;

    this.target = null;
  }
}
