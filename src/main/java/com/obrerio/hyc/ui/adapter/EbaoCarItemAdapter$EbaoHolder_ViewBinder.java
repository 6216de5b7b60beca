/*
 * ButterKnife entry point for the car-item row holder: bind hands the finder, the holder and the
 * source view to the matching binding, which does every lookup.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EbaoCarItemAdapter$EbaoHolder_ViewBinder implements ViewBinder<EbaoCarItemAdapter.EbaoHolder> {
  @Override
  public Unbinder bind(Finder finder, EbaoCarItemAdapter.EbaoHolder target, Object source) {
    return new EbaoCarItemAdapter$EbaoHolder_ViewBinding<>(target, finder, source);
  }
}
