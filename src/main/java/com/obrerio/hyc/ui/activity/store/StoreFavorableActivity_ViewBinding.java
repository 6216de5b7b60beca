/*
 * Fills the activity's @BindView fields from the given source in the constructor and sets them
 * back to null in unbind, which may run only once per binding.
 */
package com.obrerio.hyc.ui.activity.store;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

public class StoreFavorableActivity_ViewBinding<T extends StoreFavorableActivity> implements Unbinder {
  protected T target;

  public StoreFavorableActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string is used in the error raised when a required view is missing or has
    // the wrong type.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.gvDiscountInfo = finder.findRequiredViewAsType(source, R.id.lv_store_favorable, "field 'gvDiscountInfo'", PullToRefreshGridView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.gvDiscountInfo = null;

    this.target = null;
  }
}
