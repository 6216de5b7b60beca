/*
 * Connects FindPwdStep1Activity's title bar, phone field and next button to its layout and
 * forwards next-button clicks to the no-argument onClick. unbind clears the three fields and the
 * button listener, and a second call throws IllegalStateException.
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

public class FindPwdStep1Activity_ViewBinding<T extends FindPwdStep1Activity> implements Unbinder {
  protected T target;

  private View btnNextView;

  public FindPwdStep1Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Clicks are debounced, and the view is not passed on because the target's onClick takes no
    // argument.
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.etPhone = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
