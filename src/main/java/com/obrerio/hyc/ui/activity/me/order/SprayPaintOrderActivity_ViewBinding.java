/*
 * Binds the order screen's views to fields on a SprayPaintOrderActivity and wires three of its
 * buttons to the activity's click handler. The constructor looks up each view by resource ID in
 * the given source, casts it to the field's type and assigns it to the target; a missing or
 * mistyped view fails the lookup. The pay, cancel-order and change-pay-way buttons also get
 * debounced listeners that forward to target.onClick, and this binding keeps those three views so
 * it can detach them later. unbind() reverses the work: it nulls every bound field, removes the
 * listeners and clears target, so it may run only once per binding.
 */
package com.obrerio.hyc.ui.activity.me.order;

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

/**
 * The type parameter lets a subclass of the activity be bound through this same class, since only
 * fields and onClick declared on SprayPaintOrderActivity are touched.
 */
public class SprayPaintOrderActivity_ViewBinding<T extends SprayPaintOrderActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value is what makes a second unbind()
   * call throw.
   */
  protected T target;

  /**
   * Kept separately from target.btnPay because unbind() nulls that field before it detaches the
   * listener, and it needs this reference to do so.
   */
  private View btnPayView;

  private View btnCancelOrderView;

  private View changePayWayBtnView;

  /**
   * Fields are bound in order, so if a lookup throws partway through, the fields before it stay
   * set and those after it stay unassigned.
   */
  public SprayPaintOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string only describes the field, for the error raised when the ID is absent or
    // the view has the wrong class.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvMiantainPrice = finder.findRequiredViewAsType(source, R.id.tv_miantain_price, "field 'tvMiantainPrice'", TextView.class);
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.listItem = finder.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", MyListView.class);
    target.ivTakeCar = finder.findRequiredViewAsType(source, R.id.iv_take_car, "field 'ivTakeCar'", ImageView.class);
    target.tvTotalPrices = finder.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
    target.flagTotalPrice = finder.findRequiredViewAsType(source, R.id.flag_total_price, "field 'flagTotalPrice'", TextView.class);
    target.tvFavorable = finder.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tvFavorable'", TextView.class);
    target.tvNumberFlag = finder.findRequiredViewAsType(source, R.id.tv_number_flag, "field 'tvNumberFlag'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCreatetimeFlag = finder.findRequiredViewAsType(source, R.id.tv_createtime_flag, "field 'tvCreatetimeFlag'", TextView.class);
    target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvCompleteFlag = finder.findRequiredViewAsType(source, R.id.tv_complete_flag, "field 'tvCompleteFlag'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.flagState = finder.findRequiredViewAsType(source, R.id.flag_state, "field 'flagState'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Lookup and cast are split here, unlike the plain fields, because the uncast View is needed
    // both to keep in btnPayView and to attach the listener.
    View view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // The debouncing listener drops a click that arrives before the previously accepted one has
    // been handled, so a quick double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same onClick receives all three buttons, so it must tell them apart by the clicked
        // view, for example by its ID.
        target.onClick(clicked);
      }
    });
    // The local view is reused for each clickable button; each one's reference is copied into its
    // own field before the variable is overwritten.
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClick'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCityName = finder.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = finder.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.ivStoreImg = finder.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", ImageView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.llRemark = finder.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.llTakeCar = finder.findRequiredViewAsType(source, R.id.ll_take_car, "field 'llTakeCar'", LinearLayout.class);
    target.tvStorePhone = finder.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
    target.svSprayPaint = finder.findRequiredViewAsType(source, R.id.sv_spraypaint, "field 'svSprayPaint'", PullToRefreshScrollView.class);
    view = finder.findRequiredView(source, R.id.btn_change_payway_order, "field 'changePayWayBtn' and method 'onClick'");
    target.changePayWayBtn = finder.castView(view, R.id.btn_change_payway_order, "field 'changePayWayBtn'", Button.class);
    changePayWayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.countDownTextView = finder.findRequiredViewAsType(source, R.id.tv_count_downTime, "field 'countDownTextView'", TextView.class);
    // Plain findRequiredView with no cast, so these targets are typed as View and accept any view
    // class found at that ID.
    target.countDownView = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
    target.llVerificationCode = finder.findRequiredViewAsType(source, R.id.ll_verfication_code, "field 'llVerificationCode'", LinearLayout.class);
    target.ivVerificationCode = finder.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ImageView.class);
    target.btmView = finder.findRequiredView(source, R.id.btmView, "field 'btmView'");
    target.usePointsView = finder.findRequiredView(source, R.id.usePointsView, "field 'usePointsView'");
    target.tvUsePoints = finder.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
    target.tvPointsReduce = finder.findRequiredViewAsType(source, R.id.tv_points_reduce, "field 'tvPointsReduce'", TextView.class);
    target.getPointsView = finder.findRequiredView(source, R.id.getPointsView, "field 'getPointsView'");
    target.tvGetPoints = finder.findRequiredViewAsType(source, R.id.tv_get_points, "field 'tvGetPoints'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than touching the cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvMiantainPrice = null;
    target.tvFlag = null;
    target.listItem = null;
    target.ivTakeCar = null;
    target.tvTotalPrices = null;
    target.flagTotalPrice = null;
    target.tvFavorable = null;
    target.tvNumberFlag = null;
    target.tvNumber = null;
    target.tvCreatetimeFlag = null;
    target.tvBeginTime = null;
    target.tvCompleteFlag = null;
    target.tvEndTime = null;
    target.flagState = null;
    target.tvState = null;
    target.btnPay = null;
    target.btnCancelOrder = null;
    target.tvCityName = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.ivStoreImg = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.llTakeCar = null;
    target.tvStorePhone = null;
    target.svSprayPaint = null;
    target.changePayWayBtn = null;
    target.countDownTextView = null;
    target.countDownView = null;
    target.llVerificationCode = null;
    target.ivVerificationCode = null;
    target.btmView = null;
    target.usePointsView = null;
    target.tvUsePoints = null;
    target.tvPointsReduce = null;
    target.getPointsView = null;
    target.tvGetPoints = null;

    // Each anonymous listener captures target, so removing it from the view breaks the view's path
    // back to the activity; the field is then nulled as well.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    changePayWayBtnView.setOnClickListener(null);
    changePayWayBtnView = null;

    // Cleared last, so everything above still runs against the same target, and any later unbind()
    // call hits the check at the top.
    this.target = null;
  }
}
