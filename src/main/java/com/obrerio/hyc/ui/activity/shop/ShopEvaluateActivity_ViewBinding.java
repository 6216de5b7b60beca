/*
 * Binds the views of the evaluation layout onto the fields of a ShopEvaluateActivity and routes
 * taps on the submit button to the activity's onClick, then undoes both in unbind. The constructor
 * looks up each view by id from source through the ButterKnife Finder, and the required lookups
 * fail when the layout lacks an id. The submit button is also kept in a field of this class so
 * that unbind can detach its listener. unbind works once per binding: it clears target at the end,
 * so a second call throws IllegalStateException.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.TopBarTitle;
import com.hedgehog.ratingbar.RatingBar;

public class ShopEvaluateActivity_ViewBinding<T extends ShopEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button view after construction so unbind can remove its click listener; it is
   * set to null again in unbind.
   */
  private View view2131820901;

  /**
   * Fields are assigned in the order below, and each lookup must succeed before the next runs, so
   * a missing id stops binding partway through.
   */
  public ShopEvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.storeRatingbar = finder.findRequiredViewAsType(source, R.id.store_ratingbar, "field 'storeRatingbar'", RatingBar.class);
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.restRatingbar = finder.findRequiredViewAsType(source, R.id.rest_ratingbar, "field 'restRatingbar'", RatingBar.class);
    target.restScore = finder.findRequiredViewAsType(source, R.id.rest_score, "field 'restScore'", TextView.class);
    target.tvTitle3 = finder.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.attitudeRatingbar = finder.findRequiredViewAsType(source, R.id.attitude_ratingbar, "field 'attitudeRatingbar'", RatingBar.class);
    target.attitudeScore = finder.findRequiredViewAsType(source, R.id.attitude_score, "field 'attitudeScore'", TextView.class);
    target.tvTitle4 = finder.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
    target.overallRatingbar = finder.findRequiredViewAsType(source, R.id.overall_ratingbar, "field 'overallRatingbar'", RatingBar.class);
    target.overallScore = finder.findRequiredViewAsType(source, R.id.overall_score, "field 'overallScore'", TextView.class);
    target.etEvaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.ivUpload1 = finder.findRequiredViewAsType(source, R.id.iv_upload1, "field 'ivUpload1'", ImageView.class);
    target.ivUpload2 = finder.findRequiredViewAsType(source, R.id.iv_upload2, "field 'ivUpload2'", ImageView.class);
    target.ivUpload3 = finder.findRequiredViewAsType(source, R.id.iv_upload3, "field 'ivUpload3'", ImageView.class);
    // The button is fetched once as a plain View and then cast, because the same instance serves
    // both as the btnSubmitEvaluate field and as the view that receives the listener.
    view = finder.findRequiredView(source, R.id.btn_submit_evaluate, "field 'btnSubmitEvaluate' and method 'onClick'");
    target.btnSubmitEvaluate = finder.castView(view, R.id.btn_submit_evaluate, "field 'btnSubmitEvaluate'", Button.class);
    view2131820901 = view;
    // ButterKnife's debouncing listener drops taps that arrive before the main thread re-enables
    // clicks, so a quick double tap on submit calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridImage = finder.findRequiredViewAsType(source, R.id.grid_image, "field 'gridImage'", MyGridView.class);
    target.viewMask = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
  }

  @Override
  public void unbind() {
    // A local copy is checked so that a second unbind fails loudly instead of writing to a missing
    // target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbt = null;
    target.tvTitle1 = null;
    target.storeRatingbar = null;
    target.tvScore = null;
    target.tvTitle2 = null;
    target.restRatingbar = null;
    target.restScore = null;
    target.tvTitle3 = null;
    target.attitudeRatingbar = null;
    target.attitudeScore = null;
    target.tvTitle4 = null;
    target.overallRatingbar = null;
    target.overallScore = null;
    target.etEvaluate = null;
    target.ivUpload1 = null;
    target.ivUpload2 = null;
    target.ivUpload3 = null;
    target.btnSubmitEvaluate = null;
    target.gridImage = null;
    target.viewMask = null;

    // Detaching the anonymous listener drops its reference to target along with the view reference
    // held here.
    view2131820901.setOnClickListener(null);
    view2131820901 = null;

    // Clearing target is what makes any later unbind call throw.
    this.target = null;
  }
}
