/*
 * Binds the views of an OtherFragment layout into the fragment's fields, wires three clickable
 * views to its onClick, and undoes both in unbind. The constructor looks up each view by id in
 * source through the Finder and casts it to the field's type. The three click targets are also
 * kept in private fields, so unbind can still reach them after the fragment's fields are cleared.
 * unbind works once only, because it ends by dropping the target.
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
 * T is bounded by OtherFragment so each assignment below can write its view fields and call its
 * onClick directly; target stays non-null from construction until unbind.
 */
public class OtherFragment_ViewBinding<T extends OtherFragment> implements Unbinder {
  protected T target;

  /**
   * Kept views of the three click targets, so unbind can detach their listeners after the matching
   * fragment fields have been nulled.
   */
  private View rlGhStoreViewRef;

  private View rlTimeViewRef;

  private View btnUsedcarViewRef;

  public OtherFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is not in
    // source, so a layout lacking any of these ids stops binding at that view.
    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivMoreStore = finder.findRequiredViewAsType(source, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // Click targets are found as plain views first and then cast, so one view object is both
    // stored in the field and given the listener.
    view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    rlGhStoreViewRef = view;
    // The debouncing listener drops rapid repeat taps and passes the view to the fragment's
    // onClick, which tells the three targets apart by id.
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
    rlTimeViewRef = view;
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
    target.ivCarNumber = finder.findRequiredViewAsType(source, R.id.iv_car_number, "field 'ivCarNumber'", ImageView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_usedcar, "field 'btnUsedcar' and method 'onClick'");
    target.btnUsedcar = finder.castView(view, R.id.btn_usedcar, "field 'btnUsedcar'", Button.class);
    btnUsedcarViewRef = view;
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
    // A second call finds target null and throws, so each binding can be released once only.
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
    target.ivCarNumber = null;
    target.tv2 = null;
    target.etCarNumber = null;
    target.etDesc = null;
    target.btnUsedcar = null;

    // Listeners are cleared through the kept references, since the fragment fields that pointed at
    // these views were set to null above.
    rlGhStoreViewRef.setOnClickListener(null);
    rlGhStoreViewRef = null;
    rlTimeViewRef.setOnClickListener(null);
    rlTimeViewRef = null;
    btnUsedcarViewRef.setOnClickListener(null);
    btnUsedcarViewRef = null;

    this.target = null;
  }
}
