/*
 * Creates the binding that fills the fragment's list view and returns it as the Unbinder that
 * later clears it.
 */
package com.obrerio.hyc.ui.activity.complain;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ComplainFragment_ViewBinder implements ViewBinder<ComplainFragment> {
  @Override public Unbinder bind(Finder finder, ComplainFragment target, Object source) {
    return new ComplainFragment_ViewBinding<>(target, finder, source);
  }
}
