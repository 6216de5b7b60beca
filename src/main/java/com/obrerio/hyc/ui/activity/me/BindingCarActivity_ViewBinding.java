/*
 * Looks up the five views of BindingCarActivity by id and stores them in its fields, and unbind
 * sets them back to null. No click listeners are installed here, so the activity connects its own
 * tab and page listeners after binding.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.obrerio.hyc.view.TopBarTitle;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obrerio.hyc.R;

public class BindingCarActivity_ViewBinding<T extends BindingCarActivity> implements Unbinder {
  protected T target;

  public BindingCarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing or mismatched view fails at bind
    // time.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.rgBindCar = finder.findRequiredViewAsType(source, R.id.rg_bind_car, "field 'rgBindCar'", RadioGroup.class);
    target.rbBindSelf = finder.findRequiredViewAsType(source, R.id.rb_bind_self, "field 'rbBindSelf'", RadioButton.class);
    target.rbBindOther = finder.findRequiredViewAsType(source, R.id.rb_bind_other, "field 'rbBindOther'", RadioButton.class);
    target.vpBindCar = finder.findRequiredViewAsType(source, R.id.vp_bind_car, "field 'vpBindCar'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.rgBindCar = null;
    target.rbBindSelf = null;
    target.rbBindOther = null;
    target.vpBindCar = null;

    this.target = null;
  }
}
