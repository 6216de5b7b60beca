/*
 * Wires the views of ReservationActivity's layout into that activity's fields and routes clicks on
 * six of them to its onClick method, then undoes all of it on request. The constructor looks up
 * every view in source through the Finder, casts each to its field's type, and keeps its own
 * reference to each clickable view. unbind later nulls the activity's fields, detaches the six
 * listeners through those kept references and drops the target. It must run only after
 * construction, and a second call throws.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.PopEditText;
import com.obrerio.hyc.view.TextViewDel;
import com.obrerio.hyc.view.TopBarTitle;

public class ReservationActivity_ViewBinding<T extends ReservationActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the five below hold the clickable views whose listeners are set in the
   * constructor. unbind needs them to call setOnClickListener(null), because by then the
   * activity's own fields have already been nulled.
   */
  private View view2131296416;

  private View view2131296435;

  private View view2131296428;

  private View view2131297410;

  private View view2131297427;

  private View view2131297452;

  /**
   * Every lookup is required. If source lacks an id, or the view found there is not of the
   * requested class, the Finder call fails, and its string argument names the field in the error,
   * plus the method when a click is bound. The target parameter is final so the anonymous
   * listeners can capture it.
   */
  public ReservationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each clickable view, since each one is needed both for the cast
    // into the field and for attaching the listener.
    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAutoLogo = finder.findRequiredViewAsType(source, R.id.iv_auto_logo, "field 'ivAutoLogo'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.tvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gvTime = finder.findRequiredViewAsType(source, R.id.gv_time, "field 'gvTime'", MyGridView.class);
    target.ivCounselor = finder.findRequiredViewAsType(source, R.id.iv_counselor, "field 'ivCounselor'", ImageView.class);
    target.tvCounselorName = finder.findRequiredViewAsType(source, R.id.tv_counselor_name, "field 'tvCounselorName'", TextView.class);
    target.tvOrderQuantity = finder.findRequiredViewAsType(source, R.id.tv_order_quantity, "field 'tvOrderQuantity'", TextView.class);
    target.tvCounselorLevel = finder.findRequiredViewAsType(source, R.id.tv_counselor_level, "field 'tvCounselorLevel'", TextView.class);
    // Clickable views are bound in three steps: an untyped lookup, a cast into the typed field,
    // and storing the same view in a private field before the listener is attached. The other five
    // clickable views below follow the same pattern.
    view = finder.findRequiredView(source, R.id.btn_counselor_more, "field 'btnCounselorMore' and method 'onClick'");
    target.btnCounselorMore = finder.castView(view, R.id.btn_counselor_more, "field 'btnCounselorMore'", Button.class);
    view2131296416 = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled
    // and clicking re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same target.onClick and pass the clicked view, so the
        // activity can tell them apart by id.
        target.onClick(clicked);
      }
    });
    target.ivTechnician = finder.findRequiredViewAsType(source, R.id.iv_technician, "field 'ivTechnician'", ImageView.class);
    target.tvTechnicianName = finder.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", TextView.class);
    target.tvTechnicianYears = finder.findRequiredViewAsType(source, R.id.tv_technician_years, "field 'tvTechnicianYears'", TextView.class);
    target.tvTechnicianLevel = finder.findRequiredViewAsType(source, R.id.tv_technician_level, "field 'tvTechnicianLevel'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_technician_more, "field 'btnTechnicianMore' and method 'onClick'");
    target.btnTechnicianMore = finder.castView(view, R.id.btn_technician_more, "field 'btnTechnicianMore'", Button.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTotalPrices = finder.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextViewDel.class);
    target.tvRelPeice = finder.findRequiredViewAsType(source, R.id.tv_rel_peice, "field 'tvRelPeice'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onClick'");
    target.btnReservation = finder.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    view2131297410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_payment, "field 'rlPayment' and method 'onClick'");
    target.rlPayment = finder.castView(view, R.id.rl_payment, "field 'rlPayment'", RelativeLayout.class);
    view2131297427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.llCounselor = finder.findRequiredViewAsType(source, R.id.ll_counselor, "field 'llCounselor'", LinearLayout.class);
    target.llTechnician = finder.findRequiredViewAsType(source, R.id.ll_technician, "field 'llTechnician'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvPriceDes = finder.findRequiredViewAsType(source, R.id.tv_price_des, "field 'tvPriceDes'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id. The
    // same holds for periodReduceView, usePointsView, getPointsView and ckTackCarView.
    target.payWayReduceView = finder.findRequiredView(source, R.id.payWayReduceView, "field 'payWayReduceView'");
    target.tvPayWayReduce = finder.findRequiredViewAsType(source, R.id.tv_pay_way_reduce, "field 'tvPayWayReduce'", TextView.class);
    target.periodReduceView = finder.findRequiredView(source, R.id.periodReduceView, "field 'periodReduceView'");
    target.tvPeriodReduce = finder.findRequiredViewAsType(source, R.id.tv_period_reduce, "field 'tvPeriodReduce'", TextView.class);
    target.usePointsView = finder.findRequiredView(source, R.id.usePointsView, "field 'usePointsView'");
    target.tvUserPoints = finder.findRequiredViewAsType(source, R.id.tv_user_points, "field 'tvUserPoints'", TextView.class);
    target.tvUsePointsTips = finder.findRequiredViewAsType(source, R.id.tv_use_points_tips, "field 'tvUsePointsTips'", TextView.class);
    target.ivReduce = finder.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", PopEditText.class);
    target.ivIncrease = finder.findRequiredViewAsType(source, R.id.iv_increase, "field 'ivIncrease'", ImageView.class);
    target.tvPointsReduce = finder.findRequiredViewAsType(source, R.id.tv_points_reduce, "field 'tvPointsReduce'", TextView.class);
    target.getPointsView = finder.findRequiredView(source, R.id.getPointsView, "field 'getPointsView'");
    target.tvGetPoints = finder.findRequiredViewAsType(source, R.id.tv_get_points, "field 'tvGetPoints'", TextView.class);
    // The field name and the id do not match: ckTackCarView is filled from rl_c2_tacke_car_view,
    // and the error text for a missing view names the field, not the id.
    target.ckTackCarView = finder.findRequiredView(source, R.id.rl_c2_tacke_car_view, "field 'ckTackCarView'");
    target.ckServer = finder.findRequiredViewAsType(source, R.id.ck_server, "field 'ckServer'", CheckBox.class);
  }

  /**
   * Releases everything the constructor set up so the activity no longer holds these views. It may
   * be called at most once.
   */
  @Override
  public void unbind() {
    // Read into a local first, so the null check and all the field clears work on the same
    // reference before this.target is cleared at the end.
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After these clears, any access from the activity to one of these views gets null rather than
    // a stale view.
    target.tbt = null;
    target.tvUserName = null;
    target.ivAutoLogo = null;
    target.tvAutoName = null;
    target.etContact = null;
    target.etCarNumber = null;
    target.tvPayWay = null;
    target.tvStore = null;
    target.tvTime = null;
    target.gvTime = null;
    target.ivCounselor = null;
    target.tvCounselorName = null;
    target.tvOrderQuantity = null;
    target.tvCounselorLevel = null;
    target.btnCounselorMore = null;
    target.ivTechnician = null;
    target.tvTechnicianName = null;
    target.tvTechnicianYears = null;
    target.tvTechnicianLevel = null;
    target.btnTechnicianMore = null;
    target.tvTotalPrices = null;
    target.tvRelPeice = null;
    target.btnReservation = null;
    target.rlGhStore = null;
    target.rlPayment = null;
    target.etName = null;
    target.ivTime = null;
    target.llCounselor = null;
    target.llTechnician = null;
    target.rlTime = null;
    target.tvPriceDes = null;
    target.payWayReduceView = null;
    target.tvPayWayReduce = null;
    target.periodReduceView = null;
    target.tvPeriodReduce = null;
    target.usePointsView = null;
    target.tvUserPoints = null;
    target.tvUsePointsTips = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivIncrease = null;
    target.tvPointsReduce = null;
    target.getPointsView = null;
    target.tvGetPoints = null;
    target.ckTackCarView = null;
    target.ckServer = null;

    // Listeners are detached through the private copies, since the activity's fields were cleared
    // above. Each anonymous listener captured target, so leaving one attached would keep the
    // activity reachable from its view.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;

    // Marks this binding as spent, which is the state the check at the top of unbind looks for.
    this.target = null;
  }
}
