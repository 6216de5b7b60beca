/*
 * Connects FastUpkeepActivity's @BindView fields to the views in its layout and sends clicks on
 * the four clickable rows to the activity's onClick(View). The constructor looks up each view by
 * id and fails if one is missing or has the wrong type. It keeps the clickable views so that
 * unbind can detach their listeners. unbind then clears every field and can run only once.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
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

public class FastUpkeepActivity_ViewBinding<T extends FastUpkeepActivity> implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings are already cleared.
   */
  protected T target;

  /**
   * This and the next three view fields are kept only so unbind can remove the click listener from
   * each clickable row.
   */
  private View llMyAutoView;

  private View llAddAutoView;

  private View rlBuyTimeView;

  private View llGoUpkeepView;

  public FastUpkeepActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivMyAuto = finder.findRequiredViewAsType(source, R.id.iv_my_auto, "field 'ivMyAuto'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ll_my_auto, "field 'llMyAuto' and method 'onClick'");
    target.llMyAuto = finder.castView(view, R.id.ll_my_auto, "field 'llMyAuto'", LinearLayout.class);
    llMyAutoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and passes the clicked view on, so the
    // activity's switch can tell the rows apart by id.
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
    target.tvMileage = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.etMileage = finder.findRequiredViewAsType(source, R.id.et_mileage, "field 'etMileage'", EditText.class);
    target.tvBuyTime = finder.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_buy_time, "field 'rlBuyTime' and method 'onClick'");
    target.rlBuyTime = finder.castView(view, R.id.rl_buy_time, "field 'rlBuyTime'", RelativeLayout.class);
    rlBuyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_go_upkeep, "field 'llGoUpkeep' and method 'onClick'");
    target.llGoUpkeep = finder.castView(view, R.id.ll_go_upkeep, "field 'llGoUpkeep'", LinearLayout.class);
    llGoUpkeepView = view;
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
    // A second call to unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivMyAuto = null;
    target.tvAutoName = null;
    target.llMyAuto = null;
    target.llAddAuto = null;
    target.tvMileage = null;
    target.etMileage = null;
    target.tvBuyTime = null;
    target.rlBuyTime = null;
    target.llGoUpkeep = null;

    // Listeners are detached so the rows no longer call into an activity whose bindings were
    // released.
    llMyAutoView.setOnClickListener(null);
    llMyAutoView = null;
    llAddAutoView.setOnClickListener(null);
    llAddAutoView = null;
    rlBuyTimeView.setOnClickListener(null);
    rlBuyTimeView = null;
    llGoUpkeepView.setOnClickListener(null);
    llGoUpkeepView = null;

    this.target = null;
  }
}
