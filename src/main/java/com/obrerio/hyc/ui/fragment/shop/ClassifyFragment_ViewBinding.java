/*
 * Wires a ClassifyFragment to its layout. The constructor finds each required view by id, casts it
 * to the field's type and assigns it, and hooks both tab layouts to the fragment's onClick. unbind
 * reverses this and may run only once, since it throws after the target is cleared.
 */
package com.obrerio.hyc.ui.fragment.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class ClassifyFragment_ViewBinding<T extends ClassifyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from this layout after the fragment's fields are
   * nulled.
   */
  private View llServiceView;

  private View llCardView;

  public ClassifyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    // The debouncing listener forwards each accepted click on the service tab to the fragment's
    // shared onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vpShopClassify = finder.findRequiredViewAsType(source, R.id.vp_shop_classify, "field 'vpShopClassify'", ViewPager.class);
    target.ivService = finder.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.tvService = finder.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.ivCard = finder.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.tvCard = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llService = null;
    target.llCard = null;
    target.vpShopClassify = null;
    target.ivService = null;
    target.tvService = null;
    target.ivCard = null;
    target.tvCard = null;

    // Listeners are dropped as well as fields, so the layouts no longer hold the anonymous
    // listeners that capture the target fragment.
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;

    this.target = null;
  }
}
