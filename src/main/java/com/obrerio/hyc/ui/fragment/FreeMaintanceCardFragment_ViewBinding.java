/*
 * Looks up the top bar, the card ListView and the no-data view in the source and assigns them to
 * the target's fields, failing if any of them is missing. unbind nulls the three fields and throws
 * if it is called a second time.
 */
package com.obrerio.hyc.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class FreeMaintanceCardFragment_ViewBinding<T extends FreeMaintanceCardFragment> implements Unbinder {
  protected T target;

  public FreeMaintanceCardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topBarTitle = finder.findRequiredViewAsType(source, R.id.tbt, "field 'topBarTitle'", TopBarTitle.class);
    target.couponList = finder.findRequiredViewAsType(source, R.id.freeCardList, "field 'couponList'", ListView.class);
    // noDataView is bound as a plain View, so no type cast is checked here.
    target.noDataView = finder.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBarTitle = null;
    target.couponList = null;
    target.noDataView = null;

    this.target = null;
  }
}
