package com.obrerio.hyc.ui.activity.me;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class BindingCarActivity_ViewBinding<T extends BindingCarActivity> implements Unbinder {
  protected T target;

  public BindingCarActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so a layout mismatch fails at
    // bind time.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.rgBindCar = finder.findRequiredViewAsType(source, R.id.rg_bind_car, "field 'rgBindCar'", RadioGroup.class);
    target.rbBindSelf = finder.findRequiredViewAsType(source, R.id.rb_bind_self, "field 'rbBindSelf'", RadioButton.class);
    target.rbBindOther = finder.findRequiredViewAsType(source, R.id.rb_bind_other, "field 'rbBindOther'", RadioButton.class);
    target.vpBindCar = finder.findRequiredViewAsType(source, R.id.vp_bind_car, "field 'vpBindCar'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.rgBindCar = null;
    target.rbBindSelf = null;
    target.rbBindOther = null;
    target.vpBindCar = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
