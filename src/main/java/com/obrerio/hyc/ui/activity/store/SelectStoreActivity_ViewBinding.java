/*
 * Fills the title bar, the store list and the two filter buttons of a SelectStoreActivity through
 * the Finder. Binding fails if any id is missing or holds a view of another class. unbind nulls
 * those four fields and may run only once.
 */
package com.obrerio.hyc.ui.activity.store;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class SelectStoreActivity_ViewBinding<T extends SelectStoreActivity> implements Unbinder {
  protected T target;

  public SelectStoreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvGhStore = finder.findRequiredViewAsType(source, R.id.lv_gh_store, "field 'lvGhStore'", PullToRefreshListView.class);
    target.selectCityBtn = finder.findRequiredViewAsType(source, R.id.selectCityBtn, "field 'selectCityBtn'", TextView.class);
    target.selectBrandBtn = finder.findRequiredViewAsType(source, R.id.selectBrandBtn, "field 'selectBrandBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvGhStore = null;
    target.selectCityBtn = null;
    target.selectBrandBtn = null;

    this.target = null;
  }
}
