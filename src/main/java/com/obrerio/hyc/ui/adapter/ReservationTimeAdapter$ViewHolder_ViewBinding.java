/*
 * Fills in a ReservationTimeAdapter.ViewHolder's favorable and time TextViews from a source, and
 * clears them again. Each id must be present and must be a TextView. unbind sets the fields and
 * its target reference to null. A second call throws IllegalStateException.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class ReservationTimeAdapter$ViewHolder_ViewBinding<T extends ReservationTimeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ReservationTimeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvFavorable = finder.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tvFavorable'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so this check stops bindings from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFavorable = null;
    target.tvTime = null;

    this.target = null;
  }
}
