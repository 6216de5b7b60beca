/*
 * Fills the annotated view fields of FindPwdStep2Activity from its layout and sends clicks on the
 * Next and verification buttons to its onClick; unbind clears these fields and listeners again.
 * Each lookup is a required one, so a layout missing any of these ids fails during binding instead
 * of leaving a field null.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

// Generated code from Butter Knife. Do not modify!
public class FindPwdStep2Activity_ViewBinding<T extends FindPwdStep2Activity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the Next button's listener.
   */
  private View view2131296422;

  /**
   * Kept so that unbind can detach the verification button's listener.
   */
  private View view2131296439;

  public FindPwdStep2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296422 = view;
    // Both buttons call the same onClick, which uses the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVerification = finder.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'onClick'");
    target.btnVerification = finder.castView(view, R.id.btn_verification, "field 'btnVerification'", Button.class);
    view2131296439 = view;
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
    // A second unbind throws, because the first one cleared this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.btnNext = null;
    target.etVerification = null;
    target.btnVerification = null;

    // Removing the listeners means the views no longer reference the listeners, which capture the
    // activity.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;

    this.target = null;
  }
}
