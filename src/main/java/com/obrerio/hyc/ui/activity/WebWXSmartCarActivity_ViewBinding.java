package com.obrerio.hyc.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * Binds the two fields of the target and clears them again on unbind.
 */
public class WebWXSmartCarActivity_ViewBinding<T extends WebWXSmartCarActivity> implements Unbinder {
  protected T target;

  public WebWXSmartCarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.wvWebwx = finder.findRequiredViewAsType(source, R.id.wv_webwx, "field 'wvWebwx'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbind works once; a second call throws because the target reference was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.wvWebwx = null;

    this.target = null;
  }
}
