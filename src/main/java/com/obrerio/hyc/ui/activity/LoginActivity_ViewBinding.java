/*
 * Binds LoginActivity's views. The top bar and both text fields are only looked up and assigned.
 * The forgot-password link, the xcar image and both buttons also get debounced listeners that pass
 * the clicked view to the activity's onClick switch. Those four views are kept in fields so that
 * unbind can remove their listeners after clearing every bound field on the activity.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.TopBarTitle;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and checks it to reject a second call.
   */
  protected T target;

  private View tvForgetPwdView;

  private View ivXcarView;

  private View btnLoginView;

  private View btnRegisterView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step and fails when the id is missing or
    // the view has another type; these three views need no listener.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    // The debouncing listener ignores a click that comes right after another one, before the main
    // thread has run again, which filters out accidental double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xcar, "field 'ivXcar' and method 'onClick'");
    target.ivXcar = finder.castView(view, R.id.iv_xcar, "field 'ivXcar'", ImageView.class);
    ivXcarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetPwd = null;
    target.ivXcar = null;
    target.btnLogin = null;
    target.btnRegister = null;

    // Listeners are removed after the fields are cleared; each listener captures target, so
    // leaving one attached would keep the activity reachable from its view.
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ivXcarView.setOnClickListener(null);
    ivXcarView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
