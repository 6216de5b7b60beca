/*
 * Binds the checkbox and the two text views of a store row into SelectStoreAdapter.ViewHolder and
 * nulls them on unbind. Each id must exist in the layout. unbind may run only once, since it
 * clears the target it checks.
 */
package com.obrerio.hyc.ui.adapter.complain;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class SelectStoreAdapter$ViewHolder_ViewBinding<T extends SelectStoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SelectStoreAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup casts to CheckBox, so the layout must place a CheckBox at this id.
    target.isSelect = finder.findRequiredViewAsType(source, R.id.isSelect, "field 'isSelect'", CheckBox.class);
    target.storeName = finder.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.storeLocation = finder.findRequiredViewAsType(source, R.id.storeLocation, "field 'storeLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isSelect = null;
    target.storeName = null;
    target.storeLocation = null;

    this.target = null;
  }
}
