/*
 * Fills the fragment's four bound view fields from the source and sets them back to null on
 * unbind.
 */
package com.obrerio.hyc.ui.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.tencent.smtt.sdk.WebView;

public class CustomerServiceFragment_ViewBinding<T extends CustomerServiceFragment> implements Unbinder {
  protected T target;

  public CustomerServiceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must provide all four ids with matching types.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.wvCustomerService = finder.findRequiredViewAsType(source, R.id.wv_customer_service, "field 'wvCustomerService'", WebView.class);
    target.llRoot = finder.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.wvCustomerService = null;
    target.llRoot = null;
    target.view = null;

    this.target = null;
  }
}
