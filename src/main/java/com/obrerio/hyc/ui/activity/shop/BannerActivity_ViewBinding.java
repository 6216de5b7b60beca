/*
 * Puts the top bar and the WebView of a BannerActivity layout into its fields, throwing if either
 * id is missing or has the wrong type. unbind sets both fields back to null.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class BannerActivity_ViewBinding<T extends BannerActivity> implements Unbinder {
  protected T target;

  public BannerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.wvBanner = finder.findRequiredViewAsType(source, R.id.wv_banner, "field 'wvBanner'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.wvBanner = null;

    this.target = null;
  }
}
