/*
 * Looks up CardActivateActivity's four views by id in source, stores them in its fields, and
 * routes clicks on the channel selector and the activate button to the activity's onClick. unbind
 * reverses this, clearing the fields, removing both listeners and dropping the target.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.ClearEditText;
import com.obrerio.hyc.view.TopBarTitle;

public class CardActivateActivity_ViewBinding<T extends CardActivateActivity> implements Unbinder {
  protected T target;

  /**
   * The channel selector view, kept so unbind can remove its click listener.
   */
  private View view2131297930;

  /**
   * The activate button view, kept for the same reason.
   */
  private View view2131297656;

  public CardActivateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    view = finder.findRequiredView(source, R.id.tv_select_channel, "field 'tvSelectChannel' and method 'onClick'");
    target.tvSelectChannel = finder.castView(view, R.id.tv_select_channel, "field 'tvSelectChannel'", TextView.class);
    view2131297930 = view;
    // A debouncing listener, so a burst of quick taps does not reach onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.tv_activate, "field 'tvActivate' and method 'onClick'");
    target.tvActivate = finder.castView(view, R.id.tv_activate, "field 'tvActivate'", TextView.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvSelectChannel = null;
    target.etVerifyCode = null;
    target.tvActivate = null;

    view2131297930.setOnClickListener(null);
    view2131297930 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;

    this.target = null;
  }
}
