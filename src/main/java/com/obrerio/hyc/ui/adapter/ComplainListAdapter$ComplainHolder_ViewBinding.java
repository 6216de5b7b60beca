/*
 * Fills a ComplainHolder's content and date fields by id from the source view and clears them
 * again on unbind.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class ComplainListAdapter$ComplainHolder_ViewBinding<T extends ComplainListAdapter.ComplainHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an error naming the field if the id is absent or the view has another
   * type.
   */
  public ComplainListAdapter$ComplainHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.complainContent = finder.findRequiredViewAsType(source, R.id.complainContent, "field 'complainContent'", TextView.class);
    target.complainDate = finder.findRequiredViewAsType(source, R.id.complainDate, "field 'complainDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.complainContent = null;
    target.complainDate = null;

    this.target = null;
  }
}
