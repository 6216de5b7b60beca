/*
 * Binds the status bar view, title bar and history ListView of an InsuranceRecordActivity by id.
 * Binding fails if any of them is missing or has the wrong type. unbind nulls the three fields and
 * throws if called twice.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class InsuranceRecordActivity_ViewBinding<T extends InsuranceRecordActivity> implements Unbinder {
  protected T target;

  public InsuranceRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.listInsurance = finder.findRequiredViewAsType(source, R.id.list_insurance, "field 'listInsurance'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last in unbind, so a repeated call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.listInsurance = null;

    this.target = null;
  }
}
