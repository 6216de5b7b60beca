/*
 * Butter Knife binding for MessageActivity. The constructor finds the title bar, the message list
 * and the empty-state text in the source and stores them in the target's fields. Each lookup is
 * required, so a layout without one of these ids fails at bind time. unbind nulls the fields and
 * drops the target.
 */
package com.obrerio.hyc.ui.activity.me;

import android.widget.ListView;
import android.widget.TextView;
import com.obrerio.hyc.view.TopBarTitle;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.obrerio.hyc.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.lvMessage = finder.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind drops the target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.lvMessage = null;
    target.tvEmpty = null;

    this.target = null;
  }
}
