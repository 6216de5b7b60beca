/*
 * Fills RateJobActivity's title bar, two view stubs, three store text views, four rating bars and
 * the job-type chooser from its layout. On unbind it sets those same eleven fields back to null so
 * the views can be released.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MultiLineChooseLayout;
import com.obrerio.hyc.view.TopBarTitle;
import com.hedgehog.ratingbar.RatingBar;

// Generated code from Butter Knife. Do not modify!
public class RateJobActivity_ViewBinding<T extends RateJobActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup needs the id to exist in source with the stated type. The first failure stops the
   * binding and leaves the later fields unset.
   */
  public RateJobActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    // Only the stubs themselves are bound; whatever they later inflate is not assigned by this
    // class.
    target.userEnterView = finder.findRequiredViewAsType(source, R.id.userEnterView, "field 'userEnterView'", ViewStub.class);
    target.storeNameText = finder.findRequiredViewAsType(source, R.id.storeName, "field 'storeNameText'", TextView.class);
    target.storeDateText = finder.findRequiredViewAsType(source, R.id.storeDate, "field 'storeDateText'", TextView.class);
    target.carDistanceText = finder.findRequiredViewAsType(source, R.id.distance, "field 'carDistanceText'", TextView.class);
    target.serviceRatingBar = finder.findRequiredViewAsType(source, R.id.service_ratingbar, "field 'serviceRatingBar'", RatingBar.class);
    target.repairRatingBar = finder.findRequiredViewAsType(source, R.id.repair_ratingbar, "field 'repairRatingBar'", RatingBar.class);
    target.speedRatingBar = finder.findRequiredViewAsType(source, R.id.speed_ratingbar, "field 'speedRatingBar'", RatingBar.class);
    target.evnRatingBar = finder.findRequiredViewAsType(source, R.id.evn_ratingbar, "field 'evnRatingBar'", RatingBar.class);
    target.jobTypeList = finder.findRequiredViewAsType(source, R.id.jobTypeList, "field 'jobTypeList'", MultiLineChooseLayout.class);
    target.userRateView = finder.findRequiredViewAsType(source, R.id.userRateView, "field 'userRateView'", ViewStub.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would find target already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order they were filled; the activity must not touch them
    // after this point.
    target.tbt = null;
    target.userEnterView = null;
    target.storeNameText = null;
    target.storeDateText = null;
    target.carDistanceText = null;
    target.serviceRatingBar = null;
    target.repairRatingBar = null;
    target.speedRatingBar = null;
    target.evnRatingBar = null;
    target.jobTypeList = null;
    target.userRateView = null;

    this.target = null;
  }
}
