/*
 * Fills the six view fields of a ProcuctListAdapter.ViewHolder from the inflated row when
 * constructed, and sets them back to null on unbind. The binding keeps a reference to the holder
 * until unbind is called.
 */
package com.obrerio.hyc.ui.adapter.shop;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class ProcuctListAdapter$ViewHolder_ViewBinding<T extends ProcuctListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ProcuctListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the layout, Butter Knife throws, and the
    // quoted field description names the culprit.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvEvaluate = finder.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.rlToEvaluate = finder.findRequiredViewAsType(source, R.id.rl_to_evaluate, "field 'rlToEvaluate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvStore = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvEvaluate = null;
    target.rlToEvaluate = null;

    this.target = null;
  }
}
