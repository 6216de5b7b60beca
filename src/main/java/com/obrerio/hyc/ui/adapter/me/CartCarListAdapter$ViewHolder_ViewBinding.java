/*
 * Looks up the seven views of a CartCarListAdapter.ViewHolder by id in the source and stores them
 * in the holder's fields. unbind clears them again and can succeed only once.
 */
package com.obrerio.hyc.ui.adapter.me;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CartCarListAdapter$ViewHolder_ViewBinding<T extends CartCarListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CartCarListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, raises an error whose
    // message names the field, such as field 'itemCarImage'.
    target.itemCarImage = finder.findRequiredViewAsType(source, R.id.item_car_image, "field 'itemCarImage'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVin = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvBind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCarImage = null;
    target.tvName = null;
    target.tvVin = null;
    target.tvNumber = null;
    target.tvStandard = null;
    target.tvBind = null;
    target.root = null;

    // Dropping the holder reference marks these bindings as cleared.
    this.target = null;
  }
}
