/*
 * Connects the booking activity's view fields to views in its inflated layout and later clears
 * them. The constructor looks up each required view by id and type through the Finder and assigns
 * it to the target. unbind sets the same eighteen fields and the stored target to null, so calling
 * it a second time throws.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

// Generated code from Butter Knife. Do not modify!
public class EbaoCarReservationActivity_ViewBinding<T extends com.obrerio.hyc.ui.activity.EbaoCarReservationActivity> implements Unbinder {
  /**
   * Held between construction and unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  public EbaoCarReservationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description goes into the error Butter Knife raises when the id is missing
    // from the layout or has another view type.
    target.topBarTitle = finder.findRequiredViewAsType(source, R.id.tbt, "field 'topBarTitle'", TopBarTitle.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAutoLogo = finder.findRequiredViewAsType(source, R.id.iv_auto_logo, "field 'ivAutoLogo'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_ebao_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvHeadLabel = finder.findRequiredViewAsType(source, R.id.tv_ebao_head_label, "field 'tvHeadLabel'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.rlPayment = finder.findRequiredViewAsType(source, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.btnReservation = finder.findRequiredViewAsType(source, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    target.rlGhStore = finder.findRequiredViewAsType(source, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.rlTime = finder.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBarTitle = null;
    target.tvUserName = null;
    target.ivAutoLogo = null;
    target.tvAutoName = null;
    target.ivHeadIcon = null;
    target.tvHeadLabel = null;
    target.etName = null;
    target.etContact = null;
    target.etCarNumber = null;
    target.rlPayment = null;
    target.tvPayWay = null;
    target.tvStore = null;
    target.tvTime = null;
    target.etDesc = null;
    target.btnReservation = null;
    target.rlGhStore = null;
    target.ivTime = null;
    target.rlTime = null;

    // Clearing the reference last lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
