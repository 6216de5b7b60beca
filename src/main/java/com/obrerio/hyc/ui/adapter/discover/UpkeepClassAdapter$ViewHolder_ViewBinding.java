/*
 * Fills the four view fields of an UpkeepClassAdapter.ViewHolder from a row view in the
 * constructor and nulls them in unbind(). Each lookup fails if its id is missing or the view is of
 * another class.
 */
package com.obrerio.hyc.ui.adapter.discover;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class UpkeepClassAdapter$ViewHolder_ViewBinding<T extends UpkeepClassAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public UpkeepClassAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivUpkeepClass = finder.findRequiredViewAsType(source, R.id.iv_upkeep_class, "field 'ivUpkeepClass'", ImageView.class);
    target.tvUpkeepClass = finder.findRequiredViewAsType(source, R.id.tv_upkeep_class, "field 'tvUpkeepClass'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is null only after unbind() has run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUpkeepClass = null;
    target.tvUpkeepClass = null;
    target.tvTime = null;
    target.root = null;

    this.target = null;
  }
}
