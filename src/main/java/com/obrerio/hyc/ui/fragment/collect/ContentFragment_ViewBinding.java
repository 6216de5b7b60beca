/*
 * Fills the fragment's four view fields from the given source and sends clicks on the go-find area
 * to the fragment's onClick; unbind clears the fields and removes the click listener.
 */
package com.obrerio.hyc.ui.fragment.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshGridView;

public class ContentFragment_ViewBinding<T extends ContentFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View rlGoFindView;

  public ContentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.gridContent = finder.findRequiredViewAsType(source, R.id.grid_content, "field 'gridContent'", PullToRefreshGridView.class);
    target.tvGoFind = finder.findRequiredViewAsType(source, R.id.tv_go_find, "field 'tvGoFind'", TextView.class);
    // The go-find view is looked up once and serves both as the rlGoFind field, after a cast, and
    // as the source of clicks.
    View view = finder.findRequiredView(source, R.id.rl_go_find, "field 'rlGoFind' and method 'onClick'");
    target.rlGoFind = finder.castView(view, R.id.rl_go_find, "field 'rlGoFind'", RelativeLayout.class);
    rlGoFindView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession, so
    // a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.llSearchNull = finder.findRequiredViewAsType(source, R.id.ll_search_null, "field 'llSearchNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridContent = null;
    target.tvGoFind = null;
    target.rlGoFind = null;
    target.llSearchNull = null;

    // Removing the listener drops the view's reference to the target through the click callback.
    rlGoFindView.setOnClickListener(null);
    rlGoFindView = null;

    this.target = null;
  }
}
