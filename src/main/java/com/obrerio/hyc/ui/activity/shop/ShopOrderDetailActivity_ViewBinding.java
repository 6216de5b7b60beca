/*
 * Assigns each view field of ShopOrderDetailActivity from its layout ID and connects the pay
 * button to that activity's onClick, then undoes all of it on unbind. The constructor finds each
 * view in the source through the Finder. It fails with the given field description if a required
 * view is missing or has the wrong type. unbind nulls every field and removes the pay button's
 * listener, and it works only once per binding.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

public class ShopOrderDetailActivity_ViewBinding<T extends ShopOrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener after target.btnPay has been nulled.
   */
  private View btnPayView;

  public ShopOrderDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.imageStoreName = finder.findRequiredViewAsType(source, R.id.image_store_name, "field 'imageStoreName'", ImageView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.imageOrderNum = finder.findRequiredViewAsType(source, R.id.image_order_num, "field 'imageOrderNum'", ImageView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = finder.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.imageOrderTime = finder.findRequiredViewAsType(source, R.id.image_order_time, "field 'imageOrderTime'", ImageView.class);
    target.tvOrderPrice = finder.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    // usePointsView and getPointsView are plain View fields, so no cast type is checked for them.
    target.usePointsView = finder.findRequiredView(source, R.id.usePointsView, "field 'usePointsView'");
    target.tvUsePoints = finder.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
    target.tvDiscount = finder.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.getPointsView = finder.findRequiredView(source, R.id.getPointsView, "field 'getPointsView'");
    target.tvGetPoints = finder.findRequiredViewAsType(source, R.id.tv_get_points, "field 'tvGetPoints'", TextView.class);
    target.imageOrderPrice = finder.findRequiredViewAsType(source, R.id.image_order_price, "field 'imageOrderPrice'", ImageView.class);
    target.tvOrderState = finder.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.imageOrderState = finder.findRequiredViewAsType(source, R.id.image_order_state, "field 'imageOrderState'", ImageView.class);
    target.lvOrderDetail = finder.findRequiredViewAsType(source, R.id.lv_order_detail, "field 'lvOrderDetail'", MyListView.class);
    View view;
    // The pay button is looked up once and used both as the field and as the click source, so its
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.svShopOrderDetail = finder.findRequiredViewAsType(source, R.id.sv_shop_order_detail, "field 'svShopOrderDetail'", PullToRefreshScrollView.class);
    target.lvCommented = finder.findRequiredViewAsType(source, R.id.lv_commented, "field 'lvCommented'", MyListView.class);
    target.ivVerificationCode = finder.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ImageView.class);
    target.tvRemind = finder.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.llCommented = finder.findRequiredViewAsType(source, R.id.ll_commented, "field 'llCommented'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.imageStoreName = null;
    target.tvStoreName = null;
    target.imageOrderNum = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.imageOrderTime = null;
    target.tvOrderPrice = null;
    target.usePointsView = null;
    target.tvUsePoints = null;
    target.tvDiscount = null;
    target.getPointsView = null;
    target.tvGetPoints = null;
    target.imageOrderPrice = null;
    target.tvOrderState = null;
    target.imageOrderState = null;
    target.lvOrderDetail = null;
    target.btnPay = null;
    target.svShopOrderDetail = null;
    target.lvCommented = null;
    target.ivVerificationCode = null;
    target.tvRemind = null;
    target.llCommented = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    this.target = null;
  }
}
