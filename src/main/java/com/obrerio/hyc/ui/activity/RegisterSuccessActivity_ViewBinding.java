/*
 * Connects RegisterSuccessActivity's title bar, button and text view to their layout views, and
 * sends clicks on the button and the text view to the activity's OnClick. The constructor does the
 * lookups and attaches the listeners. unbind undoes this once: it nulls the activity's fields and
 * detaches the listeners, and a second call throws IllegalStateException.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class RegisterSuccessActivity_ViewBinding<T extends RegisterSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View btnUpkeepView;

  private View tvBindView;

  public RegisterSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_upkeep, "field 'btnUpkeep' and method 'OnClick'");
    target.btnUpkeep = finder.castView(view, R.id.btn_upkeep, "field 'btnUpkeep'", Button.class);
    btnUpkeepView = view;
    // The debouncing listener drops quick repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'OnClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.btnUpkeep = null;
    target.tvBind = null;

    btnUpkeepView.setOnClickListener(null);
    btnUpkeepView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;

    this.target = null;
  }
}
