/*
 * Looks up the status bar spacer, title bar, three tab buttons, pager and radio group by ID and
 * stores them in the activity's fields. unbind nulls all seven fields and fails on a second call.
 */
package com.obrerio.hyc.ui.activity.me;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
  protected T target;

  public CollectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The status bar spacer is bound as a plain View, so no type cast is checked.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.item1 = finder.findRequiredViewAsType(source, R.id.item1, "field 'item1'", RadioButton.class);
    target.item2 = finder.findRequiredViewAsType(source, R.id.item2, "field 'item2'", RadioButton.class);
    target.item3 = finder.findRequiredViewAsType(source, R.id.item3, "field 'item3'", RadioButton.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The group field is filled from the radio_kinds ID. The field and the ID have different
    // names.
    target.group = finder.findRequiredViewAsType(source, R.id.radio_kinds, "field 'group'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.SysStatusBar = null;
    target.tbt = null;
    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.viewPager = null;
    target.group = null;
  }
}
