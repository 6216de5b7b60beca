/*
 * Shows one order's rating screen in one of three modes and submits either a first rating or a
 * follow-up. initData loads the order detail, and initDataWithDBMRateDetailRes then picks a mode
 * from the isAddRating extra and the reviewed flag, inflating the entry stub, the read-only stub,
 * or both. The rating bars feed score fields through small Observables. Image tiles feed fileMap
 * through the popup, a permission check, the CropHelper result, compression and uploadImage.
 * onRateJobClicked turns text, scores and files into multipart parts for rateOrder, which posts
 * RatedEvent and finishes on success.
 */
package com.obrerio.hyc.ui.activity.complain;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.complain.DBMRateDetailRes;
import com.obrerio.hyc.bean.complain.JobList;
import com.obrerio.hyc.bean.complain.PicturesBean;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.RatedEvent;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.Compressor;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.EmojiTextWatcher;
import com.obrerio.hyc.view.MultiLineChooseLayout;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.photocrop.CropHandler;
import com.obrerio.hyc.view.photocrop.CropHelper;
import com.obrerio.hyc.view.photocrop.CropParams;
import com.hedgehog.ratingbar.RatingBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class RateJobActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.storeName)
    TextView storeNameText;
    @BindView(R.id.storeDate)
    TextView storeDateText;
    @BindView(R.id.distance)
    TextView carDistanceText;
    @BindView(R.id.repair_ratingbar)
    RatingBar repairRatingBar;
    @BindView(R.id.service_ratingbar)
    RatingBar serviceRatingBar;
    @BindView(R.id.evn_ratingbar)
    RatingBar evnRatingBar;
    @BindView(R.id.speed_ratingbar)
    RatingBar speedRatingBar;
    @BindView(R.id.jobTypeList)
    MultiLineChooseLayout jobTypeList;

    /**
     * userEnterView holds the editable form wrapped by JobViewStub, and userRateView holds the
     * read-only past review wrapped by UserRateViewStub; follow-up mode inflates both.
     */
    @BindView(R.id.userEnterView)
    ViewStub userEnterView;
    @BindView(R.id.userRateView)
    ViewStub userRateView;

    private PopupWindow popupWindow;
    private UploadCropHandler cropHandler;
    private CropParams mCropParams;
    /**
     * Tile tapped last. onClick sets it before the popup or preview opens, and both uploadImage
     * and the 3000 result write to whichever tile it names when their result arrives.
     */
    private ImageView currentImageView;
    /**
     * Multipart parts for rateOrder. This is a field, so parts from a failed attempt stay in
     * place until the next submit clears them.
     */
    Map<String, RequestBody> mapParams = new HashMap<>();
    /**
     * Chosen picture per tile, keyed by the tile's view id, so each of the three tiles holds at
     * most one file and a new pick replaces the old one. Whether a key exists also decides if a
     * tap previews or opens the picker.
     */
    Map<Integer, File> fileMap = new HashMap<>();
    private String orderNo;
    /**
     * Each score is 0 until its bar reports a change; onRateJobClicked treats 0 as not chosen for
     * service, repair and speed.
     */
    private float evnRating, repairRating, serviceRating, speedRating;
    private JobViewStub jobViewStub;
    /**
     * True when started with the isAddRating extra (follow-up mode): scores are not checked and
     * the order number is also sent as code.
     */
    private boolean isReAddRating = false;
    private DBMRateDetailRes dbmRateDetailRes;
    /**
     * Set in initRatedDatailOrder; decides which of the two reply blocks is visible.
     */
    private boolean isReplyBeforeReRate = false;
    private String oldString = "";

    @Override
    protected void initData() {
        // orderNo is used for the detail request and later in every submission. On error the
        // dialog is dismissed and the screen stays without order data.
        orderNo = getIntent().getStringExtra("orderNo");
        isReAddRating = getIntent().getBooleanExtra("isAddRating", false);
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getDBMOrderDetail(this, orderNo).subscribe(new BaseSubscriber<DBMRateDetailRes>() {
            @Override
            protected void onError(ApiException e) {
                Log.i("jiangTest", e.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onNext(DBMRateDetailRes dbmRateDetailRes) {
                dismissLoadingDialog();
                initDataWithDBMRateDetailRes(dbmRateDetailRes);
            }
        }));

    }

    /**
     * Creates mCropParams and the crop handler that shares it; onClick and showPopupWindow use
     * mCropParams directly, so it must exist before any tile is tapped.
     */
    @Override
    protected void configViewss() {
        initTab();
        mCropParams = new CropParams(this);
        cropHandler = new UploadCropHandler();
    }

    void initTab() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
            }
        });
    }

    /**
     * First-rating mode: inflates the editable form, hooks all four bars to their score fields,
     * and wires the tiles and submit text to onClick. The dbmRateDetailRes argument is not read
     * here.
     */
    private void initNotRateDetailOrder(final DBMRateDetailRes dbmRateDetailRes) {
        tbt.setTitleText(getString(R.string.ratingActivityTitle));
        // A ViewStub leaves its parent once inflated, so a null parent means it was already
        // inflated; calling inflate again would throw, so the existing jobViewStub is reused.
        if (userEnterView.getParent() != null) {
            View viewStub = userEnterView.inflate();
            jobViewStub = new JobViewStub(viewStub);
        }
        addOnRatingChangeListener(serviceRatingBar);
        addOnRatingChangeListener(repairRatingBar);
        addOnRatingChangeListener(speedRatingBar);
        addOnRatingChangeListener(evnRatingBar);

        // Caps the comment at 200 characters through EmojiTextWatcher, which is given the warning
        // text to show.
        jobViewStub.rateContentEdit.addTextChangedListener(new EmojiTextWatcher(this, "评论内容不能超过200字", 200, jobViewStub.rateContentEdit));
        jobViewStub.uploadImage1.setOnClickListener(this);
        jobViewStub.uploadImage2.setOnClickListener(this);
        jobViewStub.uploadImage3.setOnClickListener(this);
        jobViewStub.addComplainText.setOnClickListener(this);
    }

    /**
     * Read-only mode: fills the bars, the past review, the customer reply and any follow-up.
     * rateDetails is read by position: 0 is service, 1 repair, 2 speed and 3 environment, matching
     * the rateType codes 1 to 4 sent on submit. For example, a rating string "4.5" at index 1 puts
     * 4.5 stars on repairRatingBar.
     */
    private void initRatedDatailOrder(final DBMRateDetailRes dbmRateDetailRes) {
        serviceRatingBar.setStar(Float.parseFloat(dbmRateDetailRes.getCustomerReview().getRateDetails().get(0).getRating()));
        repairRatingBar.setStar(Float.parseFloat(dbmRateDetailRes.getCustomerReview().getRateDetails().get(1).getRating()));
        speedRatingBar.setStar(Float.parseFloat(dbmRateDetailRes.getCustomerReview().getRateDetails().get(2).getRating()));
        evnRatingBar.setStar(Float.parseFloat(dbmRateDetailRes.getCustomerReview().getRateDetails().get(3).getRating()));

        tbt.setTitleText(getString(R.string.ratedActivityTitle));
        // Everything below runs only when the review stub is first inflated.
        if (userRateView.getParent() != null) {
            View viewStub = userRateView.inflate();
            UserRateViewStub userRateView = new UserRateViewStub(viewStub);
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(userRateView.uploadImage1);
            imageViews.add(userRateView.uploadImage2);
            imageViews.add(userRateView.uploadImage3);
            userRateView.rateContentText.setText(dbmRateDetailRes.getCustomerReview().getComment());
            final ArrayList<PicturesBean> pictures = dbmRateDetailRes.getCustomerReview().getPictures();
            // Pictures go into the tiles by index as 100x100 center-cropped images; with no
            // pictures the whole image row is hidden.
            if (pictures != null && pictures.size() != 0) {
                userRateView.rateImageView.setVisibility(View.VISIBLE);
                for (int i = 0; i < pictures.size(); i++) {
                    Glide.with(this).load(pictures.get(i).getPictureUrl()).centerCrop().override(100, 100).into(imageViews.get(i));
                }
            } else {
                userRateView.rateImageView.setVisibility(View.GONE);
            }
            // Each tile opens the viewer on the full list at its own index, whether or not it
            // received a picture.
            userRateView.uploadImage1.setOnClickListener(new OnBigImageClickListener(pictures, 0));
            userRateView.uploadImage2.setOnClickListener(new OnBigImageClickListener(pictures, 1));
            userRateView.uploadImage3.setOnClickListener(new OnBigImageClickListener(pictures, 2));

            // When a reply exists, both reply blocks get the same date and text, and then exactly
            // one is shown. isReplyBeforeReRate is true only when a follow-up with a date exists,
            // the reply date is nonempty, and DateUtils.compareTo(replyDate, followUpDate) returns
            // true; in that case the second block is shown instead of the first.
            if (dbmRateDetailRes.getCustomerReview().isCustomerReplyed()) {
                isReplyBeforeReRate = dbmRateDetailRes.getCustomerReview().getAddtional() != null &&
                        !TextUtils.isEmpty(dbmRateDetailRes.getCustomerReview().getAddtional().getAddtionalDate()) &&
                        !TextUtils.isEmpty(dbmRateDetailRes.getCustomerReview().getReplyDate()) &&
                        DateUtils.compareTo(dbmRateDetailRes.getCustomerReview().getReplyDate(), dbmRateDetailRes.getCustomerReview().getAddtional().getAddtionalDate());
                userRateView.customerReplyView.setVisibility(View.VISIBLE);
                userRateView.customerReplyDate.setText(dbmRateDetailRes.getCustomerReview().getReplyDate());
                userRateView.customerReplyContent.setText("客服回复:" + dbmRateDetailRes.getCustomerReview().getReply());
                userRateView.customerReplyView2.setVisibility(View.VISIBLE);
                userRateView.customerReplyDate2.setText(dbmRateDetailRes.getCustomerReview().getReplyDate());
                userRateView.customerReplyContent2.setText("客服回复:" + dbmRateDetailRes.getCustomerReview().getReply());
                userRateView.customerReplyView.setVisibility(isReplyBeforeReRate ? View.GONE : View.VISIBLE);
                userRateView.customerReplyView2.setVisibility(isReplyBeforeReRate ? View.VISIBLE : View.GONE);
            } else {
                userRateView.customerReplyView.setVisibility(View.GONE);
                userRateView.customerReplyView2.setVisibility(View.GONE);
            }

            // The follow-up block appears only when a follow-up with nonempty content exists; its
            // pictures follow the same index-to-tile rule as the first review.
            if (dbmRateDetailRes.getCustomerReview().getAddtional() == null || TextUtils.isEmpty(dbmRateDetailRes.getCustomerReview().getAddtional().getContent())) {
                userRateView.reAddRateView.setVisibility(View.GONE);
            } else {
                userRateView.reAddRateView.setVisibility(View.VISIBLE);
                userRateView.reRateContentText.setText(dbmRateDetailRes.getCustomerReview().getAddtional().getContent());
                List<ImageView> reAddImageViews = new ArrayList<>();
                reAddImageViews.add(userRateView.reUploadImage1);
                reAddImageViews.add(userRateView.reUploadImage2);
                reAddImageViews.add(userRateView.reUploadImage3);

                final ArrayList<PicturesBean> reRatePictures = dbmRateDetailRes.getCustomerReview().getAddtional().getPictures();
                if (reRatePictures != null && reRatePictures.size() != 0) {
                    userRateView.reRateImageView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < reRatePictures.size(); i++) {
                        Glide.with(this).load(reRatePictures.get(i).getPictureUrl()).centerCrop().override(100, 100).into(reAddImageViews.get(i));
                    }
                } else {
                    userRateView.reRateImageView.setVisibility(View.GONE);
                }

                userRateView.reUploadImage1.setOnClickListener(new OnBigImageClickListener(reRatePictures, 0));
                userRateView.reUploadImage2.setOnClickListener(new OnBigImageClickListener(reRatePictures, 1));
                userRateView.reUploadImage3.setOnClickListener(new OnBigImageClickListener(reRatePictures, 2));
            }
        }
    }

    /**
     * Follow-up mode shows the past review with the editable form below it. No rating listeners
     * are added here, so the score fields stay 0; onRateJobClicked accepts that because it skips
     * the score checks in this mode.
     */
    private void initReAddRatingDetailOrder(DBMRateDetailRes dbmRateDetailRes) {
        initRatedDatailOrder(dbmRateDetailRes);
        if (userEnterView.getParent() != null) {
            View viewStub = userEnterView.inflate();
            jobViewStub = new JobViewStub(viewStub);
        }
        jobViewStub.uploadImage1.setOnClickListener(this);
        jobViewStub.uploadImage2.setOnClickListener(this);
        jobViewStub.uploadImage3.setOnClickListener(this);
        jobViewStub.addComplainText.setOnClickListener(this);

        // Same 200-character cap as the first rating, with its own warning text.
        jobViewStub.rateContentEdit.addTextChangedListener(new EmojiTextWatcher(this, "追评内容不能超过200字", 200, jobViewStub.rateContentEdit));
        jobViewStub.uploadImage1.setOnClickListener(this);
        jobViewStub.uploadImage2.setOnClickListener(this);
        jobViewStub.uploadImage3.setOnClickListener(this);
        jobViewStub.addComplainText.setOnClickListener(this);
    }

    /**
     * The isAddRating extra is checked before the reviewed flag, so a reviewed order opened with
     * it still gets the entry form. Bars are made read-only for reviewed orders before any mode is
     * built.
     */
    private void initDataWithDBMRateDetailRes(DBMRateDetailRes res) {
        setRatingBarClickable(res.getReviewed(), serviceRatingBar, repairRatingBar, speedRatingBar, evnRatingBar);
        if (isReAddRating) {
            initReAddRatingDetailOrder(res);
        } else {
            if (res.getReviewed()) {
                initRatedDatailOrder(res);
            } else {
                initNotRateDetailOrder(res);
            }
        }
        storeNameText.setText(res.getStoreName());
        storeDateText.setText(res.getOrderTime());
        // For example, a kmCounter of 1200 shows as 1200km.
        carDistanceText.setText(res.getKmCounter() + "km");
        List<String> list = new ArrayList<>();
        // Only each job type's description reaches the chooser layout, in the order the server
        // sent them.
        for (JobList jobList : res.getJobTypeList()) {
            list.add(jobList.getDescribtion());
        }
        jobTypeList.setList(list);
    }

    /**
     * The flag is inverted: passing true (a reviewed order) makes every bar non-clickable, and
     * false leaves them clickable.
     */
    private void setRatingBarClickable(boolean isClickable, RatingBar... ratingBars) {
        for (RatingBar ratingBar : ratingBars) {
            ratingBar.setmClickable(!isClickable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate_job_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3000 is the preview started by CheckBigImage. Any return from it removes
        // the current tile's file and restores the placeholder, whatever the result code. Every
        // other code goes to CropHelper, which calls back into cropHandler.
        if (requestCode == 3000) {
            data.getStringExtra("OPLIST");
            fileMap.remove(currentImageView.getId());
            Glide.with(this).load(R.drawable.upload_bg).into(currentImageView);
        } else {
            CropHelper.handleResult(cropHandler, requestCode, resultCode, data);
        }
    }

    /**
     * One listener serves the three tiles, the submit text and the popup's three buttons. A tile
     * tap first records currentImageView, then either previews the file the tile already has or
     * opens the picker popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.uploadImage1:
                currentImageView = jobViewStub.uploadImage1;
                if (checkIsSelected(R.id.uploadImage1)) {
                    CheckBigImage(R.id.uploadImage1);
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.uploadImage2:
                currentImageView = jobViewStub.uploadImage2;
                if (checkIsSelected(R.id.uploadImage2)) {
                    CheckBigImage(R.id.uploadImage2);
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.uploadImage3:
                currentImageView = jobViewStub.uploadImage3;
                if (checkIsSelected(R.id.uploadImage3)) {
                    CheckBigImage(R.id.uploadImage3);
                } else {
                    showPopupWindow();
                }
                break;
            case R.id.addComplain:
                onRateJobClicked();
                break;
            // Both picker buttons turn off cropping and compression in mCropParams, so the check
            // in onPhotoCropped passes and compressPic does the shrinking. The dispatcher runs the
            // picker only once its permissions are granted.
            case R.id.tv_camera:
                mCropParams.enable = false;
                mCropParams.compress = false;
                RateJobActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                closePopupWindow();
                break;
            case R.id.tv_photo:
                mCropParams.enable = false;
                mCropParams.compress = false;
                RateJobActivityPermissionsDispatcher.pickImageWithPermissionCheck(this);
                closePopupWindow();
                break;
            case R.id.tv_cancel:
                closePopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the viewer on this tile's one local file at position 0 with type true, and waits for
     * result 3000 so the tile can be cleared on return. It needs a fileMap entry for viewId, which
     * onClick checks first.
     */
    private void CheckBigImage(int viewId) {
        ArrayList<String> pictures = new ArrayList<String>();
        pictures.add(fileMap.get(viewId).getAbsolutePath());
        Intent i = new Intent(this, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(0));
        bundle.putSerializable("pictures", pictures);
        bundle.putBoolean("type", true);
        i.putExtras(bundle);
        startActivityForResult(i, 3000);
    }

    boolean checkIsSelected(int viewId) {
        return fileMap.containsKey(viewId);
    }

    /**
     * refreshUri runs before every popup, so showCamera reads the uri prepared for this pick. The
     * keyboard is hidden so it does not cover the bottom popup.
     */
    private void showPopupWindow() {
        mCropParams.refreshUri();
        CommonUtil.hideSoftInput(this);
        View contentView = View.inflate(this, R.layout.pop_reset_iamge, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_pop_image));
        contentView.findViewById(R.id.tv_camera).setOnClickListener(this);
        contentView.findViewById(R.id.tv_photo).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // Outside touches close the popup and are consumed; other touches pass through to the
        // buttons.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow.isShowing()) {
                        closePopupWindow();
                    }
                    return true;
                }
                return false;
            }
        });
        // Anchored at the bottom and lifted by the navigation bar height so the buttons are not
        // hidden behind it.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.getNavigationBarSize(this).y);
    }

    void closePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Wraps the bar's single rating listener in an Observable. Subscribing runs call at once,
     * which installs the listener, and each change is routed by the bar's id into its score field;
     * for example, 3.5 on speed_ratingbar sets speedRating to 3.5. Setting a listener replaces any
     * earlier one on that bar.
     */
    private void addOnRatingChangeListener(final RatingBar ratingBar) {
        addSubscrebe(Observable.create(new Observable.OnSubscribe<Float>() {
            @Override
            public void call(final Subscriber<? super Float> subscriber) {
                RatingBar.OnRatingChangeListener listener = new RatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(float ratingCount) {
                        subscriber.onNext(ratingCount);
                    }
                };
                ratingBar.setOnRatingChangeListener(listener);
            }
        }).subscribe(new Action1<Float>() {
            @Override
            public void call(Float aFloat) {
                switch (ratingBar.getId()) {
                    case R.id.service_ratingbar:
                        serviceRating = aFloat;
                        break;
                    case R.id.speed_ratingbar:
                        speedRating = aFloat;
                        break;
                    case R.id.repair_ratingbar:
                        repairRating = aFloat;
                        break;
                    case R.id.evn_ratingbar:
                        evnRating = aFloat;
                        break;
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        }));
    }

    /**
     * Empty text stops submission before anything else. After the clear, phoneNumber and orderCode
     * are always added, followed either by four score pairs or by code, then the comment and one
     * part per file. In first-rating mode a 0 service, repair or speed score stops submission, and
     * the environment score is sent as it stands.
     */
    private void onRateJobClicked() {
        if (TextUtils.isEmpty(jobViewStub.rateContentEdit.getText().toString())) {
            showShortToast("请填写评价内容(200字以内)");
            return;
        }
        mapParams.clear();
        mapParams.put("phoneNumber", RequestBody.create(null, UserInfoSharedPreferences.getUserPhone()));
        mapParams.put("orderCode", RequestBody.create(null, orderNo));
        if (!isReAddRating) {
            if (serviceRating == 0) {
                showShortToast("请选择服务态度评分");
                return;
            }
            if (repairRating == 0) {
                showShortToast("请选择维修保养评分");
                return;
            }
            if (speedRating == 0) {
                showShortToast("请选择快捷便利评分");
                return;
            }
            // Codes 1 to 4 stand for service, repair, speed and environment; scores go out as
            // String.valueOf(float), so 4.0 becomes "4.0".
            mapParams.put("rateType[0].ratetypeCode", RequestBody.create(null, "1"));
            mapParams.put("rateType[0].ratetypeScore", RequestBody.create(null, String.valueOf(serviceRating)));
            mapParams.put("rateType[1].ratetypeCode", RequestBody.create(null, "2"));
            mapParams.put("rateType[1].ratetypeScore", RequestBody.create(null, String.valueOf(repairRating)));
            mapParams.put("rateType[2].ratetypeCode", RequestBody.create(null, "3"));
            mapParams.put("rateType[2].ratetypeScore", RequestBody.create(null, String.valueOf(speedRating)));
            mapParams.put("rateType[3].ratetypeCode", RequestBody.create(null, "4"));
            mapParams.put("rateType[3].ratetypeScore", RequestBody.create(null, String.valueOf(evnRating)));
        } else {
            // In follow-up mode the order number is sent twice, as orderCode and as code.
            mapParams.put("code", RequestBody.create(null, orderNo));
        }

        mapParams.put("comment", RequestBody.create(null, jobViewStub.rateContentEdit.getText().toString()));
        if (fileMap.size() > 0) {
            for (File file : fileMap.values()) {
                // the part key also carries the file name for the multipart header
                mapParams.put("pictures\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        rateOrder(mapParams);
    }

    /**
     * Success posts RatedEvent on the default EventBus before finishing, so registered screens
     * learn of the new rating. Failure shows the server message and leaves the form and fileMap as
     * they are, ready for a retry.
     */
    void rateOrder(Map<String, RequestBody> params) {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this)
                .addDBMOrderRate(this, params)
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        Log.i("jiangTest", e.getMessage());
                        showShortToast(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Object object) {
                        Log.i("jiangTest", "success");
                        dismissLoadingDialog();
                        EventBus.getDefault().post(new RatedEvent());
                        finish();
                    }
                }));
    }

    /**
     * Shrinks the picked image to at most 720x1280 at quality 75 on the io scheduler, then hands
     * the file to uploadImage on the main thread because that step touches views. If compression
     * fails, the error is dropped and the tile stays as it was.
     */
    private void compressPic(Uri resultUri) {
        Compressor.Builder builder = new Compressor.Builder(this);
        addSubscrebe(builder.setMaxWidth(720)
                .setMaxHeight(1280)
                .setQuality(75)
                .build()
                .compressToFileAsObservable(resultUri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        uploadImage(file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }

    /**
     * Shows the file as a 100x100 thumbnail in currentImageView and records it under that tile's
     * id, replacing any earlier file there.
     */
    private void uploadImage(File file) {
        Glide.with(this).load(file).override(100, 100).centerCrop().into(currentImageView);
        fileMap.put(currentImageView.getId(), file);
    }

    /**
     * Reached only through the dispatcher once camera and storage permissions are granted. The
     * camera writes to the path of mCropParams.uri, exposed through FileProvider with the
     * authority packageName + ".fileprovider", which must match the provider declared in the
     * manifest.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        File outputImage = new File(mCropParams.uri.getPath());
        CropHelper.pickFromCamera(this, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImage));
    }

    /**
     * A denied or never-ask-again outcome only shows a toast, and no picker starts.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDenied() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAsk() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限，并不再询问！");
    }

    /**
     * A gallery pick needs only storage; its request code 127 comes back through onActivityResult
     * to CropHelper.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickImage() {
        Intent intent = CropHelper.buildGalleryIntent(mCropParams);
        startActivityForResult(intent, 127);
    }

    /**
     * Storage-only counterparts of the camera handlers, used for the gallery path.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageDenied() {
        showShortToast("已拒绝STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageNeverAsk() {
        showShortToast("已拒绝STORAGE权限，并不再询问！");
    }

    /**
     * Forwards the results to the dispatcher, which then calls showCamera or pickImage, or the
     * matching denied or never-ask handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RateJobActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Bridges CropHelper to this activity: it launches the intents CropHelper builds, shares
     * mCropParams, and sends each returned uri to compression. onCompressed and onCancel do
     * nothing.
     */
    private class UploadCropHandler implements CropHandler {
        public UploadCropHandler() {
            super();
        }

        @Override
        public void onPhotoCropped(Uri uri) {
            // Both picker buttons set compress to false, so every non-null uri reaching this point
            // goes to compressPic.
            if (!mCropParams.compress && uri != null) {
                compressPic(uri);
            }
        }

        @Override
        public void onCompressed(Uri uri) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFailed(String message) {
            Log.i("jiangTest", message);
        }

        @Override
        public void handleIntent(Intent intent, int requestCode) {
            startActivityForResult(intent, requestCode);
        }

        @Override
        public CropParams getCropParams() {
            return mCropParams;
        }
    }

    /**
     * Holder for the inflated entry form; ButterKnife.bind fills the fields from the stub's view
     * and throws if any id is missing.
     */
    class JobViewStub {
        @BindView(R.id.rateContent)
        EditText rateContentEdit;
        @BindView(R.id.uploadImage1)
        ImageView uploadImage1;
        @BindView(R.id.uploadImage2)
        ImageView uploadImage2;
        @BindView(R.id.uploadImage3)
        ImageView uploadImage3;
        @BindView(R.id.addComplain)
        TextView addComplainText;

        JobViewStub(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the read-only review; the uploadImage fields are bound to the rateImage ids, and
     * the re-prefixed fields to the follow-up block.
     */
    class UserRateViewStub {
        @BindView(R.id.rateContent)
        TextView rateContentText;
        @BindView(R.id.rateImage1)
        ImageView uploadImage1;
        @BindView(R.id.rateImage2)
        ImageView uploadImage2;
        @BindView(R.id.rateImage3)
        ImageView uploadImage3;
        @BindView(R.id.rateImageView)
        View rateImageView;

        @BindView(R.id.reRateView)
        View reAddRateView;
        @BindView(R.id.reRateContent)
        TextView reRateContentText;
        @BindView(R.id.reRateImage1)
        ImageView reUploadImage1;
        @BindView(R.id.reRateImage2)
        ImageView reUploadImage2;
        @BindView(R.id.reRateImage3)
        ImageView reUploadImage3;
        @BindView(R.id.reRateImageView)
        View reRateImageView;

        @BindView(R.id.customerReplyView)
        View customerReplyView;
        @BindView(R.id.customerReplyDate)
        TextView customerReplyDate;
        @BindView(R.id.customerReplyContent)
        TextView customerReplyContent;

        @BindView(R.id.customerReplyView2)
        View customerReplyView2;
        @BindView(R.id.customerReplyDate2)
        TextView customerReplyDate2;
        @BindView(R.id.customerReplyContent2)
        TextView customerReplyContent2;

        UserRateViewStub(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Opens the viewer on the remote picture URLs, using the tile's index as position and type
     * false, unlike the local preview in CheckBigImage. It starts without a result, so nothing is
     * cleared on return. The URL list is rebuilt on each click from the list given at
     * construction.
     */
    class OnBigImageClickListener implements View.OnClickListener {
        private int position;
        private ArrayList<String> paths;
        private ArrayList<PicturesBean> picture;

        OnBigImageClickListener(ArrayList<PicturesBean> picture, int position) {
            this.position = position;
            this.picture = picture;
        }

        @Override
        public void onClick(View view) {
            paths = new ArrayList<String>();
            for (PicturesBean imgPath : picture) {
                paths.add(imgPath.getPictureUrl());
            }
            Intent i = new Intent(RateJobActivity.this, BrowseImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("position", String.valueOf(this.position));
            bundle.putSerializable("pictures", paths);
            bundle.putBoolean("type", false);
            i.putExtras(bundle);
            RateJobActivity.this.startActivity(i);
        }
    }
}
