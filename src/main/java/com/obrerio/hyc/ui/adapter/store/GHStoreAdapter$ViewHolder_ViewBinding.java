/*
 * Connects a GHStoreAdapter.ViewHolder to the views in one store row and can later release them.
 * The constructor looks up each field's view by resource id in the source and assigns it to the
 * holder. unbind sets the same fields back to null. Each instance keeps its target only until
 * unbind runs, so unbind can run at most once per instance.
 */
package com.obrerio.hyc.ui.adapter.store;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class GHStoreAdapter$ViewHolder_ViewBinding<T extends GHStoreAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is a required one, so the row layout must contain all thirteen ids with the
   * expected widget types. The quoted field name in each call is the label the finder uses to name
   * the field if a lookup fails.
   */
  public GHStoreAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The image view comes first; the label/score text pairs tv1 to tv4 follow, each label next to
    // its score.
    target.ivGhStore = finder.findRequiredViewAsType(source, R.id.iv_gh_store, "field 'ivGhStore'", ImageView.class);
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
  }

  @Override
  public void unbind() {
    // The field is copied to a local so that the null check and the clearing below use one
    // reference.
    T target = this.target;
    // A second call finds the field already null and throws here instead of clearing a holder it
    // no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the holder's view references lets the row views be released while the holder object
    // itself is still reachable.
    target.ivGhStore = null;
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

    // Dropping the target marks this binding as spent, which is the state the check above tests
    // for.
    this.target = null;
  }
}
