/*
 * Fills the view fields of one MeCarAdapter.ViewHolder from an inflated row and later clears them.
 * The constructor does every lookup at once, and unbind reverses them and may run only once per
 * binding.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class MeCarAdapter$ViewHolder_ViewBinding<T extends MeCarAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup goes through Finder.findRequiredViewAsType, which fails at bind time if the id is
   * missing or the view has another type. The quoted field name only labels that error.
   */
  public MeCarAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.carImage = finder.findRequiredViewAsType(source, R.id.item_car_image, "field 'carImage'", ImageView.class);
    target.tvCarName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCarName'", TextView.class);
    target.tvCartVin = finder.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvCartVin'", TextView.class);
    target.tvCarStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvCarStandard'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvBind = finder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carImage = null;
    target.tvCarName = null;
    target.tvCartVin = null;
    target.tvCarStandard = null;
    target.tvNumber = null;
    target.tvBind = null;
    target.rootView = null;

    this.target = null;
  }
}
