/*
 * Fills StoreFragment's list, go-to-store row and empty-state fields from the layout and routes
 * row clicks to the fragment's onClick; unbind reverses this exactly once.
 */
package com.obrerio.hyc.ui.fragment.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class StoreFragment_ViewBinding<T extends StoreFragment> implements Unbinder {
  protected T target;

  private View rlGoStoreView;

  public StoreFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent or the view has another
    // type.
    target.lvStore = finder.findRequiredViewAsType(source, R.id.list_store, "field 'lvStore'", PullToRefreshListView.class);
    view = finder.findRequiredView(source, R.id.rl_go_store, "field 'rlGoStore' and method 'onClick'");
    target.rlGoStore = finder.castView(view, R.id.rl_go_store, "field 'rlGoStore'", RelativeLayout.class);
    // Kept so unbind can still reach the row after the fragment's rlGoStore field is nulled.
    rlGoStoreView = view;
    // Debounced, so rapid repeat taps do not open SelectStoreActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llSearchNull = finder.findRequiredViewAsType(source, R.id.ll_search_null, "field 'llSearchNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvStore = null;
    target.rlGoStore = null;
    target.llSearchNull = null;

    // Detaching the listener releases the row's reference, through the listener, to the fragment.
    rlGoStoreView.setOnClickListener(null);
    rlGoStoreView = null;

    this.target = null;
  }
}
