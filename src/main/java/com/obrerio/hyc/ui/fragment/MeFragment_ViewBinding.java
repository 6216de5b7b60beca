/*
 * MeFragment_ViewBinding looks up every view a MeFragment needs from its layout through
 * ButterKnife's Finder, stores each one in the fragment's fields, and attaches a debouncing click
 * listener to twenty of them that forwards to the fragment's single onClick. The constructor does
 * all the binding at once, and the clickable views are also kept in private fields because the
 * fragment does not hold a field for every one of them. unbind reverses the work: it nulls the
 * fragment's fields, detaches the listeners and drops its own target. After that the object is
 * spent, and a second unbind throws.
 */
package com.obrerio.hyc.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;

/**
 * T is bound to MeFragment or a subclass, so a subclass can reuse this binding for the fields it
 * inherits.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind treats null here as "already cleared".
   */
  protected T target;

  /**
   * Each private *View field holds a clickable view only so unbind can remove its listener later.
   * There is one per listener set in the constructor, twenty in all.
   */
  private View buEditView;

  private View buDailySignView;

  private View tvPointsView;

  private View rlCheckCarlistView;

  private View rlOrderserverView;

  private View rlOtherserverView;

  private View rlShopstoreView;

  private View rlMaintenanceView;

  private View rlFavorableView;

  private View rlSafehistoryView;

  private View rlContinuesarehistoryView;

  private View rlEvaluateView;

  private View rlCollectView;

  private View rlMailboxView;

  private View btnLogoutView;

  private View rlReferrerView;

  private View notRateTextView;

  private View ratedTextView;

  private View allRateTextView;

  /**
   * The card-activation row exists only here, because the fragment has no field for it and it is
   * bound for its click alone.
   */
  private View rlCardActivateView;

  /**
   * target is final because every anonymous listener below captures it. If any ID is missing from
   * source, or a view has the wrong type, ButterKnife throws partway through and the fields
   * assigned before that point stay set.
   */
  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused scratch reference for each clickable view in turn.
    View view;
    // Views that are not clickable use the one-step lookup and cast, with no listener and no
    // private copy. The quoted string only feeds the error message when the lookup or cast fails.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.userImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", CircleImageView.class);
    // Clickable views take two steps: the raw View is fetched once, cast for the fragment's field,
    // and then reused for the listener and the private field.
    view = finder.findRequiredView(source, R.id.bu_edit, "field 'buEdit' and method 'onClick'");
    target.buEdit = finder.castView(view, R.id.bu_edit, "field 'buEdit'", Button.class);
    // Saved before the listener is attached so unbind can find this exact view again.
    buEditView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, and that view is the only thing that
        // tells onClick which of the twenty sources fired.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bu_daily_sign, "field 'buDailySign' and method 'onClick'");
    target.buDailySign = finder.castView(view, R.id.bu_daily_sign, "field 'buDailySign'", Button.class);
    buDailySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tvPoints' and method 'onClick'");
    target.tvPoints = finder.castView(view, R.id.tv_points, "field 'tvPoints'", TextView.class);
    tvPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listMecar = finder.findRequiredViewAsType(source, R.id.list_mecar, "field 'listMecar'", MyListView.class);
    target.tvList = finder.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_check_carlist, "field 'rlCheckCarlist' and method 'onClick'");
    target.rlCheckCarlist = finder.castView(view, R.id.rl_check_carlist, "field 'rlCheckCarlist'", RelativeLayout.class);
    rlCheckCarlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_orderserver, "field 'rlOrderserver' and method 'onClick'");
    target.rlOrderserver = finder.castView(view, R.id.rl_orderserver, "field 'rlOrderserver'", RelativeLayout.class);
    rlOrderserverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_otherserver, "field 'rlOtherserver' and method 'onClick'");
    target.rlOtherserver = finder.castView(view, R.id.rl_otherserver, "field 'rlOtherserver'", RelativeLayout.class);
    rlOtherserverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopstore, "field 'rlShopstore' and method 'onClick'");
    target.rlShopstore = finder.castView(view, R.id.rl_shopstore, "field 'rlShopstore'", RelativeLayout.class);
    rlShopstoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_maintenance, "field 'rlMaintenance' and method 'onClick'");
    target.rlMaintenance = finder.castView(view, R.id.rl_maintenance, "field 'rlMaintenance'", RelativeLayout.class);
    rlMaintenanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_favorable, "field 'rlFavorable' and method 'onClick'");
    target.rlFavorable = finder.castView(view, R.id.rl_favorable, "field 'rlFavorable'", RelativeLayout.class);
    rlFavorableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_safehistory, "field 'rlSafehistory' and method 'onClick'");
    target.rlSafehistory = finder.castView(view, R.id.rl_safehistory, "field 'rlSafehistory'", RelativeLayout.class);
    rlSafehistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_continuesarehistory, "field 'rlContinuesarehistory' and method 'onClick'");
    target.rlContinuesarehistory = finder.castView(view, R.id.rl_continuesarehistory, "field 'rlContinuesarehistory'", RelativeLayout.class);
    rlContinuesarehistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onClick'");
    target.rlEvaluate = finder.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
    rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mailbox, "field 'rlMailbox' and method 'onClick'");
    // rlMailbox is stored as a plain View with no castView, so the fragment's field takes any View
    // type.
    target.rlMailbox = view;
    rlMailboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_referrer, "field 'rlReferrer' and method 'onClick'");
    target.rlReferrer = finder.castView(view, R.id.rl_referrer, "field 'rlReferrer'", RelativeLayout.class);
    rlReferrerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notRate, "field 'notRateText' and method 'onClick'");
    // The three rating views are also stored uncast, as plain Views.
    target.notRateText = view;
    notRateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rated, "field 'ratedText' and method 'onClick'");
    target.ratedText = view;
    ratedTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allRate, "field 'allRateText' and method 'onClick'");
    target.allRateText = view;
    allRateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badge views are bound without listeners, so unbind only has to null them.
    target.badgeView = finder.findRequiredViewAsType(source, R.id.badgeView, "field 'badgeView'", ImageView.class);
    target.readedBadge = finder.findRequiredViewAsType(source, R.id.readedBadge, "field 'readedBadge'", TextView.class);
    target.unReadBadge = finder.findRequiredViewAsType(source, R.id.unReadBadge, "field 'unReadBadge'", TextView.class);
    // Method-only binding: the view is found and given a listener, but nothing is written into the
    // fragment.
    view = finder.findRequiredView(source, R.id.rl_card_activate, "method 'onClick'");
    rlCardActivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once, after the view hierarchy is no longer needed. The order is
   * fragment fields first, then listeners, then the target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared only at the end of a successful unbind, so this check turns a second
    // call into an exception rather than null dereferences.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the fragment outlive its views without keeping the
    // old hierarchy reachable.
    target.tbt = null;
    target.userImage = null;
    target.buEdit = null;
    target.buDailySign = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvPoints = null;
    target.listMecar = null;
    target.tvList = null;
    target.rlCheckCarlist = null;
    target.rlOrderserver = null;
    target.rlOtherserver = null;
    target.rlShopstore = null;
    target.rlMaintenance = null;
    target.rlFavorable = null;
    target.rlSafehistory = null;
    target.rlContinuesarehistory = null;
    target.rlEvaluate = null;
    target.rlCollect = null;
    target.rlMailbox = null;
    target.btnLogout = null;
    target.rlReferrer = null;
    target.notRateText = null;
    target.ratedText = null;
    target.allRateText = null;
    target.badgeView = null;
    target.readedBadge = null;
    target.unReadBadge = null;

    // Detaching each listener breaks the link from the view to the anonymous listener, and through
    // it to the captured target. The private reference is then dropped.
    buEditView.setOnClickListener(null);
    buEditView = null;
    buDailySignView.setOnClickListener(null);
    buDailySignView = null;
    tvPointsView.setOnClickListener(null);
    tvPointsView = null;
    rlCheckCarlistView.setOnClickListener(null);
    rlCheckCarlistView = null;
    rlOrderserverView.setOnClickListener(null);
    rlOrderserverView = null;
    rlOtherserverView.setOnClickListener(null);
    rlOtherserverView = null;
    rlShopstoreView.setOnClickListener(null);
    rlShopstoreView = null;
    rlMaintenanceView.setOnClickListener(null);
    rlMaintenanceView = null;
    rlFavorableView.setOnClickListener(null);
    rlFavorableView = null;
    rlSafehistoryView.setOnClickListener(null);
    rlSafehistoryView = null;
    rlContinuesarehistoryView.setOnClickListener(null);
    rlContinuesarehistoryView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    rlMailboxView.setOnClickListener(null);
    rlMailboxView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlReferrerView.setOnClickListener(null);
    rlReferrerView = null;
    notRateTextView.setOnClickListener(null);
    notRateTextView = null;
    ratedTextView.setOnClickListener(null);
    ratedTextView = null;
    allRateTextView.setOnClickListener(null);
    allRateTextView = null;
    rlCardActivateView.setOnClickListener(null);
    rlCardActivateView = null;

    // Cleared last, so the guard at the top fires on any later call.
    this.target = null;
  }
}
