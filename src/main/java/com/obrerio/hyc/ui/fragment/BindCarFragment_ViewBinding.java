/*
 * Looks up each of the five views BindCarFragment binds by id in the source and assigns it to the
 * matching field. A missing view or one of the wrong type fails with the quoted field name. unbind
 * sets those fields and the target reference back to null.
 */
package com.obrerio.hyc.ui.fragment;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class BindCarFragment_ViewBinding<T extends BindCarFragment> implements Unbinder {
  protected T target;

  public BindCarFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userPhoneEdit = finder.findRequiredViewAsType(source, R.id.userPhoneEdit, "field 'userPhoneEdit'", EditText.class);
    target.userNameEdit = finder.findRequiredViewAsType(source, R.id.userNameEdit, "field 'userNameEdit'", EditText.class);
    target.carNoEdit = finder.findRequiredViewAsType(source, R.id.et_car_number, "field 'carNoEdit'", EditText.class);
    target.carVinEdit = finder.findRequiredViewAsType(source, R.id.et_vpn, "field 'carVinEdit'", EditText.class);
    target.submitBtn = finder.findRequiredViewAsType(source, R.id.bu_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPhoneEdit = null;
    target.userNameEdit = null;
    target.carNoEdit = null;
    target.carVinEdit = null;
    target.submitBtn = null;

    this.target = null;
  }
}
