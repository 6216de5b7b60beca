/*
 * Looks up each view of a car list row by id, stores it in the holder's fields, and sets those
 * fields back to null on unbind. The constructor does every lookup before returning. Unbind may
 * run only once per binding.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CarListAdapter$ViewHolder_ViewBinding<T extends CarListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CarListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row or the view has a different
    // type, so the row layout must hold all seven ids. The quoted field name goes into that error
    // message.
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
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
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
