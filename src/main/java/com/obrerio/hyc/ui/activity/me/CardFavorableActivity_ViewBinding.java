/*
 * Looks up CardFavorableActivity's top bar, car list and search button by id in source, and routes
 * search button clicks to the activity's no-argument onClick. unbind clears the three fields,
 * removes the button listener and drops the target.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;

public class CardFavorableActivity_ViewBinding<T extends CardFavorableActivity> implements Unbinder {
  protected T target;

  /**
   * The search button view, kept so unbind can remove its click listener.
   */
  private View view2131296431;

  public CardFavorableActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.listCar = finder.findRequiredViewAsType(source, R.id.list_car, "field 'listCar'", MyListView.class);
    view = finder.findRequiredView(source, R.id.btn_search_withnum, "field 'btnSearchWithnum' and method 'onClick'");
    target.btnSearchWithnum = finder.castView(view, R.id.btn_search_withnum, "field 'btnSearchWithnum'", Button.class);
    view2131296431 = view;
    // Debounced, so a burst of quick taps does not start the search screen repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.listCar = null;
    target.btnSearchWithnum = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;

    this.target = null;
  }
}
