/*
 * Connects a QuickPainSuccessActivity to its layout. The constructor finds eighteen views in the
 * source and assigns each one to the matching activity field. The manual link, the pay button and
 * the close icon also get debounced click listeners that call the activity's onClick, which is the
 * same set of ids its @OnClick lists. References to those three views are kept here so that unbind
 * can detach the listeners. unbind clears all eighteen fields and drops the target, so it may be
 * called only once.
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

/**
 * The type parameter lets the same binding serve subclasses of the activity that reuse these
 * fields.
 */
public class QuickPainSuccessActivity_ViewBinding<T extends QuickPainSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the manual-link view for unbind, because the activity's own field is cleared before the
   * listener is removed.
   */
  private View view2131297820;

  private View view2131296425;

  private View view2131296842;

  /**
   * Each required lookup throws if its id is absent or the view's class does not match, so a
   * layout missing any of these views fails right at binding time.
   */
  public QuickPainSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTell = finder.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    // Bound as a plain View, with no cast, because the activity only toggles its visibility.
    target.usePointsView = finder.findRequiredView(source, R.id.ll_use_points, "field 'usePointsView'");
    target.tvUsePoints = finder.findRequiredViewAsType(source, R.id.tv_use_points, "field 'tvUsePoints'", TextView.class);
    // The view is stored in the field and in the local variable view, so the click listener goes
    // on the exact instance the activity holds.
    target.tvManual = finder.castView(view = finder.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onClick'"), R.id.tv_manual, "field 'tvManual'", TextView.class);
    view2131297820 = view;
    // Repeated quick taps are filtered out, so that, for example, startPay is not started twice
    // from one double tap on the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnPay = finder.castView(view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'"), R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivClose = finder.castView(view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'"), R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlManual = finder.findRequiredViewAsType(source, R.id.rl_manual, "field 'rlManual'", RelativeLayout.class);
    target.tvSuccesscontent = finder.findRequiredViewAsType(source, R.id.tv_successcontent, "field 'tvSuccesscontent'", TextView.class);
    // Both payment panels are plain Views that configViewss shows or hides according to the
    // payment method.
    target.onlinePayView = finder.findRequiredView(source, R.id.onLinePayView, "field 'onlinePayView'");
    target.offLinePayView = finder.findRequiredView(source, R.id.offLinePayView, "field 'offLinePayView'");
    target.onlinePayCountDownText = finder.findRequiredViewAsType(source, R.id.onlinePayCountDownText, "field 'onlinePayCountDownText'", TextView.class);
    target.countDownHint = finder.findRequiredViewAsType(source, R.id.countDownHint, "field 'countDownHint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the target was set to null at the end of the first call.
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
    target.tvSuccesscontent = null;
    target.onlinePayView = null;
    target.offLinePayView = null;
    target.onlinePayCountDownText = null;
    target.countDownHint = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;

    this.target = null;
  }
}
