/*
 * Connects RefundCauseActivity's annotated fields to views in its layout and sends submit-button
 * clicks to its onClick. The constructor looks up and casts each view and installs the click
 * listener. unbind clears all of it and may run only once.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;

public class RefundCauseActivity_ViewBinding<T extends RefundCauseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View btnSubmitView;

  public RefundCauseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail if the id is missing or the type is wrong,
    // so the activity never gets a null field from this step.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.listCause = finder.findRequiredViewAsType(source, R.id.list_cause, "field 'listCause'", MyListView.class);
    target.etCause = finder.findRequiredViewAsType(source, R.id.et_cause, "field 'etCause'", EditText.class);
    // The button is looked up once, then used both for the btnSubmit field and for the click hook.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not
    // send the cancel request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.listCause = null;
    target.etCause = null;
    target.btnSubmit = null;

    // The listener is removed as well so the button no longer refers back to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
