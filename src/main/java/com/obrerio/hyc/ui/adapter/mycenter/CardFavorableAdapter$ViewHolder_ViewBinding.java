/*
 * Fills the five view fields of a CardFavorableAdapter row holder by id and clears them on unbind,
 * after which a further unbind throws. Here root is looked up as a RelativeLayout, not a
 * LinearLayout as in the car list row.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CardFavorableAdapter$ViewHolder_ViewBinding<T extends CardFavorableAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CardFavorableAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemCarImage = finder.findRequiredViewAsType(source, R.id.item_car_image, "field 'itemCarImage'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvBind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    // root is cast to RelativeLayout, so the row layout's root id must name a RelativeLayout, or
    // the lookup throws.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCarImage = null;
    target.tvName = null;
    target.tvStandard = null;
    target.tvBind = null;
    target.root = null;

    this.target = null;
  }
}
