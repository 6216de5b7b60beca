/*
 * Finds the top bar, the list and the no-data view by id in the source and assigns them to the
 * target's fields. A missing view fails with the quoted field name, and the first two must also
 * have the stated type. unbind sets those fields and the target reference back to null.
 */
package com.obrerio.hyc.ui.fragment;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class CarefreeFragment_ViewBinding<T extends CarefreeFragment> implements Unbinder {
  protected T target;

  public CarefreeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.topBarTitle = finder.findRequiredViewAsType(source, R.id.tbt, "field 'topBarTitle'", TopBarTitle.class);
    target.ebaoCarList = finder.findRequiredViewAsType(source, R.id.freeCardList, "field 'ebaoCarList'", ListView.class);
    target.noDataView = finder.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBarTitle = null;
    target.ebaoCarList = null;
    target.noDataView = null;

    this.target = null;
  }
}
