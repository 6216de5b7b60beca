/*
 * Assigns the bind-phone activity's seven view fields from the source by id and routes clicks on
 * both buttons to the activity's single onClick, which tells them apart by view id. The two
 * clickable views are also kept in this binding so that unbind can detach their listeners. unbind
 * clears every field, and calling it a second time throws IllegalStateException.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.TopBarTitle;

public class XcarBindPhoneActivity_ViewBinding<T extends XcarBindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the register button so its listener can be removed in unbind.
   */
  private View view2131296426;

  /**
   * Holds the verification-code button so its listener can be removed in unbind.
   */
  private View view2131296439;

  public XcarBindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvPhoneUnfill = finder.findRequiredViewAsType(source, R.id.tv_phone_unfill, "field 'tvPhoneUnfill'", TextView.class);
    target.tvPhoneStar = finder.findRequiredViewAsType(source, R.id.tv_phone_star, "field 'tvPhoneStar'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etVerification = finder.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // findRequiredView followed by castView keeps the plain View for the listener and the typed
    // Button for the field.
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'onClick'");
    target.btnVerification = finder.castView(view, R.id.btn_verification, "field 'btnVerification'", Button.class);
    view2131296439 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvPhoneUnfill = null;
    target.tvPhoneStar = null;
    target.etPhone = null;
    target.etVerification = null;
    target.btnVerification = null;
    target.btnRegister = null;

    // Listeners are detached before the references are dropped, so the buttons no longer hold
    // listeners that point at the target.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;

    this.target = null;
  }
}
