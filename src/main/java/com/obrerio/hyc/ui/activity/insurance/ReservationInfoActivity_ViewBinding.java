/*
 * Looks up the views of a ReservationInfoActivity layout by id, stores them in the activity's
 * fields, and wires six of them to the activity's single onClick method. Each clickable view gets
 * a DebouncingOnClickListener whose doClick forwards the tapped view, so onClick must tell the
 * sources apart by the view it receives. The binding keeps its own reference to each clickable
 * view, so unbind can detach the listeners after the activity's fields are nulled. unbind may run
 * once; a second call throws.
 */
package com.obrerio.hyc.ui.activity.insurance;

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

/**
 * Implements Unbinder, so the caller releases both the view references and the click listeners
 * through a single unbind call.
 */
public class ReservationInfoActivity_ViewBinding<T extends ReservationInfoActivity>
    implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already unbound.
   */
  protected T target;

  /**
   * Each of the six Click fields keeps the untyped view that received a listener, apart from the
   * activity's typed field, so unbind can still reach that view after the target's fields are set
   * to null.
   */
  private View rlGhStoreClick;

  private View rlTimeClick;

  private View btnSubmitClick;

  private View llMoreSelectClick;

  private View tvChoClick;

  private View rlChooseClick;

  /**
   * target is final because the anonymous listeners capture it, and they keep calling onClick on
   * this instance until unbind removes them. If a required view is missing or has the wrong class,
   * Butter Knife throws and the remaining lookups and listeners are skipped.
   */
  public ReservationInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAutoLogo = finder.findRequiredViewAsType(source, R.id.iv_auto_logo, "field 'ivAutoLogo'", ImageView.class);
    target.tvAutoName = finder.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.ivStore = finder.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.ivMoreStore = finder.findRequiredViewAsType(source, R.id.iv_more_store, "field 'ivMoreStore'", ImageView.class);
    target.tvStore = finder.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    // Clickable views are fetched as a plain View and cast separately, so the same object can be
    // stored in the typed field and also given a listener; the description names the method as
    // well, so a missing id reports that onClick could not be bound.
    View view = finder.findRequiredView(source, R.id.rl_gh_store, "field 'rlGhStore' and method 'onClick'");
    target.rlGhStore = finder.castView(view, R.id.rl_gh_store, "field 'rlGhStore'", RelativeLayout.class);
    rlGhStoreClick = view;
    // DebouncingOnClickListener passes to doClick only the clicks it does not filter out as rapid
    // repeats, and doClick forwards the clicked view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, so the activity must distinguish
        // rl_gh_store, rl_time, btn_submit, ll_more_select, tv_cho and rl_choose by the view
        // passed as p0.
        target.onClick(p0);
      }
    });
    target.ivTime = finder.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tv5 = finder.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.ivMoreTime = finder.findRequiredViewAsType(source, R.id.iv_more_time, "field 'ivMoreTime'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The local view variable is reused for each clickable view; no listener captures it, so
    // reassigning it leaves the earlier listeners unaffected.
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onClick'");
    target.rlTime = finder.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeClick = view;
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
    target.etCarNumReser = finder.findRequiredViewAsType(source, R.id.et_car_num_reser, "field 'etCarNumReser'", EditText.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // btn_submit is bound as a LinearLayout, not a Button, so the layout element with that id must
    // be a LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", LinearLayout.class);
    btnSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivServerPerson = finder.findRequiredViewAsType(source, R.id.iv_server_person, "field 'ivServerPerson'", ImageView.class);
    target.tvServePerson = finder.findRequiredViewAsType(source, R.id.tv_serve_person, "field 'tvServePerson'", TextView.class);
    target.tvServed = finder.findRequiredViewAsType(source, R.id.tv_served, "field 'tvServed'", TextView.class);
    target.tvLevel = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvServerTrait = finder.findRequiredViewAsType(source, R.id.tv_server_trait, "field 'tvServerTrait'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_more_select, "field 'llMoreSelect' and method 'onClick'");
    target.llMoreSelect = finder.castView(view, R.id.ll_more_select, "field 'llMoreSelect'", LinearLayout.class);
    llMoreSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlName = finder.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlCarNumber = finder.findRequiredViewAsType(source, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    target.ivCho = finder.findRequiredViewAsType(source, R.id.iv_cho, "field 'ivCho'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_cho, "field 'tvCho' and method 'onClick'");
    target.tvCho = finder.castView(view, R.id.tv_cho, "field 'tvCho'", TextView.class);
    tvChoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMoreCho = finder.findRequiredViewAsType(source, R.id.iv_more_cho, "field 'ivMoreCho'", ImageView.class);
    target.tvSelectCho = finder.findRequiredViewAsType(source, R.id.tv_select_cho, "field 'tvSelectCho'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_choose, "field 'rlChoose' and method 'onClick'");
    target.rlChoose = finder.castView(view, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    rlChooseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vPlace and vChoose are looked up without a class argument, so any View type satisfies them.
    target.vPlace = finder.findRequiredView(source, R.id.v_place, "field 'vPlace'");
    target.vChoose = finder.findRequiredView(source, R.id.v_choose, "field 'vChoose'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call sees target already null, since the end of this method clears it, and throws;
    // this also stops the listener removal below from running on the already-nulled Click fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each activity field set by the constructor, including the typed fields of the
    // clickable views, which is why the listener removal below goes through the Click fields.
    target.tbt = null;
    target.tvUserName = null;
    target.ivAutoLogo = null;
    target.tvAutoName = null;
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
    target.etCarNumReser = null;
    target.textView = null;
    target.btnSubmit = null;
    target.ivServerPerson = null;
    target.tvServePerson = null;
    target.tvServed = null;
    target.tvLevel = null;
    target.tvServerTrait = null;
    target.llMoreSelect = null;
    target.rlName = null;
    target.rlPhone = null;
    target.rlCarNumber = null;
    target.ivCho = null;
    target.tvCho = null;
    target.ivMoreCho = null;
    target.tvSelectCho = null;
    target.rlChoose = null;
    target.vPlace = null;
    target.vChoose = null;

    // Removing the listener drops the anonymous listener and the target it captured, so a view
    // that outlives unbind no longer calls onClick on this activity.
    rlGhStoreClick.setOnClickListener(null);
    rlGhStoreClick = null;

    rlTimeClick.setOnClickListener(null);
    rlTimeClick = null;

    btnSubmitClick.setOnClickListener(null);
    btnSubmitClick = null;

    llMoreSelectClick.setOnClickListener(null);
    llMoreSelectClick = null;

    tvChoClick.setOnClickListener(null);
    tvChoClick = null;

    rlChooseClick.setOnClickListener(null);
    rlChooseClick = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
