/*
 * Assigns the shop list layout's views to the fields of a ShopListActivity in the constructor and
 * sets them back to null in unbind. No listeners are attached here, because the activity sets its
 * own click listeners in configViewss.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class ShopListActivity_ViewBinding<T extends ShopListActivity> implements Unbinder {
  protected T target;

  public ShopListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvGhStore = finder.findRequiredViewAsType(source, R.id.lv_gh_store, "field 'lvGhStore'", PullToRefreshListView.class);
    // selectionView is stored as a plain View, so no cast is applied to it.
    target.selectionView = finder.findRequiredView(source, R.id.selectionView, "field 'selectionView'");
    target.selectCityBtn = finder.findRequiredViewAsType(source, R.id.selectCityBtn, "field 'selectCityBtn'", TextView.class);
    target.selectBrandBtn = finder.findRequiredViewAsType(source, R.id.selectBrandBtn, "field 'selectBrandBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvGhStore = null;
    target.selectionView = null;
    target.selectCityBtn = null;
    target.selectBrandBtn = null;

    this.target = null;
  }
}
