/*
 * Connects the store row holder's view fields to the views of one inflated row and later releases
 * them. The constructor looks up each view by resource ID through the Finder and casts it to the
 * declared type, and unbind() clears every field again. The two are meant to be called once each,
 * in that order.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CollectStoreAdapter$ViewHolder_ViewBinding<T extends CollectStoreAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder being bound from construction until unbind() sets it to null, which is what
   * marks the bindings as cleared.
   */
  protected T target;

  /**
   * Accepts the source object the Finder searches, the row view in this case, and fills the
   * target's fields right away.
   */
  public CollectStoreAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is absent from the row layout or the view has another
    // type, so the layout must keep every one of these IDs; the quoted field name is used only in
    // that error message.
    target.ivGhStore = finder.findRequiredViewAsType(source, R.id.iv_gh_store, "field 'ivGhStore'", ImageView.class);
    target.tvCancelCollect = finder.findRequiredViewAsType(source, R.id.tv_cancel_collect, "field 'tvCancelCollect'", TextView.class);
    target.tvGhStoreName = finder.findRequiredViewAsType(source, R.id.tv_gh_store_name, "field 'tvGhStoreName'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvLocation = finder.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvAttitudeScore = finder.findRequiredViewAsType(source, R.id.tv_attitude_score, "field 'tvAttitudeScore'", TextView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tvProfessionScore = finder.findRequiredViewAsType(source, R.id.tv_profession_score, "field 'tvProfessionScore'", TextView.class);
    target.tv3 = finder.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvQualityScore = finder.findRequiredViewAsType(source, R.id.tv_quality_score, "field 'tvQualityScore'", TextView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.tvChargeScore = finder.findRequiredViewAsType(source, R.id.tv_charge_score, "field 'tvChargeScore'", TextView.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlCollectStore = finder.findRequiredViewAsType(source, R.id.rl_collect_store, "field 'rlCollectStore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of silently doing nothing, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGhStore = null;
    target.tvCancelCollect = null;
    target.tvGhStoreName = null;
    target.tvDistance = null;
    target.tvLocation = null;
    target.tv1 = null;
    target.tvAttitudeScore = null;
    target.tv2 = null;
    target.tvProfessionScore = null;
    target.tv3 = null;
    target.tvQualityScore = null;
    target.tv4 = null;
    target.tvChargeScore = null;
    target.tvCity = null;
    target.rlCollectStore = null;

    // Dropping the holder reference also arms the check above for any later call.
    this.target = null;
  }
}
