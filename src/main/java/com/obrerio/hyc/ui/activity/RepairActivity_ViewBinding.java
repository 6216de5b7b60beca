/*
 * Connects RepairActivity's eleven annotated fields to their layout views. Clicks on the car row,
 * the add-car row and the booking button all go to the activity's single onClick, which tells them
 * apart by view id. Every lookup is required, so a missing or wrongly typed view fails while the
 * binding is built. unbind clears every field, detaches the three listeners and can run only once;
 * a second call throws IllegalStateException.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TextViewDel;
import com.obrerio.hyc.view.TopBarTitle;

public class RepairActivity_ViewBinding<T extends RepairActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are kept here so unbind can detach them after the activity's fields are
   * nulled.
   */
  private View llMyAutoView;

  private View llAddAutoView;

  private View btnRepairView;

  public RepairActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivMyAuto = finder.findRequiredViewAsType(source, R.id.iv_my_auto, "field 'ivMyAuto'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    View view;
    // Clickable views use findRequiredView and then castView, so the same View is both stored on
    // the activity and given a listener.
    view = finder.findRequiredView(source, R.id.ll_my_auto, "field 'llMyAuto' and method 'onClick'");
    target.llMyAuto = finder.castView(view, R.id.ll_my_auto, "field 'llMyAuto'", LinearLayout.class);
    llMyAutoView = view;
    // The debouncing listener keeps quick repeat taps from all reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_auto, "field 'llAddAuto' and method 'onClick'");
    target.llAddAuto = finder.castView(view, R.id.ll_add_auto, "field 'llAddAuto'", LinearLayout.class);
    llAddAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in a single call.
    target.elvRepair = finder.findRequiredViewAsType(source, R.id.elv_repair, "field 'elvRepair'", MyExpandableListView.class);
    target.tvTotalPrices = finder.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tvTotalPrices'", TextViewDel.class);
    target.tvRelPeice = finder.findRequiredViewAsType(source, R.id.tv_rel_peice, "field 'tvRelPeice'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_repair, "field 'btnRepair' and method 'onClick'");
    target.btnRepair = finder.castView(view, R.id.btn_repair, "field 'btnRepair'", Button.class);
    btnRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPriceDes = finder.findRequiredViewAsType(source, R.id.tv_price_des, "field 'tvPriceDes'", TextView.class);
    target.tvPrices = finder.findRequiredViewAsType(source, R.id.tv_prices, "field 'tvPrices'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already undone, which is why target is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivMyAuto = null;
    target.tvAutoName = null;
    target.llMyAuto = null;
    target.llAddAuto = null;
    target.elvRepair = null;
    target.tvTotalPrices = null;
    target.tvRelPeice = null;
    target.btnRepair = null;
    target.tvPriceDes = null;
    target.tvPrices = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    llMyAutoView.setOnClickListener(null);
    llMyAutoView = null;
    llAddAutoView.setOnClickListener(null);
    llAddAutoView = null;
    btnRepairView.setOnClickListener(null);
    btnRepairView = null;

    this.target = null;
  }
}
