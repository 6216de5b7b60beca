/*
 * Binds the maintenance row holder's five view fields to views found by resource ID in one row,
 * and clears them again on unbind(). The constructor does the lookups at once, and unbind() may be
 * called only once afterwards.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;

public class MainTainAdapter$ViewHolder_ViewBinding<T extends MainTainAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MainTainAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the ID is missing from item_maintain_list or the view has another
    // type.
    target.viewRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'viewRoot'", RelativeLayout.class);
    target.itemCarImage = finder.findRequiredViewAsType(source, R.id.item_car_image, "field 'itemCarImage'", CircleImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvBind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewRoot = null;
    target.itemCarImage = null;
    target.tvName = null;
    target.tvStandard = null;
    target.tvBind = null;

    this.target = null;
  }
}
