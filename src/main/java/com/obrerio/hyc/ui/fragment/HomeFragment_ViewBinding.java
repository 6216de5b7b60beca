/*
 * Connects HomeFragment's views to its fields and click handling, and later undoes that. The
 * constructor looks up each view by id in the source and stores eighteen of them in the fragment's
 * fields. It puts a debouncing click listener on fifteen of them, each forwarding to the
 * fragment's single onClick, and keeps those clicked views here. unbind nulls the eighteen fields,
 * removes the fifteen listeners and clears target, so it can run once per binding, after
 * construction.
 */
package com.obrerio.hyc.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled only at the end of unbind; a null value is what makes a
   * second unbind throw.
   */
  protected T target;

  /**
   * These fields keep each view that got a listener, including the three with no fragment field,
   * so unbind can remove the listener without another lookup.
   */
  private View rlLocationClickView;

  private View tvGhStoreClickView;

  private View tvUpkeepClickView;

  private View tvOnlineStoreClickView;

  private View tvQuickPaintClickView;

  private View tvRepairClickView;

  private View tvInsuranceRepairClickView;

  private View tvAskClickView;

  private View tvWebwxClickView;

  private View tvRescueClickView;

  private View tvOtherClickView;

  private View rlLoginClickView;

  private View webwx1ClickView;

  private View webwx2ClickView;

  private View carefreeClickView;

  /**
   * target is final because every anonymous listener below captures it. A missing id or a view of
   * the wrong class makes the lookups throw, so the layout must hold all of these views; the
   * quoted description only ends up in that exception's message.
   */
  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivHomeUnRegister = finder.findRequiredViewAsType(source, R.id.iv_home_un_register, "field 'ivHomeUnRegister'", CircleImageView.class);
    target.tvHomeRegisterHint1 = finder.findRequiredViewAsType(source, R.id.tv_home_register_hint1, "field 'tvHomeRegisterHint1'", TextView.class);
    target.tvHomeRegisterHint2 = finder.findRequiredViewAsType(source, R.id.tv_home_register_hint2, "field 'tvHomeRegisterHint2'", TextView.class);
    target.ivLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    // view is reused for each view that needs both a field and a listener: it is found once, cast
    // into the field, stored for unbind, then given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationClickView = view;
    // DebouncingOnClickListener passes a click on to doClick and drops rapid repeat clicks, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, so onClick has to tell the
        // views apart by the view itself, for example by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gh_store, "field 'tvGhStore' and method 'onClick'");
    target.tvGhStore = finder.castView(view, R.id.tv_gh_store, "field 'tvGhStore'", TextView.class);
    tvGhStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upkeep, "field 'tvUpkeep' and method 'onClick'");
    target.tvUpkeep = finder.castView(view, R.id.tv_upkeep, "field 'tvUpkeep'", TextView.class);
    tvUpkeepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_online_store, "field 'tvOnlineStore' and method 'onClick'");
    target.tvOnlineStore = finder.castView(view, R.id.tv_online_store, "field 'tvOnlineStore'", TextView.class);
    tvOnlineStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quick_paint, "field 'tvQuickPaint' and method 'onClick'");
    target.tvQuickPaint = finder.castView(view, R.id.tv_quick_paint, "field 'tvQuickPaint'", TextView.class);
    tvQuickPaintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repair, "field 'tvRepair' and method 'onClick'");
    target.tvRepair = finder.castView(view, R.id.tv_repair, "field 'tvRepair'", TextView.class);
    tvRepairClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_insurance_repair, "field 'tvInsuranceRepair' and method 'onClick'");
    target.tvInsuranceRepair = finder.castView(view, R.id.tv_insurance_repair, "field 'tvInsuranceRepair'", TextView.class);
    tvInsuranceRepairClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onClick'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    tvAskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_webwx, "field 'tvWebwx' and method 'onClick'");
    target.tvWebwx = finder.castView(view, R.id.tv_webwx, "field 'tvWebwx'", TextView.class);
    tvWebwxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rescue, "field 'tvRescue' and method 'onClick'");
    target.tvRescue = finder.castView(view, R.id.tv_rescue, "field 'tvRescue'", TextView.class);
    tvRescueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onClick'");
    target.tvOther = finder.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_login follows the same find, cast, store and listen steps as the views above; it and
    // rl_location are cast to RelativeLayout, the rest to TextView.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onClick'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    rlLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivTopImage is a field only, so it gets no listener and has no click-view field.
    target.ivTopImage = finder.findRequiredViewAsType(source, R.id.iv_top_image, "field 'ivTopImage'", ImageView.class);
    // From here the views are bound for clicks only: the fragment has no field for them and the
    // description names just the method.
    view = finder.findRequiredView(source, R.id.tv_webwx1, "method 'onClick'");
    webwx1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_webwx2, "method 'onClick'");
    webwx2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_carefree is the last click view; the reference kept in carefreeClickView is what unbind
    // uses to detach its listener.
    view = finder.findRequiredView(source, R.id.tv_carefree, "method 'onClick'");
    carefreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must follow the constructor and be called once. Afterwards the fragment holds no view
   * references, and no view holds a listener from this binding that reaches the fragment.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, since it would otherwise fail on
    // the already-nulled click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same eighteen fields the constructor set, so the fragment keeps no views after
    // unbinding.
    target.ivHomeUnRegister = null;
    target.tvHomeRegisterHint1 = null;
    target.tvHomeRegisterHint2 = null;
    target.ivLocation = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.tvGhStore = null;
    target.tvUpkeep = null;
    target.tvOnlineStore = null;
    target.tvQuickPaint = null;
    target.tvRepair = null;
    target.tvInsuranceRepair = null;
    target.tvAsk = null;
    target.tvWebwx = null;
    target.tvRescue = null;
    target.tvOther = null;
    target.rlLogin = null;
    target.ivTopImage = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // target; clearing only the field would leave the view still calling onClick.
    rlLocationClickView.setOnClickListener(null);
    rlLocationClickView = null;
    tvGhStoreClickView.setOnClickListener(null);
    tvGhStoreClickView = null;
    tvUpkeepClickView.setOnClickListener(null);
    tvUpkeepClickView = null;
    tvOnlineStoreClickView.setOnClickListener(null);
    tvOnlineStoreClickView = null;
    tvQuickPaintClickView.setOnClickListener(null);
    tvQuickPaintClickView = null;
    tvRepairClickView.setOnClickListener(null);
    tvRepairClickView = null;
    tvInsuranceRepairClickView.setOnClickListener(null);
    tvInsuranceRepairClickView = null;
    tvAskClickView.setOnClickListener(null);
    tvAskClickView = null;
    tvWebwxClickView.setOnClickListener(null);
    tvWebwxClickView = null;
    tvRescueClickView.setOnClickListener(null);
    tvRescueClickView = null;
    tvOtherClickView.setOnClickListener(null);
    tvOtherClickView = null;
    rlLoginClickView.setOnClickListener(null);
    rlLoginClickView = null;
    webwx1ClickView.setOnClickListener(null);
    webwx1ClickView = null;
    webwx2ClickView.setOnClickListener(null);
    webwx2ClickView = null;
    carefreeClickView.setOnClickListener(null);
    carefreeClickView = null;

    // Cleared last so that the guard above catches any later call.
    this.target = null;
  }
}
