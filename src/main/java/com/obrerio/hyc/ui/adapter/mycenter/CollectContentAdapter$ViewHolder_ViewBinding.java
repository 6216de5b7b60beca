/*
 * Fills the four view fields of a collected-content row holder by layout id and nulls them on
 * unbind. The lookups are required, so a layout that lacks one of these ids fails at bind time.
 * unbind empties the fields and then the target, so it can run only once.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CollectContentAdapter$ViewHolder_ViewBinding<T extends CollectContentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CollectContentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imageContent = finder.findRequiredViewAsType(source, R.id.image_content, "field 'imageContent'", ImageView.class);
    target.tvDescribe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageContent = null;
    target.tvDescribe = null;
    target.tvCancel = null;
    target.root = null;

    this.target = null;
  }
}
