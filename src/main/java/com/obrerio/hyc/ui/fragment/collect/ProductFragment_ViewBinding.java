/*
 * Fills ProductFragment's view fields from the inflated layout and wires the go-to-shop row to the
 * fragment's onClick; unbind undoes both. The constructor does every lookup at once, and unbind
 * may run only once, clearing the same fields.
 */
package com.obrerio.hyc.ui.fragment.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  protected T target;

  private View rlGoShopView;

  public ProductFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the quoted field when the id is missing from the
    // layout or the view has another type.
    target.llSearchNull = finder.findRequiredViewAsType(source, R.id.ll_search_null, "field 'llSearchNull'", LinearLayout.class);
    target.gridShopItem = finder.findRequiredViewAsType(source, R.id.grid_shop_item, "field 'gridShopItem'", MyGridView.class);
    target.svSearch = finder.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", PullToRefreshScrollView.class);
    target.tvGoShop = finder.findRequiredViewAsType(source, R.id.tv_go_shop, "field 'tvGoShop'", TextView.class);
    // The row view is kept in rlGoShopView so unbind can still remove its listener after the
    // fragment's field has been nulled.
    view = finder.findRequiredView(source, R.id.rl_go_shop, "field 'rlGoShop' and method 'onClick'");
    target.rlGoShop = finder.castView(view, R.id.rl_go_shop, "field 'rlGoShop'", RelativeLayout.class);
    rlGoShopView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start
    // ShopActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llSearchNull = null;
    target.gridShopItem = null;
    target.svSearch = null;
    target.tvGoShop = null;
    target.rlGoShop = null;

    // Removing the listener drops the row view's reference, through the listener, to the fragment.
    rlGoShopView.setOnClickListener(null);
    rlGoShopView = null;

    this.target = null;
  }
}
