/*
 * Fills SearchActivity's annotated view fields from the layout and clears them again. The
 * constructor looks up each id through the Finder, casts the view to the field's type, and fails
 * with the given field description if a required view is absent. unbind nulls the same nine fields
 * and drops the target.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.DrawableTextView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Binding completes only if all nine lookups succeed, so the activity never has some views set
   * while others are left unset.
   */
  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.llSearchNull = finder.findRequiredViewAsType(source, R.id.ll_search_null, "field 'llSearchNull'", LinearLayout.class);
    target.gvSearch = finder.findRequiredViewAsType(source, R.id.gv_search, "field 'gvSearch'", RecyclerView.class);
    target.svSearch = finder.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", PullToRefreshScrollView.class);
    target.tvRecommend = finder.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.button1 = finder.findRequiredViewAsType(source, R.id.button1, "field 'button1'", DrawableTextView.class);
    target.button2 = finder.findRequiredViewAsType(source, R.id.button2, "field 'button2'", DrawableTextView.class);
    target.button3 = finder.findRequiredViewAsType(source, R.id.button3, "field 'button3'", DrawableTextView.class);
    target.button4 = finder.findRequiredViewAsType(source, R.id.button4, "field 'button4'", DrawableTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.llSearchNull = null;
    target.gvSearch = null;
    target.svSearch = null;
    target.tvRecommend = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;

    // Clearing target last makes this instance reject any further unbind.
    this.target = null;
  }
}
