/*
 * Binds SelectStoreActivity's two labels, title bar and store list. It sends clicks on the
 * location and brand rows to the activity's onClick, which tells them apart by view id.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

// Generated code from Butter Knife. Do not modify!
public class SelectStoreActivity_ViewBinding<T extends SelectStoreActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View view2131297101;

  private View view2131296397;

  public SelectStoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.locationTextView = finder.findRequiredViewAsType(source, R.id.locationTextView, "field 'locationTextView'", TextView.class);
    target.branchTextView = finder.findRequiredViewAsType(source, R.id.branchTextView, "field 'branchTextView'", TextView.class);
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvGhStore = finder.findRequiredViewAsType(source, R.id.storeList, "field 'lvGhStore'", ListView.class);
    view = finder.findRequiredView(source, R.id.locationView, "method 'onClick'");
    view2131297101 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so one quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.branchView, "method 'onClick'");
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationTextView = null;
    target.branchTextView = null;
    target.tbt = null;
    target.lvGhStore = null;

    // Listeners are removed before the views are dropped, so the views no longer hold a reference
    // to target.
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;

    this.target = null;
  }
}
