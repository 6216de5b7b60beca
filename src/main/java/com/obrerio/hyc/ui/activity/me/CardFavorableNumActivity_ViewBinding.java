/*
 * Binds the activity's views by ID and hooks the search button to the activity's onClick through a
 * debouncing listener. The button view is kept separately so unbind can remove that listener.
 * unbind nulls every injected field and detaches the listener, and it may be called only once.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class CardFavorableNumActivity_ViewBinding<T extends CardFavorableNumActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can clear the click listener even after the target's fields are nulled.
   */
  private View btnSearchView;

  public CardFavorableNumActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The view is fetched untyped first because the same instance serves both the btnSearch field
    // and the click listener.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.activityCardFavorableNum = finder.findRequiredViewAsType(source, R.id.activity_card_favorable_num, "field 'activityCardFavorableNum'", LinearLayout.class);
    target.listCar = finder.findRequiredViewAsType(source, R.id.list_car, "field 'listCar'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbt = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.llSearch = null;
    target.activityCardFavorableNum = null;
    target.listCar = null;

    // Detaching the listener drops its reference to the activity, which the anonymous class
    // captures as target.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
