/*
 * Fills the fragment's pull-to-refresh list field from the layout when constructed and clears it
 * on unbind. Unbind works only once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.obrerio.hyc.ui.fragment.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class BaseOrderFragment_ViewBinding<T extends BaseOrderFragment> implements Unbinder {
  protected T target;

  public BaseOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup. If the id is missing from the layout, the field description is used in
    // the resulting error message.
    target.lvOrderWaitcomplete = finder.findRequiredViewAsType(source, R.id.lv_order_waitcomplete, "field 'lvOrderWaitcomplete'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvOrderWaitcomplete = null;

    // Dropping target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
