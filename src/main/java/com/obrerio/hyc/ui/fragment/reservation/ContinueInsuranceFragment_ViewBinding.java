/*
 * Binds a ContinueInsuranceFragment's layout views onto the target's fields and sends clicks from
 * four of them to target.onClick. The constructor looks up each view through the Finder, casts it
 * to the field's type and keeps the four clickable views in private fields. unbind undoes all of
 * this: it nulls every bound field on the target, removes the four listeners and drops the target.
 * The calls must go in that order, construct once and then unbind once, because a second unbind
 * throws.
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
 * T is bounded by ContinueInsuranceFragment, so the same binding also serves subclasses of that
 * fragment that keep these fields.
 */
public class ContinueInsuranceFragment_ViewBinding<T extends ContinueInsuranceFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; unbind treats null here as proof that
   * it has already run.
   */
  protected T target;

  /**
   * Holds the clickable view apart from target.rlGhStore, so unbind can still reach it to detach
   * the listener after the target's fields are nulled.
   */
  private View clickRlGhStore;

  private View clickRlTime;

  private View clickRlCho;

  private View clickBtnUsedcar;

  /**
   * Each description string passed to the Finder names the field, and the method where there is
   * one, so an error for a missing or wrongly typed view points at the member that needed it.
   */
  public ContinueInsuranceFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivMoreStore = finder.findRequiredViewAsType(source, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    View view;
    // A view that backs both a field and a click handler is looked up once here and then cast for
    // the field, rather than being searched for twice.
    view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    clickRlGhStore = view;
    // Every listener forwards the clicked view to the single target.onClick, which has to tell the
    // sources apart by view id. DebouncingOnClickListener drops a click that arrives before the
    // previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tv5 = finder.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.ivMoreTime = finder.findRequiredViewAsType(source, R.id.iv_more_time, "field 'ivMoreTime'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    clickRlTime = view;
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
    target.ivCho = finder.findRequiredViewAsType(source, R.id.iv_cho, "field 'ivCho'", ImageView.class);
    target.tvCho = finder.findRequiredViewAsType(source, R.id.tv_cho, "field 'tvCho'", TextView.class);
    target.ivMoreCho = finder.findRequiredViewAsType(source, R.id.iv_more_cho, "field 'ivMoreCho'", ImageView.class);
    target.tvSelectCho = finder.findRequiredViewAsType(source, R.id.tv_select_cho, "field 'tvSelectCho'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_cho, "field 'rlCho' and method 'onClick'");
    target.rlCho = finder.castView(view, R.id.rl_cho, "field 'rlCho'", RelativeLayout.class);
    clickRlCho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_usedcar, "field 'btnUsedcar' and method 'onClick'");
    target.btnUsedcar = finder.castView(view, R.id.btn_usedcar, "field 'btnUsedcar'", Button.class);
    clickBtnUsedcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vCho is bound as a plain View, so no cast and no type check is made for it.
    target.vCho = finder.findRequiredView(source, R.id.v_cho, "field 'vCho'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already nulled click
    // fields.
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
    target.rlClientName = null;
    target.ivContact = null;
    target.tv0 = null;
    target.etContact = null;
    target.rlPhone = null;
    target.ivCho = null;
    target.tvCho = null;
    target.ivMoreCho = null;
    target.tvSelectCho = null;
    target.rlCho = null;
    target.etDesc = null;
    target.btnUsedcar = null;
    target.vCho = null;

    // The anonymous listeners capture target, so a view that outlives the fragment would keep it
    // reachable until each listener is removed here.
    clickRlGhStore.setOnClickListener(null);
    clickRlGhStore = null;
    clickRlTime.setOnClickListener(null);
    clickRlTime = null;
    clickRlCho.setOnClickListener(null);
    clickRlCho = null;
    clickBtnUsedcar.setOnClickListener(null);
    clickBtnUsedcar = null;

    // Cleared last, so the exception above fires on any later call.
    this.target = null;
  }
}
