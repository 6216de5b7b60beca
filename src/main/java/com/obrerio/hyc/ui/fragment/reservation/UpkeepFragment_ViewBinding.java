/*
 * Wires the views of an upkeep reservation layout into an UpkeepFragment. The constructor looks up
 * each view by resource id, casts it and stores it in the matching field on the target. Three of
 * those views (the store row, the time row and the upkeep button) also get click listeners that
 * forward to the target's onClick. Calling unbind later nulls every field, detaches those
 * listeners and marks the binding as cleared, so it must follow construction and run at most once.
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
 * The bound on T lets this binding assign fields on UpkeepFragment or any subclass passed as the
 * target.
 */
public class UpkeepFragment_ViewBinding<T extends UpkeepFragment> implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null here is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three view fields keep the clickable views so that unbind can remove their listeners after
   * the target's fields are cleared.
   */
  private View viewRlGhStore;

  private View viewRlTime;

  private View viewBtnUpkeep;

  public UpkeepFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails at bind time here rather than later when
    // the fragment first uses the field; the description string names the field in that failure
    // message.
    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivMoreStore = finder.findRequiredViewAsType(source, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // One lookup serves both the field and the listener, which is why the message names the field
    // and the method together.
    View view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    viewRlGhStore = view;
    // The debouncing base class filters rapid repeat clicks before handing the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view to the same onClick, so that method has to
        // tell the store row, time row and button apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tv5 = finder.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.ivMoreTime = finder.findRequiredViewAsType(source, R.id.iv_more_time, "field 'ivMoreTime'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    viewRlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivName = finder.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", ImageView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivContact = finder.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    target.tv0 = finder.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.ivCarNumber = finder.findRequiredViewAsType(source, R.id.iv_car_number, "field 'ivCarNumber'", ImageView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    // Unlike the two rows, which are cast to RelativeLayout, this clickable view must be a Button.
    view = finder.findRequiredView(source, R.id.btn_upkeep, "field 'btnUpkeep' and method 'onClick'");
    target.btnUpkeep = finder.castView(view, R.id.btn_upkeep, "field 'btnUpkeep'", Button.class);
    viewBtnUpkeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlClientName = finder.findRequiredViewAsType(source, R.id.rl_client_name, "field 'rlClientName'", RelativeLayout.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlCarNumber = finder.findRequiredViewAsType(source, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call instead of silently doing nothing, since the saved views were already
    // nulled.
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
    target.ivCarNumber = null;
    target.tv2 = null;
    target.etCarNumber = null;
    target.btnUpkeep = null;
    target.rlClientName = null;
    target.rlPhone = null;
    target.rlCarNumber = null;
    target.etDesc = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer keep the fragment reachable.
    viewRlGhStore.setOnClickListener(null);
    viewRlGhStore = null;
    viewRlTime.setOnClickListener(null);
    viewRlTime = null;
    viewBtnUpkeep.setOnClickListener(null);
    viewBtnUpkeep = null;

    // Cleared last, after all field and listener cleanup has finished.
    this.target = null;
  }
}
