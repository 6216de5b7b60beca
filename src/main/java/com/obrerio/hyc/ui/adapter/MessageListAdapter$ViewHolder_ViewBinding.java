/*
 * Fills the five view fields of a MessageListAdapter.ViewHolder from its row view and clears them
 * again on unbind. Every lookup in the constructor is required, so a missing id or a view of
 * another type fails while binding rather than later.
 */
package com.obrerio.hyc.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class MessageListAdapter$ViewHolder_ViewBinding<T extends MessageListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public MessageListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageActivity = finder.findRequiredViewAsType(source, R.id.image_activity, "field 'imageActivity'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActivityDiscribe = finder.findRequiredViewAsType(source, R.id.tv_activity_discribe, "field 'tvActivityDiscribe'", TextView.class);
    target.tvActivityTime = finder.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.badgeImage = finder.findRequiredViewAsType(source, R.id.badge, "field 'badgeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target is nulled at the end of the first, so each binding
    // can be cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageActivity = null;
    target.tvTitle = null;
    target.tvActivityDiscribe = null;
    target.tvActivityTime = null;
    target.badgeImage = null;

    this.target = null;
  }
}
