/*
 * Fills the sixteen view fields of a StoreDetailAdapter.ViewHolder from an inflated item layout,
 * and clears them again later. The constructor looks up each id in source through the Finder and
 * casts the view to the field's widget type. findRequiredViewAsType fails on a missing or mistyped
 * view, and it names the quoted field in the error. unbind() may run only once: it nulls every
 * field and then the stored target, so a repeated call throws IllegalStateException.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;

public class StoreDetailAdapter$ViewHolder_ViewBinding<T extends StoreDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind(); a null value here means the bindings were already
   * cleared.
   */
  protected T target;

  public StoreDetailAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup stands alone and needs only its id in the row layout, so these lines can run in
    // any order.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvNameComment = finder.findRequiredViewAsType(source, R.id.tv_name_comment, "field 'tvNameComment'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.gvImage = finder.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", GridView.class);
    target.tvCommentTime = finder.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.tvServerReply = finder.findRequiredViewAsType(source, R.id.tv_server_reply, "field 'tvServerReply'", TextView.class);
    target.llServerReply = finder.findRequiredViewAsType(source, R.id.ll_server_reply, "field 'llServerReply'", LinearLayout.class);
    target.tvUserAddComment = finder.findRequiredViewAsType(source, R.id.tv_user_add_comment, "field 'tvUserAddComment'", TextView.class);
    target.rvUserAddComment = finder.findRequiredViewAsType(source, R.id.rv_user_add_comment, "field 'rvUserAddComment'", GridView.class);
    target.llUserAddComment = finder.findRequiredViewAsType(source, R.id.ll_user_add_comment, "field 'llUserAddComment'", LinearLayout.class);
    target.llComment = finder.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llServerReply2 = finder.findRequiredViewAsType(source, R.id.ll_server_reply2, "field 'llServerReply2'", LinearLayout.class);
    target.tvCommentTime2 = finder.findRequiredViewAsType(source, R.id.tv_comment_time2, "field 'tvCommentTime2'", TextView.class);
    target.tvServerReply2 = finder.findRequiredViewAsType(source, R.id.tv_server_reply2, "field 'tvServerReply2'", TextView.class);
    target.tv_comment_type = finder.findRequiredViewAsType(source, R.id.tv_comment_type, "field 'tv_comment_type'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind() this.target is null, so a second call stops here without touching
    // the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the holder's references to the row's widgets.
    target.ivHead = null;
    target.tvNameComment = null;
    target.tvTime = null;
    target.tvComment = null;
    target.gvImage = null;
    target.tvCommentTime = null;
    target.tvServerReply = null;
    target.llServerReply = null;
    target.tvUserAddComment = null;
    target.rvUserAddComment = null;
    target.llUserAddComment = null;
    target.llComment = null;
    target.llServerReply2 = null;
    target.tvCommentTime2 = null;
    target.tvServerReply2 = null;
    target.tv_comment_type = null;

    // Nulled last, because the field writes above use the local copy; this arms the guard for any
    // later call.
    this.target = null;
  }
}
