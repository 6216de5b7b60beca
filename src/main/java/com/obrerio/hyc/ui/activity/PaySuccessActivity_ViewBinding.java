/*
 * Binds PaySuccessActivity's title bar and go-home button by resource id and routes the button's
 * clicks to the activity's onClick. A later unbind clears those references and the listener.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button separately because unbind nulls target.btnGoHome before it detaches the click
   * listener.
   */
  private View btnGoHomeView;

  public PaySuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    view = finder.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'onClick'");
    target.btnGoHome = finder.castView(view, R.id.btn_go_home, "field 'btnGoHome'", Button.class);
    btnGoHomeView = view;
    // DebouncingOnClickListener calls doClick, which forwards to onClick, and filters out rapid
    // repeat taps.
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.btnGoHome = null;

    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;

    this.target = null;
  }
}
