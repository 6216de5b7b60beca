/*
 * Finds PaymentActivity's title bar and payment ListView by resource id in the constructor,
 * requiring both to exist, and unbind sets both fields back to null.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  public PaymentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvPayment = finder.findRequiredViewAsType(source, R.id.lv_payment, "field 'lvPayment'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvPayment = null;

    this.target = null;
  }
}
