/*
 * Butter Knife binding for BrowseImageActivity. The constructor looks up each @BindView id in
 * source, checks it against the declared type and stores it in the matching activity field. It
 * fails straight away if an id is missing from the layout. unbind nulls those same fields and
 * drops the target, so the activity must not use them afterwards. A second unbind throws.
 */
package com.obrerio.hyc.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyViewPager;
import com.obrerio.hyc.view.TopBarTitle;

public class BrowseImageActivity_ViewBinding<T extends BrowseImageActivity> implements Unbinder {
  protected T target;

  public BrowseImageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSpec = finder.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llPage = finder.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.btnBack = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    // SysStatusBar is declared as a plain View, so no type check is needed here.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.imageDelete = finder.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.tvNum = null;
    target.tvSpec = null;
    target.tvTotal = null;
    target.llPage = null;
    target.btnBack = null;
    target.SysStatusBar = null;
    target.tbt = null;
    target.imageDelete = null;

    this.target = null;
  }
}
