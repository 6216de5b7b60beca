/*
 * Binds the card list view of a CardFragment on construction by looking up its required id, and
 * clears that field on unbind; a second unbind throws because the target reference is already
 * null.
 */
package com.obrerio.hyc.ui.fragment.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class CardFragment_ViewBinding<T extends CardFragment> implements Unbinder {
  protected T target;

  public CardFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvCard = finder.findRequiredViewAsType(source, R.id.lv_card, "field 'lvCard'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCard = null;

    this.target = null;
  }
}
