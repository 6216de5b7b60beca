/*
 * Connects an evaluation-detail screen's fields to the views in its layout, and later disconnects
 * them. The constructor looks up each view by id through the Finder, checks its type and stores it
 * on the target. The submit button also gets a click listener that forwards to the target's
 * onClick. unbind may be called only once after construction: it nulls every bound field, detaches
 * the button listener and clears the target, so a second call throws.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.TopBarTitle;
import com.hedgehog.ratingbar.RatingBar;

public class EvaluateDetailActivity_ViewBinding<T extends EvaluateDetailActivity> implements Unbinder {
  /**
   * The screen whose fields are filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set here; the button field on the target is
   * cleared separately.
   */
  private View btnSubmitClickView;

  /**
   * Each findRequired call fails with the given description if the id is missing, and the AsType
   * variants also fail if the view is of another class. A layout edit that drops or retypes a view
   * therefore breaks construction instead of leaving a null field.
   */
  public EvaluateDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Bound as a plain View, so any view class with this id is accepted; view2 and viewMask are
    // bound the same way.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvTitle1 = finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    // The four rating bars are checked against the hedgehog ratingbar library's RatingBar, so
    // binding fails if the layout uses the platform RatingBar instead.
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
    target.activityEvaluateDetail = finder.findRequiredViewAsType(source, R.id.activity_evaluate_detail, "field 'activityEvaluateDetail'", LinearLayout.class);
    target.view2 = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.flagPhoto = finder.findRequiredViewAsType(source, R.id.flag_photo, "field 'flagPhoto'", TextView.class);
    target.gridUploadImage = finder.findRequiredViewAsType(source, R.id.grid_upload_image, "field 'gridUploadImage'", MyGridView.class);
    target.lnFlag = finder.findRequiredViewAsType(source, R.id.ln_flag, "field 'lnFlag'", LinearLayout.class);
    target.rlUpload = finder.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    target.tvEvaluateInfo = finder.findRequiredViewAsType(source, R.id.tv_evaluate_info, "field 'tvEvaluateInfo'", TextView.class);
    target.etEvaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.tvAddPhone1 = finder.findRequiredViewAsType(source, R.id.tv_add_phone1, "field 'tvAddPhone1'", TextView.class);
    target.rlEvaluate = finder.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", LinearLayout.class);
    // The submit button is looked up once as a plain View, so the same instance can be cast into
    // the field and given the listener; the description names both uses for error messages.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    // The debouncing listener drops clicks that arrive before the previous one is released on the
    // main thread, so a quick double tap reaches onClick once; p0 is the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linOperate = finder.findRequiredViewAsType(source, R.id.lin_operate, "field 'linOperate'", LinearLayout.class);
    target.viewMask = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards the once-only rule: the target is nulled at the end, so a second unbind throws here
    // instead of touching the screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the views be released with the layout, and any late use of them
    // hits a null reference instead of acting on a detached view.
    target.SysStatusBar = null;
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
    target.activityEvaluateDetail = null;
    target.view2 = null;
    target.flagPhoto = null;
    target.gridUploadImage = null;
    target.lnFlag = null;
    target.rlUpload = null;
    target.tvEvaluateInfo = null;
    target.etEvaluate = null;
    target.tvAddPhone1 = null;
    target.rlEvaluate = null;
    target.btnSubmit = null;
    target.linOperate = null;
    target.viewMask = null;

    // Removing the listener drops its hold on the target, so the button can no longer keep the
    // screen reachable or call onClick after unbinding.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    // Cleared last, after all fields and the listener, so the guard above trips only once
    // everything is released.
    this.target = null;
  }
}
