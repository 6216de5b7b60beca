/*
 * Links the fragment's pull-to-refresh list to its orderListView field and clears that link on
 * unbind.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class ComplainFragment_ViewBinding<T extends ComplainFragment> implements Unbinder {
  protected T target;

  public ComplainFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looks up the view by id in source and casts it; a missing view or a view of the wrong type
    // fails with a message naming the field.
    target.orderListView = finder.findRequiredViewAsType(source, R.id.lv_order_waitcomplete, "field 'orderListView'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderListView = null;

    this.target = null;
  }
}
