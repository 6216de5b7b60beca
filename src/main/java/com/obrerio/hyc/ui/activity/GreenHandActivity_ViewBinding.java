/*
 * Connects GreenHandActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's fields and attaches debounced click listeners that call back into the
 * activity; unbind reverses that work. The four clickable views are also kept here so their
 * listeners can be removed later, and target holds the activity until unbind clears it.
 */
package com.obrerio.hyc.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class GreenHandActivity_ViewBinding<T extends GreenHandActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind call is detected.
   */
  protected T target;

  private View ivGreenhandView;

  private View tvUseGreenhandView;

  private View tvRegisterView;

  private View tvSkipView;

  public GreenHandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when the id is absent, so a
    // layout without this view stops binding.
    view = finder.findRequiredView(source, R.id.iv_greenhand, "field 'ivGreenhand' and method 'onClick'");
    target.ivGreenhand = finder.castView(view, R.id.iv_greenhand, "field 'ivGreenhand'", ImageView.class);
    ivGreenhandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The image is routed to the no-argument onClick that advances the tutorial, while the
        // three text views below pass the clicked view to the switch overload.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_greenhand, "field 'tvUseGreenhand' and method 'onClick'");
    target.tvUseGreenhand = finder.castView(view, R.id.tv_use_greenhand, "field 'tvUseGreenhand'", TextView.class);
    tvUseGreenhandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views only fill fields and get no listener, so there is nothing to detach later
    // and no View is kept for them.
    target.activityGreenHand = finder.findRequiredViewAsType(source, R.id.activity_green_hand, "field 'activityGreenHand'", RelativeLayout.class);
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGreenhand = null;
    target.tvUseGreenhand = null;
    target.tvRegister = null;
    target.tvSkip = null;
    target.activityGreenHand = null;
    target.ivLogo = null;

    // Removing each listener drops the anonymous listener, which captures target, from its view.
    ivGreenhandView.setOnClickListener(null);
    ivGreenhandView = null;
    tvUseGreenhandView.setOnClickListener(null);
    tvUseGreenhandView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    this.target = null;
  }
}
