/*
 * Binds the check box and cause text of a RefundCauseAdapter.ViewHolder from a source by id, then
 * nulls both fields on unbind.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class RefundCauseAdapter$ViewHolder_ViewBinding<T extends RefundCauseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RefundCauseAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ckCheck = finder.findRequiredViewAsType(source, R.id.ck_check, "field 'ckCheck'", CheckBox.class);
    target.tvCause = finder.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared last, so unbinding twice throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ckCheck = null;
    target.tvCause = null;

    this.target = null;
  }
}
