/*
 * Connects an UpkeepOrderActivity to the views of its layout and disconnects them again. The
 * constructor looks up each view by id in the source through the Finder, casts it to the field's
 * type and stores it in the activity's field. The pay, cancel-order and change-pay-way buttons
 * also get click listeners that pass the click on to the activity's onClick. Those three views are
 * kept in this object so unbind can take the listeners off without looking them up again. Bind
 * once and unbind once: unbind nulls every field, and a second call throws.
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

public class UpkeepOrderActivity_ViewBinding<T extends UpkeepOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the pay button, which carries a listener, so unbind can clear that listener directly.
   * The two fields below do the same for the cancel and change-pay-way buttons.
   */
  private View btnPayListenerView;

  private View btnCancelOrderListenerView;

  private View changePayWayBtnListenerView;

  public UpkeepOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, because the listener must be
    // set on the uncast View.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error message.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvCityName = finder.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreAddress = finder.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvMiantainPrice = finder.findRequiredViewAsType(source, R.id.tv_miantain_price, "field 'tvMiantainPrice'", TextView.class);
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.listMandatory = finder.findRequiredViewAsType(source, R.id.list_mandatory, "field 'listMandatory'", MyExpandableListView.class);
    target.flagPrice = finder.findRequiredViewAsType(source, R.id.flag_price, "field 'flagPrice'", TextView.class);
    target.listOptional = finder.findRequiredViewAsType(source, R.id.list_optional, "field 'listOptional'", MyExpandableListView.class);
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
    // Two steps (find, then castView) instead of one, because the raw view is needed for the
    // listener. The message names both the field and the onClick method that rely on this id.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayListenerView = view;
    // A debouncing listener turns a rapid double tap into a single call. A tap that arrives before
    // the library's posted re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons go to the same target.onClick with the clicked view as v, so the
        // activity has to tell them apart by that view.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onClick'");
    target.btnCancelOrder = finder.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStoreImg = finder.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", ImageView.class);
    target.rlOptional = finder.findRequiredViewAsType(source, R.id.rl_optional, "field 'rlOptional'", RelativeLayout.class);
    target.llTakeCar = finder.findRequiredViewAsType(source, R.id.ll_take_car, "field 'llTakeCar'", LinearLayout.class);
    target.tvStorePhone = finder.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
    target.listStore = finder.findRequiredViewAsType(source, R.id.list_store, "field 'listStore'", LinearLayout.class);
    target.svUpkeep = finder.findRequiredViewAsType(source, R.id.sv_upkeep, "field 'svUpkeep'", PullToRefreshScrollView.class);
    view = finder.findRequiredView(source, R.id.btn_change_payway_order, "field 'changePayWayBtn' and method 'onClick'");
    target.changePayWayBtn = finder.castView(view, R.id.btn_change_payway_order, "field 'changePayWayBtn'", Button.class);
    changePayWayBtnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.countDownTextView = finder.findRequiredViewAsType(source, R.id.tv_count_downTime, "field 'countDownTextView'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted. btmView,
    // usePointsView and getPointsView are bound the same way.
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
    // Reads the target into a local before the check, so the fields below are cleared on that
    // reference.
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvCityName = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tvMiantainPrice = null;
    target.tvFlag = null;
    target.listMandatory = null;
    target.flagPrice = null;
    target.listOptional = null;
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
    target.ivStoreImg = null;
    target.rlOptional = null;
    target.llTakeCar = null;
    target.tvStorePhone = null;
    target.listStore = null;
    target.svUpkeep = null;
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

    // Removing the listeners drops the anonymous listener objects, which hold the final target.
    // This way the buttons no longer keep the activity reachable.
    btnPayListenerView.setOnClickListener(null);
    btnPayListenerView = null;
    btnCancelOrderListenerView.setOnClickListener(null);
    btnCancelOrderListenerView = null;
    changePayWayBtnListenerView.setOnClickListener(null);
    changePayWayBtnListenerView = null;

    // Marks this binding as spent; any later unbind call throws at the check above.
    this.target = null;
  }
}
