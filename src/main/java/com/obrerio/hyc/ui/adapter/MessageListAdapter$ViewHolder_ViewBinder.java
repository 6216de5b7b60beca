/*
 * Lets ButterKnife bind a MessageListAdapter.ViewHolder. bind only builds a
 * MessageListAdapter$ViewHolder_ViewBinding over the given source, and that object, returned as
 * the Unbinder, does the work.
 */
package com.obrerio.hyc.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageListAdapter$ViewHolder_ViewBinder
    implements ViewBinder<MessageListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MessageListAdapter.ViewHolder target, Object source) {
    return new MessageListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
