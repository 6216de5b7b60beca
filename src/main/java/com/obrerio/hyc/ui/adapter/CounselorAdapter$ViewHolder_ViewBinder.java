/*
 * Creates the binding that fills a CounselorAdapter ViewHolder's five views from the source and
 * returns it as the Unbinder.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CounselorAdapter$ViewHolder_ViewBinder implements ViewBinder<CounselorAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CounselorAdapter.ViewHolder target, Object source) {
    return new CounselorAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
