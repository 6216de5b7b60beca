/*
 * Fills the seven view fields of a car-list row holder by id and clears them on unbind. All
 * lookups happen in the constructor, so the item layout must hold each id with the named view type
 * or binding fails with the quoted field name. After unbind, target is null and a second call
 * throws.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

// Generated code from Butter Knife. Do not modify!
public class MineCarAdapter$ViewHolder_ViewBinding<T extends MineCarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MineCarAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemCarImage = finder.findRequiredViewAsType(source, R.id.item_car_image, "field 'itemCarImage'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVin = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvBind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes unbind single-use; nulling the fields stops the holder from referencing
    // the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCarImage = null;
    target.tvName = null;
    target.tvVin = null;
    target.tvStandard = null;
    target.tvNumber = null;
    target.tvBind = null;
    target.root = null;

    this.target = null;
  }
}
