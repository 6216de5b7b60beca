/*
 * Fills FindPwdStep3Activity's top bar, both password fields and the submit button from its
 * layout, and sends submit clicks to its no-argument onClick. Every lookup is required, so a
 * missing id fails at bind time; unbind nulls the fields and detaches the listener.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.TopBarTitle;

// Generated code from Butter Knife. Do not modify!
public class FindPwdStep3Activity_ViewBinding<T extends FindPwdStep3Activity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the submit button's listener.
   */
  private View view2131296433;

  public FindPwdStep3Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.etNewPassword = finder.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", ClearEditText.class);
    target.etPasswordAgain = finder.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onClick takes no arguments.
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
    target.etNewPassword = null;
    target.etPasswordAgain = null;
    target.btnSubmit = null;

    // Detaching the listener drops the view's reference to the activity that the listener
    // captured.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    this.target = null;
  }
}
