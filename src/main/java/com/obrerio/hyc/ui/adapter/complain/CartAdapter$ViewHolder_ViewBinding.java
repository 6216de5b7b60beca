/*
 * Fills and clears the view fields of a CartAdapter.ViewHolder. The constructor looks up each
 * field's view in the source by its resource id. unbind later nulls those same fields. The stored
 * target is the only state and records whether the bindings are still live, so unbind may run just
 * once per binding.
 */
package com.obrerio.hyc.ui.adapter.complain;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.PopEditText;

public class CartAdapter$ViewHolder_ViewBinding<T extends CartAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CartAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is absent from the layout
    // or has the wrong type, and the quoted field name is put into that error message.
    target.cbCart = finder.findRequiredViewAsType(source, R.id.cb_shopping_cart, "field 'cbCart'", ImageView.class);
    target.tvShoppingCart = finder.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tvShoppingCart'", TextView.class);
    target.llReduce = finder.findRequiredViewAsType(source, R.id.ll_reduce, "field 'llReduce'", LinearLayout.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", PopEditText.class);
    target.llIncrease = finder.findRequiredViewAsType(source, R.id.ll_increase, "field 'llIncrease'", LinearLayout.class);
    target.tvPriceCart = finder.findRequiredViewAsType(source, R.id.tv_price_cart, "field 'tvPriceCart'", TextView.class);
    target.llCart = finder.findRequiredViewAsType(source, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // pointsView is looked up as a plain View, so no type check is made for this id.
    target.pointsView = finder.findRequiredView(source, R.id.llPoints, "field 'pointsView'");
    target.points = finder.findRequiredViewAsType(source, R.id.tvPoints, "field 'points'", TextView.class);
    target.remark = finder.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbCart = null;
    target.tvShoppingCart = null;
    target.llReduce = null;
    target.tvNum = null;
    target.llIncrease = null;
    target.tvPriceCart = null;
    target.llCart = null;
    target.tvStoreName = null;
    target.pointsView = null;
    target.points = null;
    target.remark = null;

    this.target = null;
  }
}
