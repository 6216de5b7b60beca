/*
 * Connects ShopActivity's @BindView fields to views found in source and routes clicks on the home,
 * classify and cart tabs to target.onClick. The constructor assigns every field and listener in
 * one pass. unbind clears them and may run only once, since a second call finds target null and
 * throws IllegalStateException. The three clicked views are kept in fields so unbind can remove
 * their listeners after the target's fields are cleared.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CustomViewPager;
import com.obrerio.hyc.view.TopBarTitle;

public class ShopActivity_ViewBinding<T extends ShopActivity> implements Unbinder {
  protected T target;

  private View homeClickView;

  private View classifyClickView;

  private View carClickView;

  public ShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description if the layout has no view with the id or
    // the view has the wrong type.
    target.vpShop = finder.findRequiredViewAsType(source, R.id.vp_shop, "field 'vpShop'", CustomViewPager.class);
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    homeClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap on a tab calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onClick'");
    target.tvClassify = finder.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    classifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onClick'");
    target.tvCar = finder.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    carClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.vPlace = finder.findRequiredView(source, R.id.v_place, "field 'vPlace'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpShop = null;
    target.tvHome = null;
    target.tvClassify = null;
    target.tvCar = null;
    target.tbt = null;
    target.llBottom = null;
    target.vPlace = null;

    // Listeners are removed through the saved views because the target's fields were already set
    // to null above.
    this.homeClickView.setOnClickListener(null);
    this.homeClickView = null;
    this.classifyClickView.setOnClickListener(null);
    this.classifyClickView = null;
    this.carClickView.setOnClickListener(null);
    this.carClickView = null;

    this.target = null;
  }
}
