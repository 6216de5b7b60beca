/*
 * Looks up each view the target activity needs in source by resource id, stores it in the target's
 * fields, and wires three of those views to the target's onClick. Binding happens entirely in the
 * constructor, so a missing id or a view of the wrong type fails at once, with the description
 * string naming the field. The target and the three clickable views are kept as state so that
 * unbind can later clear every field and detach every listener. unbind is meant to run once;
 * afterwards this object holds no references.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class ReservationRepairSuccessActivity_ViewBinding<T extends ReservationRepairSuccessActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind. It is null afterwards, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * These three fields keep the clickable views only so unbind can remove their listeners. By then
   * the target's own fields have already been nulled, so they cannot be used for that.
   */
  private View tvManualClickView;

  private View btnPayClickView;

  private View ivCloseClickView;

  public ReservationRepairSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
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
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the untyped view is also needed to attach the listener. The description names both the field
    // and the method so an error points at either use.
    view = finder.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onClick'");
    target.tvManual = finder.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
    tvManualClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so rapid taps reach onClick once. All three listeners forward to the same
    // target.onClick, which tells the views apart by id.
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
    target.countDownTextView = finder.findRequiredViewAsType(source, R.id.onlinePayCountDownText, "field 'countDownTextView'", TextView.class);
    target.onlinePayView = finder.findRequiredView(source, R.id.onLinePayView, "field 'onlinePayView'");
    target.offLinePayView = finder.findRequiredView(source, R.id.offLinePayView, "field 'offLinePayView'");
    target.countDownHint = finder.findRequiredViewAsType(source, R.id.countDownHint, "field 'countDownHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target null and throws instead of silently doing nothing.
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
    target.countDownTextView = null;
    target.onlinePayView = null;
    target.offLinePayView = null;
    target.countDownHint = null;

    // Removing the listeners drops the anonymous listeners' hold on target, so the views no longer
    // keep the activity reachable.
    tvManualClickView.setOnClickListener(null);
    tvManualClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;

    // Cleared last, which marks this binding as released.
    this.target = null;
  }
}
