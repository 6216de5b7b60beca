/*
 * Looks up the title bar and the WebView by id in the source and stores them in the login
 * activity's fields. unbind clears both fields and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.obrerio.hyc.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class XCarLoginActivity_ViewBinding<T extends XCarLoginActivity> implements Unbinder {
  protected T target;

  public XCarLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.wvXcarlogin = finder.findRequiredViewAsType(source, R.id.wv_xcarlogin, "field 'wvXcarlogin'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.wvXcarlogin = null;

    this.target = null;
  }
}
