/*
 * Fills AboutActivity's status bar, title bar and version text fields by view id, and clears them
 * again on unbind.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing the id fails with an exception that names the
    // field.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvVersionName = finder.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.tvVersionName = null;

    this.target = null;
  }
}
