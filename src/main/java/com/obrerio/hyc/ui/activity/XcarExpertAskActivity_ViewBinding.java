/*
 * Binds the title bar and web view of an XcarExpertAskActivity at construction and clears both on
 * unbind. The binding holds its target until unbind is called; a second unbind throws because the
 * target reference is already gone.
 */
package com.obrerio.hyc.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class XcarExpertAskActivity_ViewBinding<T extends XcarExpertAskActivity> implements Unbinder {
  protected T target;

  public XcarExpertAskActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails if the view is missing from the layout, and the quoted field name is
    // used to identify it in that failure.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so calling it twice is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.webView = null;

    this.target = null;
  }
}
