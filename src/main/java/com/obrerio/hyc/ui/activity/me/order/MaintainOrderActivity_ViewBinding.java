/*
 * Binds views from an order-detail layout to the fields of a MaintainOrderActivity through
 * ButterKnife's Unbinder contract. The constructor looks up each view by its resource id and
 * stores it on the target. It also wires three buttons (pay, cancel order, change pay way) to one
 * shared target.onClick handler through debouncing listeners. unbind later reverses all of this
 * and can run only once per binding.
 */
package com.obrerio.hyc.ui.activity.me.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The type parameter lets the same binding serve MaintainOrderActivity or any subclass, so target
 * fields and onClick resolve against the subclass instance.
 */
public class MaintainOrderActivity_ViewBinding<T extends MaintainOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses a null here as its marker that the
   * bindings are gone.
   */
  protected T target;
  
  /**
   * Kept only so unbind can detach the click listener from the pay button; the activity's own
   * btnPay field is cleared separately.
   */
  private View btnPayClickView;
  
  private View btnCancelOrderClickView;
  
  private View changePayWayClickView;
  
  /**
   * source is the object the Finder searches, and target receives the views. Each findRequiredView
   * call fails with an exception whose message includes the quoted field description when the id
   * is absent, so a layout missing any listed id aborts binding at that lookup.
   */
  public MaintainOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvMiantainPrice = finder.findRequiredViewAsType(source, R.id.tv_miantain_price, "field 'tvMiantainPrice'", TextView.class);
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.listItem = finder.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", MyExpandableListView.class);
    target.tvTotalPrices = finder.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextView.class);
    target.tvFavorable = finder.findRequiredViewAsType(source, R.id.tv_favorable, "field 'tvFavorable'", TextView.class);
    target.tvNumberFlag = finder.findRequiredViewAsType(source, R.id.tv_number_flag, "field 'tvNumberFlag'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCreatetimeFlag = finder.findRequiredViewAsType(source, R.id.tv_createtime_flag, "field 'tvCreatetimeFlag'", TextView.class);
    target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvCompleteFlag = finder.findRequiredViewAsType(source, R.id.tv_complete_flag, "field 'tvCompleteFlag'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // The pay button is fetched once as a plain View and then cast to Button. The same instance
    // therefore serves both the typed field and the listener registration, and a wrong widget type
    // fails in castView.
    View payBtnView = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(payBtnView, R.id.btn_pay, "field 'btnPay'", Button.class);
    this.btnPayClickView = payBtnView;
    // All three buttons call the same target.onClick(view), so the activity must tell them apart
    // by the view passed in, typically by its id. The debouncing wrapper drops a click that
    // arrives while an earlier debounced click is still being handled.
    payBtnView.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    // The resource id is bn_cancel_order while the field is btnCancelOrder; a layout rename must
    // update the id here, because the description text is used only in error messages.
    View cancelBtnView = finder.findRequiredView(source, R.id.bn_cancel_order, "field 'btnCancelOrder' and method 'onClick'");
    target.btnCancelOrder = finder.castView(cancelBtnView, R.id.bn_cancel_order, "field 'btnCancelOrder'", Button.class);
    this.btnCancelOrderClickView = cancelBtnView;
    cancelBtnView.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    target.tvCityName = finder.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvAddress'", TextView.class);
    target.LinStore = finder.findRequiredViewAsType(source, R.id.list_store, "field 'LinStore'", LinearLayout.class);
    target.ivStoreImg = finder.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", ImageView.class);
    target.ivTakeCar = finder.findRequiredViewAsType(source, R.id.iv_take_car, "field 'ivTakeCar'", ImageView.class);
    target.rlTakeCar = finder.findRequiredViewAsType(source, R.id.rl_take_car, "field 'rlTakeCar'", RelativeLayout.class);
    target.tvStorePhone = finder.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
    target.svMaintain = finder.findRequiredViewAsType(source, R.id.sv_maintain, "field 'svMaintain'", PullToRefreshScrollView.class);
    // Follows the same fetch, cast and listen sequence as the pay button, and it ends up calling
    // the same onClick entry point.
    View changePayWayBtnView = finder.findRequiredView(source, R.id.btn_change_payway_order, "field 'changePayWayBtn' and method 'onClick'");
    target.changePayWayBtn = finder.castView(changePayWayBtnView, R.id.btn_change_payway_order, "field 'changePayWayBtn'", Button.class);
    this.changePayWayClickView = changePayWayBtnView;
    changePayWayBtnView.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View view) {
            target.onClick(view);
          }
        });
    target.countDownTextView = finder.findRequiredViewAsType(source, R.id.tv_count_downTime, "field 'countDownTextView'", TextView.class);
    // Several views, including this one, are bound as plain View with no cast, so their layout
    // type can change without touching this binding.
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
  
  /**
   * Clears every bound field so the activity stops referencing views after it is torn down. The
   * listener views are cleared next, and target is nulled last so any repeat call trips the guard
   * below.
   */
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, rather than failing later on the
    // already-nulled listener views.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.SysStatusBar = null;
    target.tbt = null;
    target.tvMiantainPrice = null;
    target.tvFlag = null;
    target.listItem = null;
    target.tvTotalPrices = null;
    target.tvFavorable = null;
    target.tvNumberFlag = null;
    target.tvNumber = null;
    target.tvCreatetimeFlag = null;
    target.tvBeginTime = null;
    target.tvCompleteFlag = null;
    target.tvEndTime = null;
    target.tvState = null;
    target.btnPay = null;
    target.btnCancelOrder = null;
    target.tvCityName = null;
    target.tvStoreName = null;
    target.tvAddress = null;
    target.LinStore = null;
    target.ivStoreImg = null;
    target.ivTakeCar = null;
    target.rlTakeCar = null;
    target.tvStorePhone = null;
    target.svMaintain = null;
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
    // The listeners must be removed from the views themselves, because each anonymous listener
    // captures target. Nulling only the fields would leave the views holding the activity.
    this.btnPayClickView.setOnClickListener(null);
    this.btnPayClickView = null;
    this.btnCancelOrderClickView.setOnClickListener(null);
    this.btnCancelOrderClickView = null;
    this.changePayWayClickView.setOnClickListener(null);
    this.changePayWayClickView = null;
    // This is the final step on purpose: if any earlier line threw, target would stay set and the
    // binding would not look cleared.
    this.target = null;
  }
}
