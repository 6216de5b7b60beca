/*
 * Fills the @BindView fields of CouponReservationActivity with views found in a source object, and
 * clears them again on unbind. The constructor looks up each id through the Finder and casts it to
 * the field's type; unbind sets every one of those fields to null and then drops its own reference
 * to the activity, so it can run only once per binding.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class CouponReservationActivity_ViewBinding<T extends CouponReservationActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  public CouponReservationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.topBarTitle = finder.findRequiredViewAsType(source, R.id.tbt, "field 'topBarTitle'", TopBarTitle.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAutoLogo = finder.findRequiredViewAsType(source, R.id.iv_auto_logo, "field 'ivAutoLogo'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.carNo = finder.findRequiredViewAsType(source, R.id.carNo, "field 'carNo'", TextView.class);
    target.storeName = finder.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    // The two contact fields are bound as EditText because the activity reads what the user types
    // into them.
    target.contactTv = finder.findRequiredViewAsType(source, R.id.contactTv, "field 'contactTv'", EditText.class);
    target.contactNameTv = finder.findRequiredViewAsType(source, R.id.contactNameTv, "field 'contactNameTv'", EditText.class);
    target.selectTimeTv = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'selectTimeTv'", TextView.class);
    target.submitBtn = finder.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitBtn'", TextView.class);
    // Bound even though the activity only hides it.
    target.btnReservation = finder.findRequiredViewAsType(source, R.id.btnReservation, "field 'btnReservation'", LinearLayout.class);
    target.couponName = finder.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.rightCouponName = finder.findRequiredViewAsType(source, R.id.rightCouponName, "field 'rightCouponName'", TextView.class);
    target.allNum = finder.findRequiredViewAsType(source, R.id.allNum, "field 'allNum'", TextView.class);
    target.leftNum = finder.findRequiredViewAsType(source, R.id.leftNum, "field 'leftNum'", TextView.class);
    target.couponDesc = finder.findRequiredViewAsType(source, R.id.couponDesc, "field 'couponDesc'", TextView.class);
    target.couponIcon = finder.findRequiredViewAsType(source, R.id.couponIcon, "field 'couponIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases each view reference so the activity no longer holds views from its layout.
    target.topBarTitle = null;
    target.tvUserName = null;
    target.ivAutoLogo = null;
    target.tvAutoName = null;
    target.carNo = null;
    target.storeName = null;
    target.contactTv = null;
    target.contactNameTv = null;
    target.selectTimeTv = null;
    target.submitBtn = null;
    target.btnReservation = null;
    target.couponName = null;
    target.rightCouponName = null;
    target.allNum = null;
    target.leftNum = null;
    target.couponDesc = null;
    target.couponIcon = null;

    // Clearing target last is what makes a later unbind fail the check above.
    this.target = null;
  }
}
