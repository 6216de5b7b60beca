/*
 * Fills FindPwdSuccessActivity's top bar and login button from its layout and sends login clicks
 * to its onClick; unbind nulls both fields and detaches the listener. Both lookups are required,
 * so a layout without either id fails during binding.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

// Generated code from Butter Knife. Do not modify!
public class FindPwdSuccessActivity_ViewBinding<T extends FindPwdSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the login button's listener.
   */
  private View view2131296420;

  public FindPwdSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.btnLogin = null;

    view2131296420.setOnClickListener(null);
    view2131296420 = null;

    this.target = null;
  }
}
