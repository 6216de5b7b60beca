/*
 * Binds the views of a buy-car form layout to fields on a BuyCarFragment and routes clicks on four
 * of them to the fragment's onClick. The constructor looks up every view by id through the given
 * Finder and assigns it to the target, keeping the four clickable views in private fields. unbind
 * reverses this by nulling the target's view fields, detaching the click listeners and then
 * dropping the target. The constructor must run first, and unbind works once only.
 */
package com.obrerio.hyc.ui.fragment.reservation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

/**
 * The type bound lets the same binding fill a BuyCarFragment or any subclass of it.
 */
public class BuyCarFragment_ViewBinding<T extends BuyCarFragment> implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * This field and the three below keep the views that received click listeners so unbind can
   * remove those listeners later.
   */
  private View view2131297410;

  private View view2131297452;

  private View view2131297426;

  private View view2131296409;

  /**
   * Each findRequired call fails if the id is missing from source; the description string names
   * the field so the error points at it.
   */
  public BuyCarFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivMoreStore = finder.findRequiredViewAsType(source, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // Fetched as a plain View and cast separately because the same view is both stored on the
    // target and given a listener; the description names both uses.
    view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    view2131297410 = view;
    // The debouncing listener drops rapid repeat taps, so one tap on this row leads to one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick with the clicked view, so onClick has to
        // tell the views apart, for example by id.
        target.onClick(p0);
      }
    });
    target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tv5 = finder.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.ivMoreTime = finder.findRequiredViewAsType(source, R.id.iv_more_time, "field 'ivMoreTime'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivName = finder.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlClientName = finder.findRequiredViewAsType(source, R.id.rl_client_name, "field 'rlClientName'", RelativeLayout.class);
    target.ivContact = finder.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    target.tv0 = finder.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.ivPayWay = finder.findRequiredViewAsType(source, R.id.iv_pay_way, "field 'ivPayWay'", ImageView.class);
    target.ivMorePayWay = finder.findRequiredViewAsType(source, R.id.iv_more_pay_way, "field 'ivMorePayWay'", ImageView.class);
    target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_pay_way, "field 'rlPayWay' and method 'onClick'");
    target.rlPayWay = finder.castView(view, R.id.rl_pay_way, "field 'rlPayWay'", RelativeLayout.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buycar, "field 'btnBuycar' and method 'onClick'");
    target.btnBuycar = finder.castView(view, R.id.btn_buycar, "field 'btnBuycar'", Button.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.vPayWay = finder.findRequiredView(source, R.id.v_pay_way, "field 'vPayWay'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from holding views of this layout after unbind.
    target.ivStore = null;
    target.tv4 = null;
    target.ivMoreStore = null;
    target.tvStore = null;
    target.rlGhStore = null;
    target.ivTime = null;
    target.tv5 = null;
    target.ivMoreTime = null;
    target.tvTime = null;
    target.rlTime = null;
    target.ivName = null;
    target.tv1 = null;
    target.etName = null;
    target.rlClientName = null;
    target.ivContact = null;
    target.tv0 = null;
    target.etContact = null;
    target.rlPhone = null;
    target.ivPayWay = null;
    target.ivMorePayWay = null;
    target.tvPayWay = null;
    target.rlPayWay = null;
    target.btnBuycar = null;
    target.etDesc = null;
    target.vPayWay = null;

    // Listeners are detached before the references are dropped; otherwise the views would keep
    // listeners that still reference the target.
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;

    // Cleared last, so any later unbind call fails the check above.
    this.target = null;
  }
}
