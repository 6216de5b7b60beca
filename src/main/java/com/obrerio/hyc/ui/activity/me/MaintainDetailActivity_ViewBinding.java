/*
 * Connects MaintainDetailActivity's annotated fields to views found by id, and clears them again.
 * The constructor assigns each of the seven fields through the Finder. unbind sets them back to
 * null and drops the target.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;

public class MaintainDetailActivity_ViewBinding<T extends MaintainDetailActivity> implements Unbinder {
  protected T target;

  public MaintainDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.ivCarBg = finder.findRequiredViewAsType(source, R.id.iv_car_bg, "field 'ivCarBg'", ImageView.class);
    target.ivCarLogo = finder.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'ivCarLogo'", ImageView.class);
    target.tvCarname = finder.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvMileage = finder.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.listTime = finder.findRequiredViewAsType(source, R.id.list_time, "field 'listTime'", MyListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.ivCarBg = null;
    target.ivCarLogo = null;
    target.tvCarname = null;
    target.tvCarNum = null;
    target.tvMileage = null;
    target.listTime = null;

    this.target = null;
  }
}
