/*
 * Fills in the three annotated item view fields of a RepairListAdapter from a source, and clears
 * them again. The constructor finds each id through the Finder and requires it to exist with the
 * declared view type. unbind sets those fields and its own target reference to null. A second
 * unbind call fails.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class RepairListAdapter_ViewBinding<T extends RepairListAdapter> implements Unbinder {
  protected T target;

  public RepairListAdapter_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.childIcon = finder.findRequiredViewAsType(source, R.id.child_icon, "field 'childIcon'", ImageView.class);
    target.childText = finder.findRequiredViewAsType(source, R.id.child_text, "field 'childText'", TextView.class);
    target.childMoney = finder.findRequiredViewAsType(source, R.id.child_money, "field 'childMoney'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childIcon = null;
    target.childText = null;
    target.childMoney = null;

    this.target = null;
  }
}
