/*
 * Binds the four text views of a PointsListAdapter.ViewHolder from a source by id, each required
 * to exist, and nulls them again on unbind.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class PointsListAdapter$ViewHolder_ViewBinding<T extends PointsListAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public PointsListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so that unbind reaches the same holder.
    this.target = target;

    target.tvSource = finder.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'",
        TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'",
        TextView.class);
    target.tvValue = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'",
        TextView.class);
    target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'",
        TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSource = null;
    target.tvDate = null;
    target.tvValue = null;
    target.tvUnit = null;

    this.target = null;
  }
}
