/*
 * Binds RegisterActivity's views and click handlers. The constructor looks up each required view
 * in the source by id and writes it into the activity's matching field. For the four clickable
 * views it also installs a DebouncingOnClickListener that calls the activity's onClick. Those four
 * views are kept in this object's own fields so unbind can detach their listeners; unbind nulls
 * everything and works only once.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.TopBarTitle;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Holds one of the four clickable views, kept only so unbind can remove its listener. Each is
   * assigned right after its lookup in the constructor.
   */
  private View view2131296439;

  private View view2131297755;

  private View view2131296426;

  private View view2131296842;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etVerification = finder.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // Clickable views are found and cast in separate steps, so one View reference serves both the
    // field and the listener registration.
    view = finder.findRequiredView(source, R.id.btn_verification, "field 'btnVerification' and method 'onClick'");
    target.btnVerification = finder.castView(view, R.id.btn_verification, "field 'btnVerification'", Button.class);
    view2131296439 = view;
    // Forwards to the activity's onClick, where the one-second throttle applies on top of this
    // listener's debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbDisclaimer = finder.findRequiredViewAsType(source, R.id.cb_disclaimer, "field 'cbDisclaimer'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer' and method 'onClick'");
    target.tvDisclaimer = finder.castView(view, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wvDisclaimer = finder.findRequiredViewAsType(source, R.id.wv_disclaimer, "field 'wvDisclaimer'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlDisclaimer = finder.findRequiredViewAsType(source, R.id.rl_disclaimer, "field 'rlDisclaimer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's view fields are null, so any later use of them in the activity
    // fails.
    target.tbt = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etVerification = null;
    target.btnVerification = null;
    target.cbDisclaimer = null;
    target.tvDisclaimer = null;
    target.btnRegister = null;
    target.wvDisclaimer = null;
    target.ivClose = null;
    target.rlDisclaimer = null;

    // Removing the listeners drops their references back to the activity through target.
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;

    this.target = null;
  }
}
