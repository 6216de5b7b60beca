/*
 * Wires a SearchTypeDialog to its views. The constructor finds each required view in source by id,
 * casts it to TextView into the dialog's field, and sets a click listener that forwards to the
 * dialog's onClick. Each view is kept in its own field so unbind can detach the listeners and
 * clear the dialog's fields. unbind may run only once.
 */
package com.obrerio.hyc.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class SearchTypeDialog_ViewBinding<T extends SearchTypeDialog> implements Unbinder {
  protected T target;

  private View view2131297967;

  private View view2131297884;

  private View view2131297955;

  public SearchTypeDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onClick'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    view2131297967 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pinpai, "field 'tvPinpai' and method 'onClick'");
    target.tvPinpai = finder.castView(view, R.id.tv_pinpai, "field 'tvPinpai'", TextView.class);
    view2131297884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shangpin, "field 'tvShangpin' and method 'onClick'");
    target.tvShangpin = finder.castView(view, R.id.tv_shangpin, "field 'tvShangpin'", TextView.class);
    view2131297955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStore = null;
    target.tvPinpai = null;
    target.tvShangpin = null;

    // Removing the listeners drops their references to the dialog.
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131297884.setOnClickListener(null);
    view2131297884 = null;
    view2131297955.setOnClickListener(null);
    view2131297955 = null;

    this.target = null;
  }
}
