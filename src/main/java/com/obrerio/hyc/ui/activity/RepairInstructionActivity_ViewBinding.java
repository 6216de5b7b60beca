/*
 * Binds the repair-instruction activity's top bar and web view fields to views looked up in the
 * given source, and clears those fields again on unbind. The constructor fills both fields at
 * once. unbind nulls them along with its own target reference, so a second unbind throws.
 */
package com.obrerio.hyc.ui.activity;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class RepairInstructionActivity_ViewBinding<T extends RepairInstructionActivity> implements Unbinder {
  protected T target;

  public RepairInstructionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.wvRepair = finder.findRequiredViewAsType(source, R.id.wv_repair, "field 'wvRepair'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails here rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.wvRepair = null;

    this.target = null;
  }
}
