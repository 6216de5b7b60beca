/*
 * Looks up the seven views of a maintenance-history row by id, stores them in the holder's fields,
 * and clears them again on unbind. Every lookup runs at once in the constructor, so the row layout
 * must contain each id with the stated view type or binding stops there. Unbind can be called only
 * once, because it nulls target and a second call throws.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

// Generated code from Butter Knife. Do not modify!
public class MainTainTimeAdapter$ViewHolder_ViewBinding<T extends MainTainTimeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MainTainTimeAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from source or the view
    // found there has another type.
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageTimeLine = finder.findRequiredViewAsType(source, R.id.image_time_line, "field 'imageTimeLine'", ImageView.class);
    target.rlTimeLine = finder.findRequiredViewAsType(source, R.id.rl_time_line, "field 'rlTimeLine'", RelativeLayout.class);
    target.tvStoreName = finder.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvJobType = finder.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    target.tvJobDes = finder.findRequiredViewAsType(source, R.id.tv_job_des, "field 'tvJobDes'", TextView.class);
    target.tvkilometer = finder.findRequiredViewAsType(source, R.id.tv_kilometer, "field 'tvkilometer'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.imageTimeLine = null;
    target.rlTimeLine = null;
    target.tvStoreName = null;
    target.tvJobType = null;
    target.tvJobDes = null;
    target.tvkilometer = null;

    this.target = null;
  }
}
