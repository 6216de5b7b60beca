/*
 * Wires a ClassifyProductListActivity's view fields to the views in its inflated layout, and later
 * releases them. The constructor looks up each resource id in the given source through the Finder
 * and stores the result straight into the target's fields. unbind nulls those same fields so the
 * activity no longer holds its views, and it may run only once per binding.
 */
package com.obrerio.hyc.ui.activity.store;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.DrawableTextView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

public class ClassifyProductListActivity_ViewBinding<T extends ClassifyProductListActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, makes the Finder fail
   * here rather than leave a null field.
   */
  public ClassifyProductListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.button1 = finder.findRequiredViewAsType(source, R.id.button1, "field 'button1'", DrawableTextView.class);
    target.button2 = finder.findRequiredViewAsType(source, R.id.button2, "field 'button2'", DrawableTextView.class);
    target.button3 = finder.findRequiredViewAsType(source, R.id.button3, "field 'button3'", DrawableTextView.class);
    target.button4 = finder.findRequiredViewAsType(source, R.id.button4, "field 'button4'", DrawableTextView.class);
    target.productList = finder.findRequiredViewAsType(source, R.id.productList, "field 'productList'", RecyclerView.class);
    // The layout id sv_search feeds the field parentView, so here the field name does not match
    // the id.
    target.parentView = finder.findRequiredViewAsType(source, R.id.sv_search, "field 'parentView'", PullToRefreshScrollView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_set = finder.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Bound as a plain view with no class check, unlike every other field here.
    target.ll_below_search = finder.findRequiredView(source, R.id.ll_below_search, "field 'll_below_search'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.productList = null;
    target.parentView = null;
    target.et_search = null;
    target.iv_set = null;
    target.llSearch = null;
    target.ll_below_search = null;

    this.target = null;
  }
}
