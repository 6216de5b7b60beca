/*
 * Looks up AllRateActivity's title bar, pager, radio group and underline image by id and stores
 * them in its fields. unbind sets those fields back to null.
 */
package com.obrerio.hyc.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class AllRateActivity_ViewBinding<T extends AllRateActivity> implements Unbinder {
  protected T target;

  public AllRateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here with an exception
    // that names the field.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.pagerView = finder.findRequiredViewAsType(source, R.id.pagerView, "field 'pagerView'", ViewPager.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.lineView = finder.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.pagerView = null;
    target.radioGroup = null;
    target.lineView = null;

    this.target = null;
  }
}
