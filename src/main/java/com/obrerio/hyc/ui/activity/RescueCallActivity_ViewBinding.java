/*
 * Connects each of RescueCallActivity's annotated view fields to the view with the matching id in
 * the source, and nulls them all again on unbind. The field names in the description strings
 * identify which binding failed when a required view is missing. After unbind, the binding holds
 * no target, so it cannot be used a second time.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;

public class RescueCallActivity_ViewBinding<T extends RescueCallActivity> implements Unbinder {
  protected T target;

  public RescueCallActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This field is declared as a plain View, so it is looked up without a type cast, unlike the
    // typed lookups that follow.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvTopPhone = finder.findRequiredViewAsType(source, R.id.tv_top_phone, "field 'tvTopPhone'", TextView.class);
    target.listMandatory = finder.findRequiredViewAsType(source, R.id.list_mandatory, "field 'listMandatory'", MyExpandableListView.class);
    target.activityRescueCall = finder.findRequiredViewAsType(source, R.id.activity_rescue_call, "field 'activityRescueCall'", LinearLayout.class);
    target.rlStore = finder.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.tvTopPhone = null;
    target.listMandatory = null;
    target.activityRescueCall = null;
    target.rlStore = null;

    // Dropping the target reference lets the activity be released and marks this binding as used.
    this.target = null;
  }
}
