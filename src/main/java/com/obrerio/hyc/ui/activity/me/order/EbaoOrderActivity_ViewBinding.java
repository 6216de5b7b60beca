/*
 * Binds EbaoOrderActivity's annotated fields to views found in the given source and routes the
 * three action buttons' clicks to the activity's onClick. The constructor does all the lookups and
 * listener setup. unbind reverses it and may be called only once. The three button views are kept
 * in private fields so unbind can remove their listeners after the activity's own fields have been
 * nulled.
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
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

public class EbaoOrderActivity_ViewBinding<T extends EbaoOrderActivity> implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, and that null marks the binding as cleared.
   */
  protected T target;

  private View changePayWayBtnView;
  private View btnPayView;
  private View btnCancelOrderView;

  /**
   * Each findRequiredView call fails with an exception naming the field when the id is missing
   * from the layout, so a layout change surfaces when binding happens instead of as a later null
   * view.
   */
  public EbaoOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.svEbao = finder.findRequiredViewAsType(source, R.id.sv_ebao, "field 'svEbao'", PullToRefreshScrollView.class);
    target.llFrame = finder.findRequiredView(source, R.id.ll_frame, "field 'llFrame'");
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", TextView.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", TextView.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvEndTime'", TextView.class);
    target.llVerificationCode = finder.findRequiredViewAsType(source, R.id.ll_verfication_code, "field 'llVerificationCode'", LinearLayout.class);
    target.ivVerificationCode = finder.findRequiredViewAsType(source, R.id.iv_verification_code, "field 'ivVerificationCode'", ImageView.class);
    target.btmView = finder.findRequiredView(source, R.id.btmView, "field 'btmView'");
    // The same view is looked up once, then cast to Button for the field and reused for the
    // listener, so the field and the click target are the same object.
    View view = finder.findRequiredView(source, R.id.btn_change_payway_order, "field 'changePayWayBtn' and method 'onClick'");
    target.changePayWayBtn = finder.castView(view, R.id.btn_change_payway_order, "field 'changePayWayBtn'", Button.class);
    changePayWayBtnView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread handles its
    // next message, so a quick double tap does not, for example, start PaymentActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bn_cancel_order, "field 'btnCancelOrder' and method 'onClick'");
    target.btnCancelOrder = finder.castView(view, R.id.bn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.svEbao = null;
    target.llFrame = null;
    target.tvStore = null;
    target.tvTime = null;
    target.etName = null;
    target.etContact = null;
    target.etCarNumber = null;
    target.etDesc = null;
    target.tvState = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.llVerificationCode = null;
    target.ivVerificationCode = null;
    target.btmView = null;
    target.changePayWayBtn = null;
    target.btnPay = null;
    target.btnCancelOrder = null;

    // Removing the listeners drops the views' references to the activity held through the click
    // callbacks.
    changePayWayBtnView.setOnClickListener(null);
    changePayWayBtnView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;

    this.target = null;
  }
}
