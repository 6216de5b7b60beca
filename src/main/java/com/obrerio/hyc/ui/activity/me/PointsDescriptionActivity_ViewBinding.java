/*
 * Looks up the four views of PointsDescriptionActivity by id, assigns them to its fields, and
 * clears them again on unbind. findRequiredView and findRequiredViewAsType fail during binding if
 * an id is missing or has the wrong type, and the quoted field name appears in the message. unbind
 * nulls target at the end, so a second call throws IllegalStateException.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.TopBarTitle;

public class PointsDescriptionActivity_ViewBinding<T extends PointsDescriptionActivity> implements Unbinder {
  protected T target;

  public PointsDescriptionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.SysStatusBar = null;
    target.tbt = null;
    target.tvTitle = null;
    target.tvContent = null;

    this.target = null;
  }
}
