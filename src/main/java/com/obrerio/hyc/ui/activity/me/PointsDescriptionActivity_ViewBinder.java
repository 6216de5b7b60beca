/*
 * Gives ButterKnife a PointsDescriptionActivity_ViewBinding for the given activity and view
 * source; bind only constructs it, so every lookup happens in that constructor.
 */
package com.obrerio.hyc.ui.activity.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PointsDescriptionActivity_ViewBinder implements ViewBinder<PointsDescriptionActivity> {
  @Override public Unbinder bind(Finder finder, PointsDescriptionActivity target, Object source) {
    return new PointsDescriptionActivity_ViewBinding<>(target, finder, source);
  }
}
