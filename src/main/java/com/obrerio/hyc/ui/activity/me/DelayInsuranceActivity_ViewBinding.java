/*
 * Butter Knife binding that fills DelayInsuranceActivity's annotated view fields from a layout
 * source and clears them again. The constructor looks up each view by id and assigns it straight
 * into the activity's package-visible fields. unbind sets those same fields to null and drops its
 * own reference, so each binding can be unbound once.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class DelayInsuranceActivity_ViewBinding<T extends DelayInsuranceActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails here; the string names the
   * field in that error.
   */
  public DelayInsuranceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Bound as a plain View with no type check, unlike the other fields.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvServerKind = finder.findRequiredViewAsType(source, R.id.tv_server_kind, "field 'tvServerKind'", TextView.class);
    target.tvServerDescribe = finder.findRequiredViewAsType(source, R.id.tv_server_describe, "field 'tvServerDescribe'", TextView.class);
    target.tvServerTime = finder.findRequiredViewAsType(source, R.id.tv_server_time, "field 'tvServerTime'", TextView.class);
    target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvBeginNumber = finder.findRequiredViewAsType(source, R.id.tv_begin_number, "field 'tvBeginNumber'", TextView.class);
    target.tvEndNumber = finder.findRequiredViewAsType(source, R.id.tv_end_number, "field 'tvEndNumber'", TextView.class);
    target.llAll = finder.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.tvServerKind = null;
    target.tvServerDescribe = null;
    target.tvServerTime = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvBeginNumber = null;
    target.tvEndNumber = null;
    target.llAll = null;

    // Clearing target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
