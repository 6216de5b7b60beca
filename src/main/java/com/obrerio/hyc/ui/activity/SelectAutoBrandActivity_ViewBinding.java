/*
 * Connects SelectAutoBrandActivity's five @BindView fields to their views. The constructor looks
 * up each id in source through the Finder, which requires the view to exist and to cast to the
 * field's type, and stores the view on target. The quoted field name identifies the field if a
 * lookup fails. unbind sets those fields and target to null, so a second call throws
 * IllegalStateException.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.SortSideBar;
import com.obrerio.hyc.view.TopBarTitle;

public class SelectAutoBrandActivity_ViewBinding<T extends SelectAutoBrandActivity>
    implements Unbinder {
  protected T target;

  public SelectAutoBrandActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SortSideBar.class);
    target.lvBrandList = finder.findRequiredViewAsType(source, R.id.lv_brand_list, "field 'lvBrandList'", ListView.class);
    target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.etSearch = null;
    target.sideBar = null;
    target.lvBrandList = null;
    target.tvDialog = null;

    this.target = null;
  }
}
