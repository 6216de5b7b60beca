/*
 * Wires six views of the message-details screen into fields of a MessageDetailsActivity and clears
 * them again later. The constructor looks up each view by id from the source through Butter
 * Knife's Finder, and fails if a required view is missing or has the wrong type. unbind nulls
 * every field and then the stored target.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class MessageDetailsActivity_ViewBinding<T extends MessageDetailsActivity> implements Unbinder {
  protected T target;

  public MessageDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvActivate = finder.findRequiredViewAsType(source, R.id.tv_activate, "field 'tvActivate'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once per binding: a second call finds target already null and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvActivate = null;

    this.target = null;
  }
}
