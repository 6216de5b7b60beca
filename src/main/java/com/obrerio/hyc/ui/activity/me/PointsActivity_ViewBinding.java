/*
 * Assigns PointsActivity's four view fields from the layout by id and type, failing if any is
 * missing or mistyped, and clears them again in unbind. unbind throws if called a second time. No
 * listeners are bound here, so unbinding only sets fields to null.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshListView;

public class PointsActivity_ViewBinding<T extends PointsActivity> implements Unbinder {
  protected T target;

  public PointsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvPoints = finder.findRequiredViewAsType(source, R.id.lv_points, "field 'lvPoints'", PullToRefreshListView.class);
    target.tvPoints = finder.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvPoints = null;
    target.tvPoints = null;
    target.tvTitle = null;

    this.target = null;
  }
}
