/*
 * Butter Knife binding that finds AllCategoryActivity's title bar and category RecyclerView,
 * stores them in its fields, and nulls both on unbind.
 */
package com.obrerio.hyc.ui.activity.store;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * Binds AllCategoryActivity's title bar and category list.
 */
public class AllCategoryActivity_ViewBinding<T extends AllCategoryActivity> implements Unbinder {
  protected T target;

  public AllCategoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    // The field name and the id differ: recyclerView is looked up under R.id.allCategoryList.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.allCategoryList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.recyclerView = null;

    this.target = null;
  }
}
