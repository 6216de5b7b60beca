/*
 * Looks up the sixteen views of an AdvanceOrderAdapter.ViewHolder by id in the source view and
 * stores them in the holder's fields. This lets the adapter set text and listeners without
 * searching the layout again. unbind nulls every field and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class AdvanceOrderAdapter$ViewHolder_ViewBinding<T extends AdvanceOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public AdvanceOrderAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of a different type, raises an error whose
    // message names the field, such as field 'imageOrder'.
    target.imageOrder = finder.findRequiredViewAsType(source, R.id.image_order, "field 'imageOrder'", ImageView.class);
    target.flagProject = finder.findRequiredViewAsType(source, R.id.flag_project, "field 'flagProject'", TextView.class);
    target.tvProject = finder.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.buState = finder.findRequiredViewAsType(source, R.id.bu_state, "field 'buState'", Button.class);
    target.flagStore = finder.findRequiredViewAsType(source, R.id.flag_store, "field 'flagStore'", TextView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.flagContacts = finder.findRequiredViewAsType(source, R.id.flag_contacts, "field 'flagContacts'", TextView.class);
    target.tvContacts = finder.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    target.flagPhone = finder.findRequiredViewAsType(source, R.id.flag_phone, "field 'flagPhone'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.flagCarNum = finder.findRequiredViewAsType(source, R.id.flag_car_num, "field 'flagCarNum'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    // The car-number row is a RelativeLayout, the state and cancel controls are Buttons, and the
    // root is a LinearLayout. The holder's declared field types must match these classes.
    target.rlCarNumber = finder.findRequiredViewAsType(source, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    target.buCancel = finder.findRequiredViewAsType(source, R.id.bu_cancel, "field 'buCancel'", Button.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.orderCode = finder.findRequiredViewAsType(source, R.id.orderCode, "field 'orderCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target was nulled by the earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field releases the holder's references to the row's views.
    target.imageOrder = null;
    target.flagProject = null;
    target.tvProject = null;
    target.buState = null;
    target.flagStore = null;
    target.tvStore = null;
    target.flagContacts = null;
    target.tvContacts = null;
    target.flagPhone = null;
    target.tvPhone = null;
    target.flagCarNum = null;
    target.tvCarNum = null;
    target.rlCarNumber = null;
    target.buCancel = null;
    target.rootView = null;
    target.orderCode = null;

    this.target = null;
  }
}
