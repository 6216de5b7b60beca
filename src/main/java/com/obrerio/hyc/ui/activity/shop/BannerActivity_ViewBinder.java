package com.obrerio.hyc.ui.activity.shop;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Each bind returns a fresh binding that fills tbt and wvBanner on the target.
 */
public final class BannerActivity_ViewBinder implements ViewBinder<BannerActivity> {
  @Override public Unbinder bind(Finder finder, BannerActivity target, Object source) {
    return new BannerActivity_ViewBinding<>(target, finder, source);
  }
}
