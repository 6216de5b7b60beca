/*
 * Connects the views of a MainActivity layout to the activity's fields. It also sends clicks on
 * the four tab containers (home, discover, service, me) to the activity's onClick. The constructor
 * does every lookup at once through the Finder. unbind reverses this: it nulls each field on the
 * activity, detaches the four click listeners and drops the target. The expected order is one
 * bind, then at most one unbind; a second unbind throws.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CustomViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept apart from target.llMainHome because unbind nulls the activity's fields before it removes
   * listeners and still needs this view. The other three ...ClickView fields do the same for their
   * tabs.
   */
  private View llMainHomeClickView;

  private View llMainDiscoverClickView;

  private View llMainServiceClickView;

  private View llMainMeClickView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the Finder throw,
   * and the quoted text names the field in that error. Binding stops at the first failure, so
   * fields after it stay unset.
   */
  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivMainHome = finder.findRequiredViewAsType(source, R.id.iv_main_home, "field 'ivMainHome'", ImageView.class);
    target.tvMainHome = finder.findRequiredViewAsType(source, R.id.tv_main_home, "field 'tvMainHome'", TextView.class);
    View view;
    // The view is fetched untyped first, so that the same instance can be cast into the field and
    // also kept for the listener.
    view = finder.findRequiredView(source, R.id.ll_main_home, "field 'llMainHome' and method 'onClick'");
    target.llMainHome = finder.castView(view, R.id.ll_main_home, "field 'llMainHome'", LinearLayout.class);
    llMainHomeClickView = view;
    // All four tabs route to the same target.onClick, which has to tell them apart by the view it
    // is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMainDiscover = finder.findRequiredViewAsType(source, R.id.iv_main_discover, "field 'ivMainDiscover'", ImageView.class);
    target.tvMainDiscover = finder.findRequiredViewAsType(source, R.id.tv_main_discover, "field 'tvMainDiscover'", TextView.class);
    View view1;
    view1 = finder.findRequiredView(source, R.id.ll_main_discover, "field 'llMainDiscover' and method 'onClick'");
    target.llMainDiscover = finder.castView(view1, R.id.ll_main_discover, "field 'llMainDiscover'", LinearLayout.class);
    llMainDiscoverClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMainService = finder.findRequiredViewAsType(source, R.id.iv_main_service, "field 'ivMainService'", ImageView.class);
    target.tvMainService = finder.findRequiredViewAsType(source, R.id.tv_main_service, "field 'tvMainService'", TextView.class);
    View view2;
    view2 = finder.findRequiredView(source, R.id.ll_main_service, "field 'llMainService' and method 'onClick'");
    target.llMainService = finder.castView(view2, R.id.ll_main_service, "field 'llMainService'", LinearLayout.class);
    llMainServiceClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMainMe = finder.findRequiredViewAsType(source, R.id.iv_main_me, "field 'ivMainMe'", ImageView.class);
    target.tvMainMe = finder.findRequiredViewAsType(source, R.id.tv_main_me, "field 'tvMainMe'", TextView.class);
    View view3;
    view3 = finder.findRequiredView(source, R.id.ll_main_me, "field 'llMainMe' and method 'onClick'");
    // Unlike the other three tabs, this container is cast to RelativeLayout, so the layout must
    // declare ll_main_me as one.
    target.llMainMe = finder.castView(view3, R.id.ll_main_me, "field 'llMainMe'", RelativeLayout.class);
    llMainMeClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpMainContent = finder.findRequiredViewAsType(source, R.id.vp_main_content, "field 'vpMainContent'", CustomViewPager.class);
    target.linearLayout1 = finder.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.activityMain = finder.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", LinearLayout.class);
    target.badgeView = finder.findRequiredViewAsType(source, R.id.badgeView, "field 'badgeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here, before it can touch the already cleared
    // click-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMainHome = null;
    target.tvMainHome = null;
    target.llMainHome = null;
    target.ivMainDiscover = null;
    target.tvMainDiscover = null;
    target.llMainDiscover = null;
    target.ivMainService = null;
    target.tvMainService = null;
    target.llMainService = null;
    target.ivMainMe = null;
    target.tvMainMe = null;
    target.llMainMe = null;
    target.vpMainContent = null;
    target.linearLayout1 = null;
    target.activityMain = null;
    target.badgeView = null;

    // Removing the listeners drops the link from each view to the activity that the anonymous
    // listener objects hold.
    llMainHomeClickView.setOnClickListener(null);
    llMainHomeClickView = null;
    llMainDiscoverClickView.setOnClickListener(null);
    llMainDiscoverClickView = null;
    llMainServiceClickView.setOnClickListener(null);
    llMainServiceClickView = null;
    llMainMeClickView.setOnClickListener(null);
    llMainMeClickView = null;

    this.target = null;
  }
}
