/*
 * Connects a fragment's fields to the views of its layout and routes six clickable views to one
 * handler. The constructor looks up each view by resource id in source, casts it to the field's
 * type and stores it on target. Six of the views also get a click listener that forwards to
 * target.onClick, passing the tapped view so the handler can tell them apart. Those six views are
 * kept in private fields so that unbind can detach their listeners. unbind must come after the
 * constructor and only once: it clears every field the constructor set and then drops target.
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

public class UsedCarFragment_ViewBinding<T extends UsedCarFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one view that received a click listener, kept only so unbind
   * can reset that listener to null. They are assigned in the constructor in the same order as
   * they are declared here.
   */
  private View view2131297410;

  private View view2131297452;

  private View view2131297464;

  private View view2131297467;

  private View view2131297430;

  private View view2131296438;

  public UsedCarFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once untyped, then
    // cast for the field and kept for unbind.
    View view;
    // A required lookup fails at once if the id is not found in source, and the quoted text names
    // the field in the error. A layout edit that drops an id therefore breaks here, at bind time,
    // rather than at the view's first use.
    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivMoreStore = finder.findRequiredViewAsType(source, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    view2131297410 = view;
    // A debouncing listener keeps rapid repeated taps from reaching onClick more than once at a
    // time. All six listeners call the same target.onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivName = finder.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivContact = finder.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    target.tv0 = finder.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.tvBuy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view = finder.findRequiredView(source, R.id.rv_buy, "field 'rvBuy' and method 'onClick'");
    target.rvBuy = finder.castView(view, R.id.rv_buy, "field 'rvBuy'", RelativeLayout.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSell = finder.findRequiredViewAsType(source, R.id.tv_sell, "field 'tvSell'", TextView.class);
    view = finder.findRequiredView(source, R.id.rv_sell, "field 'rvSell' and method 'onClick'");
    target.rvSell = finder.castView(view, R.id.rv_sell, "field 'rvSell'", RelativeLayout.class);
    view2131297467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPrice = finder.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivMorePrice = finder.findRequiredViewAsType(source, R.id.iv_more_price, "field 'ivMorePrice'", ImageView.class);
    target.tvSelectPrice = finder.findRequiredViewAsType(source, R.id.tv_select_price, "field 'tvSelectPrice'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onClick'");
    target.rlPrice = finder.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_usedcar, "field 'btnUsedcar' and method 'onClick'");
    target.btnUsedcar = finder.castView(view, R.id.btn_usedcar, "field 'btnUsedcar'", Button.class);
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivBuy = finder.findRequiredViewAsType(source, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
    target.ivSell = finder.findRequiredViewAsType(source, R.id.iv_sell, "field 'ivSell'", ImageView.class);
    // These two RelativeLayouts are bound without listeners, unlike the other RelativeLayouts, and
    // are only held as fields.
    target.rlClientName = finder.findRequiredViewAsType(source, R.id.rl_client_name, "field 'rlClientName'", RelativeLayout.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    // vPrice is bound as a plain View with no cast, so any view type in the layout is accepted.
    target.vPrice = finder.findRequiredView(source, R.id.v_price, "field 'vPrice'");
  }

  @Override
  public void unbind() {
    // Copied to a local first so the check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.ivContact = null;
    target.tv0 = null;
    target.etContact = null;
    target.tvBuy = null;
    target.rvBuy = null;
    target.tvSell = null;
    target.rvSell = null;
    target.ivPrice = null;
    target.tvPrice = null;
    target.ivMorePrice = null;
    target.tvSelectPrice = null;
    target.rlPrice = null;
    target.btnUsedcar = null;
    target.ivBuy = null;
    target.ivSell = null;
    target.rlClientName = null;
    target.rlPhone = null;
    target.etDesc = null;
    target.vPrice = null;

    // Listeners are removed from the views themselves, because the views can outlive this binding
    // and would otherwise keep the anonymous listeners, and through them target, reachable.
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297467.setOnClickListener(null);
    view2131297467 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;

    // Cleared last, since this is the value the check above reads.
    this.target = null;
  }
}
