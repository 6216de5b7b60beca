/*
 * Gives ButterKnife a ReferrerActivity_ViewBinding for the given activity and source; bind only
 * constructs it, so all view lookups and click wiring happen in that constructor.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReferrerActivity_ViewBinder implements ViewBinder<ReferrerActivity> {
  @Override public Unbinder bind(Finder finder, ReferrerActivity target, Object source) {
    return new ReferrerActivity_ViewBinding<>(target, finder, source);
  }
}
