/*
 * Looks up the pull-to-refresh grid in the given source and assigns it to the fragment's
 * gvUpkeepClass field; unbind clears that field and the stored target.
 */
package com.obrerio.hyc.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

public class UpkeepClassFragment_ViewBinding<T extends UpkeepClassFragment> implements Unbinder {
  protected T target;

  public UpkeepClassFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gvUpkeepClass = finder.findRequiredViewAsType(source, R.id.gv_upkeep_class, "field 'gvUpkeepClass'", PullToRefreshGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvUpkeepClass = null;

    this.target = null;
  }
}
