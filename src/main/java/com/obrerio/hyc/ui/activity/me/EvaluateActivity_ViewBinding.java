/*
 * Wires the evaluation screen's views into an EvaluateActivity. The constructor looks up each
 * required view in the source by resource id, casts it to the field's type, stores it on the
 * target and attaches a click handler to the submit button. unbind reverses this: it nulls every
 * field and detaches that one listener. Because unbind also clears the stored target, it may run
 * only once per binding. Three groups of same-typed views are also collected into lists so the
 * activity can fill them by index.
 */
package com.obrerio.hyc.ui.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.obrerio.hyc.R;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.hedgehog.ratingbar.RatingBar;

/**
 * Typed over any EvaluateActivity subclass T, the activity whose non-private view fields this
 * binding writes directly.
 */
public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The submit button view, kept so unbind can remove the click listener attached to it in the
   * constructor.
   */
  private View view2131296433;

  /**
   * Every lookup fails with an exception carrying the quoted field description if the id is absent
   * from the source, and typed lookups also fail if the view has another class. A layout missing
   * any of these ids therefore cannot be bound at all, so an id removed from the layout must also
   * be removed here.
   */
  public EvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Looked up without a type, so any view class carrying this id is accepted.
    target.SysStatusBar = finder.findRequiredView(source, R.id.SysStatusBar, "field 'SysStatusBar'");
    target.tbt = finder.findRequiredViewAsType(source, R.id.tbt, "field 'tbt'", TopBarTitle.class);
    target.tvFlag = finder.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.elvRepair = finder.findRequiredViewAsType(source, R.id.elv_repair, "field 'elvRepair'", MyExpandableListView.class);
    // The field ratingBar is bound to the store_ratingbar id. Field names and ids do not always
    // match here, so search by id when editing the layout.
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.store_ratingbar, "field 'ratingBar'", RatingBar.class);
    target.tvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCarStore = finder.findRequiredViewAsType(source, R.id.tv_car_store, "field 'tvCarStore'", TextView.class);
    target.tvStoreAddress = finder.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvServerKind = finder.findRequiredViewAsType(source, R.id.tv_server_kind, "field 'tvServerKind'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumberFlag = finder.findRequiredViewAsType(source, R.id.tv_number_flag, "field 'tvNumberFlag'", TextView.class);
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCreatetimeFlag = finder.findRequiredViewAsType(source, R.id.tv_createtime_flag, "field 'tvCreatetimeFlag'", TextView.class);
    target.tvCreatetime = finder.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    target.tvCompleteFlag = finder.findRequiredViewAsType(source, R.id.tv_complete_flag, "field 'tvCompleteFlag'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.imageFlag = finder.findRequiredViewAsType(source, R.id.image_flag, "field 'imageFlag'", ImageView.class);
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.restRatingbar = finder.findRequiredViewAsType(source, R.id.rest_ratingbar, "field 'restRatingbar'", RatingBar.class);
    target.restScore = finder.findRequiredViewAsType(source, R.id.rest_score, "field 'restScore'", TextView.class);
    target.attitudeRatingbar = finder.findRequiredViewAsType(source, R.id.attitude_ratingbar, "field 'attitudeRatingbar'", RatingBar.class);
    target.attitudeScore = finder.findRequiredViewAsType(source, R.id.attitude_score, "field 'attitudeScore'", TextView.class);
    target.overallRatingbar = finder.findRequiredViewAsType(source, R.id.overall_ratingbar, "field 'overallRatingbar'", RatingBar.class);
    target.overallScore = finder.findRequiredViewAsType(source, R.id.overall_score, "field 'overallScore'", TextView.class);
    // The view with id rl_user_evaluate is cast to LinearLayout, so the layout element must be a
    // LinearLayout or a subclass of it, or binding fails.
    target.rlUserEvaluate = finder.findRequiredViewAsType(source, R.id.rl_user_evaluate, "field 'rlUserEvaluate'", LinearLayout.class);
    target.etEvaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
    target.rlEvaluate = finder.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", LinearLayout.class);
    target.rlUpload = finder.findRequiredViewAsType(source, R.id.rl_upload, "field 'rlUpload'", RelativeLayout.class);
    // The description names both the field and the onClick method because this single lookup
    // serves both the field binding and the click binding.
    View view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    // castView reuses the view already found instead of searching again, and only checks that it
    // is a Button.
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Stored so unbind can clear this listener later; without it the button would keep calling
    // into the activity after unbinding.
    view2131296433 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread. A quick double tap on submit therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can tell which view fired. The captured target keeps
        // the activity referenced from the button until unbind removes the listener.
        target.onClick(p0);
      }
    });
    target.viewMask = finder.findRequiredView(source, R.id.viewMask, "field 'viewMask'");
    // The field tvEvaluateFlag is bound to the tv_evaluate_info id, not to an id matching its
    // name.
    target.tvEvaluateFlag = finder.findRequiredViewAsType(source, R.id.tv_evaluate_info, "field 'tvEvaluateFlag'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateEvaluateTime = finder.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'tvCreateEvaluateTime'", TextView.class);
    target.tvContentInfo = finder.findRequiredViewAsType(source, R.id.tv_content_info, "field 'tvContentInfo'", TextView.class);
    target.LinContentImage = finder.findRequiredViewAsType(source, R.id.ln_content_image, "field 'LinContentImage'", LinearLayout.class);
    target.LinbackContent = finder.findRequiredViewAsType(source, R.id.ln_back_contentinfo, "field 'LinbackContent'", LinearLayout.class);
    target.tvBackTime = finder.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    target.tvBackContent = finder.findRequiredViewAsType(source, R.id.tv_back_content, "field 'tvBackContent'", TextView.class);
    target.LinAddContent = finder.findRequiredViewAsType(source, R.id.lin_add_content, "field 'LinAddContent'", LinearLayout.class);
    target.tvAddContent = finder.findRequiredViewAsType(source, R.id.tv_add_content, "field 'tvAddContent'", TextView.class);
    target.LinAddImage = finder.findRequiredViewAsType(source, R.id.lin_add_image, "field 'LinAddImage'", LinearLayout.class);
    target.tvAddTime = finder.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    target.linOperate = finder.findRequiredViewAsType(source, R.id.lin_operate, "field 'linOperate'", LinearLayout.class);
    target.listMandatory = finder.findRequiredViewAsType(source, R.id.list_mandatory, "field 'listMandatory'", MyExpandableListView.class);
    target.flagPrice = finder.findRequiredViewAsType(source, R.id.flag_price, "field 'flagPrice'", TextView.class);
    target.listOptional = finder.findRequiredViewAsType(source, R.id.list_optional, "field 'listOptional'", MyExpandableListView.class);
    target.upkeepRootView = finder.findRequiredViewAsType(source, R.id.upkeep_root_view, "field 'upkeepRootView'", LinearLayout.class);
    target.gridImage = finder.findRequiredViewAsType(source, R.id.grid_image, "field 'gridImage'", MyGridView.class);
    target.linScorev = finder.findRequiredViewAsType(source, R.id.lin_scorev, "field 'linScorev'", LinearLayout.class);
    target.lnContent = finder.findRequiredViewAsType(source, R.id.ln_content, "field 'lnContent'", LinearLayout.class);
    // The field PaintOrderList is bound to the generic list_item id, so renaming that id in the
    // layout breaks this binding.
    target.PaintOrderList = finder.findRequiredViewAsType(source, R.id.list_item, "field 'PaintOrderList'", MyListView.class);
    target.storeImage = finder.findRequiredViewAsType(source, R.id.iv_store_img, "field 'storeImage'", ImageView.class);
    target.liReminder = finder.findRequiredViewAsType(source, R.id.li_reminder, "field 'liReminder'", LinearLayout.class);
    target.tvStorePhone = finder.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
    target.tvAddPhone1 = finder.findRequiredViewAsType(source, R.id.tv_add_phone1, "field 'tvAddPhone1'", TextView.class);
    target.tvAddPhone2 = finder.findRequiredViewAsType(source, R.id.tv_add_phone2, "field 'tvAddPhone2'", TextView.class);
    // Four title TextViews in id order, so index 0 is tv_title1 and index 3 is tv_title4. All four
    // must exist in the layout.
    target.tvTitleList = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitleList'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitleList'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitleList'", TextView.class),
        finder.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitleList'", TextView.class)
    );
    // Three image views in order, so index 0 is content_image1 and index 2 is content_image3.
    target.contentImageList = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.content_image1, "field 'contentImageList'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.content_image2, "field 'contentImageList'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.content_image3, "field 'contentImageList'", ImageView.class)
    );
    // Three image views in order, so index 0 is add_image1 and index 2 is add_image3.
    target.AddimagList = Utils.listOf(
        finder.findRequiredViewAsType(source, R.id.add_image1, "field 'AddimagList'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.add_image2, "field 'AddimagList'", ImageView.class),
        finder.findRequiredViewAsType(source, R.id.add_image3, "field 'AddimagList'", ImageView.class)
    );
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, including the three lists, so the activity no longer holds
    // references to these views after unbinding.
    target.SysStatusBar = null;
    target.tbt = null;
    target.tvFlag = null;
    target.elvRepair = null;
    target.ratingBar = null;
    target.tvCity = null;
    target.tvCarStore = null;
    target.tvStoreAddress = null;
    target.tvServerKind = null;
    target.tvPrice = null;
    target.tvNumberFlag = null;
    target.tvNumber = null;
    target.tvCreatetimeFlag = null;
    target.tvCreatetime = null;
    target.tvCompleteFlag = null;
    target.tvEndTime = null;
    target.tvState = null;
    target.imageFlag = null;
    target.tvScore = null;
    target.restRatingbar = null;
    target.restScore = null;
    target.attitudeRatingbar = null;
    target.attitudeScore = null;
    target.overallRatingbar = null;
    target.overallScore = null;
    target.rlUserEvaluate = null;
    target.etEvaluate = null;
    target.rlEvaluate = null;
    target.rlUpload = null;
    target.btnSubmit = null;
    target.viewMask = null;
    target.tvEvaluateFlag = null;
    target.tvUserName = null;
    target.tvCreateEvaluateTime = null;
    target.tvContentInfo = null;
    target.LinContentImage = null;
    target.LinbackContent = null;
    target.tvBackTime = null;
    target.tvBackContent = null;
    target.LinAddContent = null;
    target.tvAddContent = null;
    target.LinAddImage = null;
    target.tvAddTime = null;
    target.linOperate = null;
    target.listMandatory = null;
    target.flagPrice = null;
    target.listOptional = null;
    target.upkeepRootView = null;
    target.gridImage = null;
    target.linScorev = null;
    target.lnContent = null;
    target.PaintOrderList = null;
    target.storeImage = null;
    target.liReminder = null;
    target.tvStorePhone = null;
    target.tvAddPhone1 = null;
    target.tvAddPhone2 = null;
    target.tvTitleList = null;
    target.contentImageList = null;
    target.AddimagList = null;

    // Detaches the debouncing listener, so the button no longer reaches the activity through the
    // captured target.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;

    // Cleared last, because this null is what the check at the top of unbind relies on.
    this.target = null;
  }
}
