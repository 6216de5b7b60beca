/*
 * Binds the success screen's views to the activity's fields and wires tv_manual, btn_back and
 * iv_close to the activity's onClick. Each clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind clears every field the constructor set, and a second call
 * throws.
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

public class EbaoCarReservationSuccessActivity_ViewBinding<T extends EbaoCarReservationSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * These fields are kept only so that unbind can remove the click listeners, and they are nulled
   * there as well.
   */
  private View tvManualView;
  private View btnBackView;
  private View ivCloseView;

  public EbaoCarReservationSuccessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is found as a plain View, cast
    // into the activity field, remembered, and given a listener.
    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvTell = finder.findRequiredViewAsType(source, R.id.tv_tell, "field 'tvTell'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_manual, "field 'tvManual' and method 'onClick'");
    target.tvManual = finder.castView(view, R.id.tv_manual, "field 'tvManual'", TextView.class);
    tvManualView = view;
    // The debouncing listener ignores further clicks until the main thread's next turn. It passes
    // the clicked view to onClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the target passed to the constructor, not this.target, so the listener keeps a
        // reference to the activity until unbind removes it.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlManual = finder.findRequiredViewAsType(source, R.id.rl_manual, "field 'rlManual'", RelativeLayout.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbt = null;
    target.tvUsername = null;
    target.tvOrderNum = null;
    target.tvCarNum = null;
    target.tvContact = null;
    target.tvTell = null;
    target.tvManual = null;
    target.btnBack = null;
    target.webView = null;
    target.ivClose = null;
    target.rlManual = null;
    target.tvContent = null;

    // Each listener is detached because it holds the activity through the captured target.
    // Otherwise a click after unbind would still reach onClick.
    tvManualView.setOnClickListener(null);
    tvManualView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
