/*
 * Factory that ButterKnife calls to create the EbaoOrderActivity_ViewBinding that binds an
 * activity's views.
 */
package com.obrerio.hyc.ui.activity.me.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbaoOrderActivity_ViewBinder implements ViewBinder<EbaoOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, EbaoOrderActivity target, Object source) {
    return new EbaoOrderActivity_ViewBinding<>(target, finder, source);
  }
}
