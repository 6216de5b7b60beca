/*
 * Looks up the title bar and list view by ID in the source and stores them in the activity's
 * fields. It keeps the activity so that unbind can clear those fields later.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class CardFavorableDetailsActivity_ViewBinding<T extends CardFavorableDetailsActivity> implements Unbinder {
  protected T target;

  public CardFavorableDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.listCar = finder.findRequiredViewAsType(source, R.id.list_car, "field 'listCar'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbt = null;
    target.listCar = null;
  }
}
