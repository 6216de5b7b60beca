/*
 * Assigns the status bar, top bar, flag text and expandable list of an OrderEvaluateActivity by
 * id, and routes taps on the submit button to its onClick. The button is kept so unbind can remove
 * its listener; unbind clears the fields, that listener and the target.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;

public class OrderEvaluateActivity_ViewBinding<T extends OrderEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from the submit button.
   */
  private View btnSubmit;

  public OrderEvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.elvRepair = finder.findRequiredViewAsType(source, R.id.elv_repair, "field 'elvRepair'", MyExpandableListView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmit = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables after the one it
    // just handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.tvFlag = null;
    target.elvRepair = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;

    this.target = null;
  }
}
