/*
 * Binds the views of QuickPaint1Activity's layout to that activity's fields and routes their
 * clicks to its onClick method, using Butter Knife. The constructor looks up each required view in
 * source through the Finder, stores it in a field of target and casts it where a typed field is
 * needed. For every clickable view it attaches a DebouncingOnClickListener that forwards the click
 * to target.onClick, and it keeps that view in a private field. unbind later uses those fields to
 * detach the listeners and null every reference, so it must be called at most once per binding.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class QuickPaint1Activity_ViewBinding<T extends QuickPaint1Activity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; unbind treats null here as already unbound and
   * throws.
   */
  protected T target;

  /**
   * This and the following private View fields exist only so unbind can clear their click
   * listeners, including views that have no field on target.
   */
  private View selsmallView;

  private View zuozhuanView;

  private View youzhuanView;

  private View paintAllView;

  private View closedissmallView;

  private View llMyAutoView;

  private View llAddAutoView;

  private View btnNextView;

  public QuickPaint1Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, so its listener is attached to the view found just above.
    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent from the
    // layout or the view has another type.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivMyAuto = finder.findRequiredViewAsType(source, R.id.iv_my_auto, "field 'ivMyAuto'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.webVContent = finder.findRequiredViewAsType(source, R.id.web3d, "field 'webVContent'", WebView.class);
    target.dis3dauto = finder.findRequiredViewAsType(source, R.id.rl_dis3dauto, "field 'dis3dauto'", RelativeLayout.class);
    target.disprice = finder.findRequiredViewAsType(source, R.id.ll_disprice, "field 'disprice'", LinearLayout.class);
    // selsmall is stored as a plain View, so it is not cast like the other clickable views.
    view = finder.findRequiredView(source, R.id.rl_selsmall, "field 'selsmall' and method 'onClick'");
    target.selsmall = view;
    selsmallView = view;
    // The debouncing listener drops rapid repeat taps before doClick runs, so onClick is not
    // called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pain3d_zuozhuan, "field 'zuozhuan' and method 'onClick'");
    // The view is found once as a plain View, for the listener, then cast with castView to the
    // ImageView type the field needs.
    target.zuozhuan = finder.castView(view, R.id.pain3d_zuozhuan, "field 'zuozhuan'", ImageView.class);
    zuozhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pain3d_youzhuan, "field 'youzhuan' and method 'onClick'");
    target.youzhuan = finder.castView(view, R.id.pain3d_youzhuan, "field 'youzhuan'", ImageView.class);
    youzhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paint_all, "field 'paint_all' and method 'onClick'");
    target.paint_all = finder.castView(view, R.id.paint_all, "field 'paint_all'", TextView.class);
    paintAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_closedissmall, "field 'closedissmall' and method 'onClick'");
    target.closedissmall = finder.castView(view, R.id.tv_closedissmall, "field 'closedissmall'", TextView.class);
    closedissmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.total_prices = finder.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'total_prices'", TextView.class);
    target.dissmall = finder.findRequiredViewAsType(source, R.id.ll_dissmall, "field 'dissmall'", LinearLayout.class);
    target.et_remark = finder.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.selsmallbtn = finder.findRequiredViewAsType(source, R.id.selsmallbtn, "field 'selsmallbtn'", ImageView.class);
    // ll_my_auto, ll_add_auto and btn_next have no field on target; they are bound only for the
    // click handler.
    view = finder.findRequiredView(source, R.id.ll_my_auto, "method 'onClick'");
    llMyAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_auto, "method 'onClick'");
    llAddAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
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
    // A second unbind call fails here because this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivMyAuto = null;
    target.tvAutoName = null;
    target.webVContent = null;
    target.dis3dauto = null;
    target.disprice = null;
    target.selsmall = null;
    target.zuozhuan = null;
    target.youzhuan = null;
    target.paint_all = null;
    target.closedissmall = null;
    target.total_prices = null;
    target.dissmall = null;
    target.et_remark = null;
    target.selsmallbtn = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the activity.
    selsmallView.setOnClickListener(null);
    selsmallView = null;
    zuozhuanView.setOnClickListener(null);
    zuozhuanView = null;
    youzhuanView.setOnClickListener(null);
    youzhuanView = null;
    paintAllView.setOnClickListener(null);
    paintAllView = null;
    closedissmallView.setOnClickListener(null);
    closedissmallView = null;
    llMyAutoView.setOnClickListener(null);
    llMyAutoView = null;
    llAddAutoView.setOnClickListener(null);
    llAddAutoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Cleared last so the guard at the top rejects any later unbind call.
    this.target = null;
  }
}
