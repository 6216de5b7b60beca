/*
 * Attaches the views of a RepairFragment layout to the target's fields and sends clicks on three
 * of them to target.onClick. The constructor looks up each view by id from source through the
 * Finder, then casts it to the field's type. The three clickable views are also kept in private
 * fields, so that unbind can later detach their listeners. unbind clears every field it set and
 * may run only once per binding.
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
 * Holding target as T lets a subclass of RepairFragment be bound; the reference is kept until
 * unbind sets it back to null.
 */
public class RepairFragment_ViewBinding<T extends RepairFragment> implements Unbinder {
  protected T target;

  /**
   * The rl_gh_store view, kept only so unbind can remove its click listener.
   */
  private View view2131297410;

  /**
   * The rl_time view, kept so unbind can remove its click listener.
   */
  private View view2131297452;

  /**
   * The btn_reservation view, kept so unbind can remove its click listener.
   */
  private View view2131296428;

  /**
   * Each lookup is required, and its description string names the field, and the method where
   * there is one, so a failed lookup can say which binding broke.
   */
  public RepairFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivMoreStore = finder.findRequiredViewAsType(source, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // Looking up and casting in two steps keeps the plain View, which is needed both for the typed
    // field and for attaching the listener.
    view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    view2131297410 = view;
    // A debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that target.onClick can branch on its id; all three
        // listeners share that one method.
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
    target.ivCarNumber = finder.findRequiredViewAsType(source, R.id.iv_car_number, "field 'ivCarNumber'", ImageView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etCarNumber = finder.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_reservation, "field 'btnReservation' and method 'onClick'");
    target.btnReservation = finder.castView(view, R.id.btn_reservation, "field 'btnReservation'", Button.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the target no longer holds the views.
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
    target.btnReservation = null;
    target.etDesc = null;

    // Each anonymous listener holds target, so removing the listeners breaks the link from the
    // views back to the fragment.
    view2131297410.setOnClickListener(null);
    view2131297410 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
