/*
 * Finds each view ReservationSuccessActivity declares in source by id, assigns it to the matching
 * field, and connects tvManual, btnPay and ivClose to the activity's single onClick. All lookups
 * happen in the constructor, so a missing id or wrong view type fails there, naming the field in
 * the message. The target and the three clickable views are stored so that unbind can null every
 * assigned field and remove each listener. unbind may be called only once, because the second call
 * finds target cleared and throws.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class ReservationSuccessActivity_ViewBinding<T extends ReservationSuccessActivity> implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind, which clears it last.
   */
  protected T target;

  /**
   * These views are kept for unbind alone, which detaches their listeners after the activity's
   * fields are already null.
   */
  private View tvManualClickView;

  private View btnPayClickView;

  private View ivCloseClickView;

  public ReservationSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTell = finder.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    target.usePointsView = finder.findRequiredView(source, R.id.ll_use_points, "field 'usePointsView'");
    target.tvUsePoints = finder.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
    // The untyped view is fetched first because it is needed both for the cast field and for the
    // click listener.
    view = finder.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onClick'");
    target.tvManual = finder.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
    tvManualClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending.
    // The activity's onClick switches on the view id to tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlManual = finder.findRequiredViewAsType(source, R.id.rl_manual, "field 'rlManual'", RelativeLayout.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // These three fields, SysStatusBar, llCarNum and activityReservationSuccess, are required here
    // too, so the layout must contain those ids or binding fails.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.llCarNum = finder.findRequiredViewAsType(source, R.id.ll_car_num, "field 'llCarNum'", LinearLayout.class);
    target.activityReservationSuccess = finder.findRequiredViewAsType(source, R.id.activity_reservation_success, "field 'activityReservationSuccess'", LinearLayout.class);
    target.countDownTextView = finder.findRequiredViewAsType(source, R.id.onlinePayCountDownText, "field 'countDownTextView'", TextView.class);
    target.onlinePayView = finder.findRequiredView(source, R.id.onLinePayView, "field 'onlinePayView'");
    target.offLinePayView = finder.findRequiredView(source, R.id.offLinePayView, "field 'offLinePayView'");
    target.countDownHint = finder.findRequiredViewAsType(source, R.id.countDownHint, "field 'countDownHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvUsername = null;
    target.tvOrderNum = null;
    target.tvCarNum = null;
    target.tvContact = null;
    target.tvTell = null;
    target.usePointsView = null;
    target.tvUsePoints = null;
    target.tvManual = null;
    target.btnPay = null;
    target.webView = null;
    target.ivClose = null;
    target.rlManual = null;
    target.tvContent = null;
    target.SysStatusBar = null;
    target.llCarNum = null;
    target.activityReservationSuccess = null;
    target.countDownTextView = null;
    target.onlinePayView = null;
    target.offLinePayView = null;
    target.countDownHint = null;

    // Detaching the listeners removes their reference to the activity, so the views no longer keep
    // it alive.
    tvManualClickView.setOnClickListener(null);
    tvManualClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;

    // Clearing target marks this binding as spent.
    this.target = null;
  }
}
