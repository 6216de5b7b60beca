/*
 * Shows one order item's existing review: the four rating scores, the text, attached photos, any
 * customer-service reply and any follow-up comment. When the "IsAddtional" extra is "true", it
 * also lets the user write a follow-up comment with up to three photos and submit it. Intent
 * extras read in initData feed getComment, which calls UpdateUI; UpdateUI stores the four scores
 * and the review code that formatData later sends back. Photos reach the shared paths list from
 * the picker, the browse screen or the camera through onActivityResult. formatData compresses them
 * and calls submitEvaluate once every file is ready.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.OrderDetails;
import com.obrerio.hyc.bean.RateType;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderResult;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.bean.shop.CheckComment;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.ui.adapter.EvaluateImageAdapter;
import com.obrerio.hyc.ui.adapter.store.ImageAdapter;
import com.obrerio.hyc.utils.AnimationUtil;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.utils.T;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.photocrop.CropHandler;
import com.obrerio.hyc.view.photocrop.CropHelper;
import com.obrerio.hyc.view.photocrop.CropParams;
import com.hedgehog.ratingbar.RatingBar;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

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
import rx.Subscription;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description:评论详情
 */
@RuntimePermissions
public class EvaluateDetailActivity extends BaseActivity implements View.OnClickListener, CropHandler {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name_comment)
    TextView tvNameComment;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.gv_image)
    GridView gvImage;
    @BindView(R.id.attitude_ratingbar)
    RatingBar attitudeRatingbar;
    @BindView(R.id.attitude_score)
    TextView attitudeScore;
    @BindView(R.id.rest_score)
    TextView restScore;
    @BindView(R.id.rest_ratingbar)
    RatingBar restRatingbar;
    @BindView(R.id.store_ratingbar)
    RatingBar storeRatingbar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.rv_user_add_comment)
    GridView rvUserAddComment;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.grid_upload_image)
    MyGridView gridUploadImage;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ln_flag)
    LinearLayout lnFlag;
    @BindView(R.id.rl_evaluate)
    LinearLayout rlEvaluate;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_evaluate_info)
    TextView tvEvaluateInfo;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.flag_photo)
    TextView flagPhoto;
    @BindView(R.id.tv_add_phone1)
    TextView tvAddPhone1;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_server_reply)
    TextView tvServerReply;
    @BindView(R.id.tv_user_add_comment)
    TextView tvUserAddComment;
    @BindView(R.id.ll_server_reply)
    LinearLayout llServerReply;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.overall_score)
    TextView overallScore;
    @BindView(R.id.overall_ratingbar)
    RatingBar overallRatingbar;
    @BindView(R.id.ll_user_add_comment)
    LinearLayout llUserAddComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.lin_operate)
    LinearLayout linOperate;
    @BindView(R.id.activity_evaluate_detail)
    LinearLayout activityEvaluateDetail;
    @BindView(R.id.viewMask)
    View viewMask;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    /**
     * Read once in initData and used by getComment; submitEvaluate reads the token again from
     * preferences rather than using this copy.
     */
    private TokenInfo tokenInfo;
    /**
     * ordercode, productcode and isAddtional come from the launching intent. reviewCode is only
     * set by UpdateUI, so a submit before the review has loaded sends a null code.
     */
    private String ordercode, productcode, phoneNumber, reviewCode, isAddtional;
    /**
     * URLs of the original review's pictures, filled by UpdateUI and passed to the browse screen
     * by CheckBigImage. UpdateUI adds to it without clearing it.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Last accepted text of the follow-up box; the watcher puts it back whenever an edit
     * introduces an emoji.
     */
    private String oldString = ""; //新增评论
    private View popView;
    private PopupWindow popwindimage, popwindDeleteimage;
    private TextView tvPhoto, tvCancel, tvCamera, tvDeleteCancel;
    /**
     * Local file paths of the follow-up photos, shared with evaluateImageAdapter, so each change
     * must be followed by notifyDataSetChanged. The grid and onClick cap it at three.
     */
    private ArrayList<String> paths = new ArrayList<>();
    private EvaluateImageAdapter evaluateImageAdapter;//多张图片显示适配器
    /**
     * Counts successful compressions in formatData; volatile because the compression callbacks
     * update it, and submission starts when it equals paths.size().
     */
    private volatile int count = 0; //使用压缩计数
    /**
     * Shared with CropHelper through getCropParams; its uri is the file the camera writes into and
     * that onActivityResult later adds to paths.
     */
    private CropParams mCropParams;
    /**
     * Null until getEvaluateType succeeds; formatData refuses to submit while it is null because
     * it supplies the four rate type codes.
     */
    private EvaluateOrderType evaluateOrderType; //评价星级类型
    /**
     * The four scores are copied from the existing review by UpdateUI and resent unchanged with
     * the follow-up, because the rating bars are set non-clickable.
     */
    private int storeValue = 0;
    private int restValue = 0;
    private int attitudeValue = 0;
    private int overallValue = 0;
    private View popDeleteView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }

    @Override
    protected void initData() {
        // Sets up the top bar with only a back action that finishes the screen. It also installs
        // the text guard and reads the intent extras, then starts loading.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("查看评价");
        tbt.setLeftText(getString(R.string.back));
        Drawable drawable = getResources().getDrawable(R.drawable.return_);
        tbt.setLeftDrawable(drawable);
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }

        });
        // Enforces a 100-character limit and rejects emoji. Calling setText inside
        // afterTextChanged fires this watcher again with the corrected text.
        etEvaluate.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text before the edit was over 100 characters, the last character is
                // removed and the cursor moved to the end. For example, a 101-character text is
                // cut back to 100.
                if (temp.length() > 100) {
                    Toast.makeText(EvaluateDetailActivity.this, "评论已超过最大字数限制", Toast.LENGTH_SHORT).show();
                    s.delete(s.length() - 1, s.length());
                    etEvaluate.setText(s);
                    etEvaluate.setSelection(s.length());
                }
                // An emoji anywhere in the new text restores the last accepted text; otherwise the
                // current text becomes the new fallback.
                if (EditTextUtil.containsEmoji(s.toString())) {
                    etEvaluate.setText(oldString);
                    etEvaluate.setSelection(oldString.length());
                } else {
                    oldString = s.toString();
                }
            }
        });
        // The rating bars only display the stored review; users cannot change the scores, so the
        // values sent on submit are always the ones loaded.
        storeRatingbar.setmClickable(false);
        restRatingbar.setmClickable(false);
        attitudeRatingbar.setmClickable(false);
        overallRatingbar.setmClickable(false);
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        Intent intent = getIntent();
        ordercode = intent.getStringExtra("ORDERCODE");
        productcode = intent.getStringExtra("PRODUCTCODE");
        isAddtional = intent.getStringExtra("IsAddtional");
        // Runs before configViewss would need reviewCode, but the result arrives asynchronously.
        getComment();
    }

    /**
     * 获取评论详情
     */
    private void getComment() {
        // Loads the rating category names for the four title labels, separately from the review
        // request below.
        GHApi.getInstance(EvaluateDetailActivity.this).getRateType().subscribe(new BaseSubscriber<RateType>() {

            @Override
            protected void onError(ApiException ex) {
                CustomDialog.showHintDialog(EvaluateDetailActivity.this, ex.getMessage());
            }

            @Override
            public void onNext(RateType rateType) {
                List<RateType.RateTypesBean> rateTypes = rateType.getRateTypes();
                // The body reads indices 0 to 3 directly, so at least four rate types are needed.
                // Every pass writes the same four titles, so the result is the same as one pass.
                for (int i = 0; i < rateTypes.size(); i++) {
                    tvTitle1.setText(rateTypes.get(0).getRateTypeName());
                    tvTitle2.setText(rateTypes.get(1).getRateTypeName());
                    tvTitle3.setText(rateTypes.get(2).getRateTypeName());
                    tvTitle4.setText(rateTypes.get(3).getRateTypeName());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
        // expires_in is compared with the current time in milliseconds, so it is treated as an
        // absolute expiry instant, not a duration.
        long expires = tokenInfo.getExpires_in();
        if (expires > System.currentTimeMillis()) {
            GHApi.getInstance(EvaluateDetailActivity.this).getComment("Bearer " + tokenInfo.getAccess_token(), ordercode, productcode, phoneNumber).subscribe(new BaseSubscriber<CheckComment>() {

                @Override
                protected void onError(ApiException ex) {
                    CustomDialog.showHintDialog(EvaluateDetailActivity.this, ex.getMessage());
                }

                @Override
                public void onNext(CheckComment checkComment) {
                    UpdateUI(checkComment);
                }

                @Override
                public void onCompleted() {

                }
            });
        } else {
            // When the token has expired, the refresh call is chained into the review request with
            // flatMap, so the request carries the new access token. Unlike submitEvaluate, this
            // path does not write the refreshed token back to preferences.
            GHApi.getInstance(EvaluateDetailActivity.this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<CheckComment>>() {

                        @Override
                        public Observable<CheckComment> call(TokenInfo tokenInfo) {

                            Observable<CheckComment> commentObservable = GHApi.getInstance(EvaluateDetailActivity.this).getComment("Bearer " + tokenInfo.getAccess_token(), ordercode, productcode, phoneNumber);
                            return commentObservable;
                        }
                    }).subscribe(new BaseSubscriber<CheckComment>() {

                @Override
                protected void onError(ApiException ex) {
                    CustomDialog.showHintDialog(EvaluateDetailActivity.this, ex.getMessage());
                }

                @Override
                public void onNext(CheckComment checkComment) {
                    UpdateUI(checkComment);
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }

    /**
     * 更新UI
     */
    private void UpdateUI(CheckComment checkComment) {
        // Both optional sections start hidden and are shown only when the review carries a reply
        // or a follow-up comment.
        llServerReply.setVisibility(View.GONE);
        llUserAddComment.setVisibility(View.GONE);
        List<CheckComment.ReviewBean.RateDetailsBean> rateDetails = checkComment.getReview().getRateDetails();
        // Positions 0 to 3 map to the store, rest, attitude and overall bars, in that order, and
        // each score is also kept for formatData. For example, ratings [5,4,3,5] show "5分", "4分",
        // "3分", "5分". At least four details are required, and repeated passes write the same
        // values.
        for (int i = 0; i < rateDetails.size(); i++) {
            storeRatingbar.setStar(rateDetails.get(0).getRating());
            tvScore.setText(rateDetails.get(0).getRating() + "分");
            storeValue = rateDetails.get(0).getRating();
            restRatingbar.setStar(rateDetails.get(1).getRating());
            restScore.setText(rateDetails.get(1).getRating() + "分");
            restValue = rateDetails.get(1).getRating();
            attitudeRatingbar.setStar(rateDetails.get(2).getRating());
            attitudeScore.setText(rateDetails.get(2).getRating() + "分");
            attitudeValue = rateDetails.get(2).getRating();
            overallRatingbar.setStar(rateDetails.get(3).getRating());
            overallScore.setText(rateDetails.get(3).getRating() + "分");
            overallValue = rateDetails.get(3).getRating();
        }
        CheckComment.ReviewBean review = checkComment.getReview();
        Glide.with(this).load(review.getHeadImageUrl()).placeholder(R.drawable.head_copy_7).into(ivHead);
        tvNameComment.setText(review.getUserName());
        tvTime.setText(review.getCreatTime());
        tvComment.setText(review.getComment());
        //附件图片
        List<CheckComment.ReviewBean.PicturesBean> pictures = checkComment.getReview().getPictures();
        // Each picture URL is added to images, which CheckBigImage passes to the browse screen in
        // the same order as the grid.
        for (int i = 0; i < pictures.size(); i++) {
            images.add(pictures.get(i).getPictureUrl());
        }
        gvImage.setVisibility(View.VISIBLE);
        gvImage.setAdapter(new ImageAdapter(this, images));
        gvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBigImage(position);
            }
        });

        //客服回复
        String reply = checkComment.getReview().getReply();
        // Only a null reply keeps the reply section hidden; an empty string still shows it with
        // the "客服回复：" prefix.
        if (reply != null) {
            llServerReply.setVisibility(View.VISIBLE);
            tvCommentTime.setText(checkComment.getReview().getReplyDate());
            tvServerReply.setText("客服回复：" + reply);
        }

        //用户追加评论
        CheckComment.ReviewBean.AddtionalBean addtional = checkComment.getReview().getAddtional();
        if (addtional != null) {
            llUserAddComment.setVisibility(View.VISIBLE);
            tvUserAddComment.setText(addtional.getContent());
            List<String> mlist;
            // The follow-up image grid gets an adapter only when there is at least one picture;
            // otherwise it keeps whatever it had.
            if (addtional.getPictures() != null && addtional.getPictures().size() > 0) {
                mlist = new ArrayList<>();
                List<CheckComment.ReviewBean.AddtionalBean.PicturesBean> picAddtions = addtional.getPictures();
                for (int i = 0; i < picAddtions.size(); i++) {
                    mlist.add(picAddtions.get(i).getPictureUrl());
                }
                ImageAdapter imageAdapter = new ImageAdapter(EvaluateDetailActivity.this, mlist);
                rvUserAddComment.setAdapter(imageAdapter);
            }
        }
        // Saved as the "code" part in formatData, tying the follow-up comment to this review.
        reviewCode = checkComment.getReview().getReviewCode();
    }

    //查看图片大图
    private void CheckBigImage(int position) {
        // Opens the original review's pictures read-only (type false) at the tapped index. The
        // position is passed as a String.
        Intent mIntent = new Intent(EvaluateDetailActivity.this, BrowseImageActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("position", String.valueOf(position));
        mBundle.putBoolean("type", false);
        mBundle.putSerializable("pictures", images);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 0);
    }

    @Override
    protected void configViewss() {
        // Creates the crop parameters before any click handler can call refreshUri on them. It
        // also shows the follow-up panel and starts prefetching rate types only when the
        // "IsAddtional" extra equals "true".
        mCropParams = new CropParams(this);
        if (isAddtional != null && isAddtional.equals("true")) {
            linOperate.setVisibility(View.VISIBLE);
            getEvaluateType();
        } else {
            linOperate.setVisibility(View.GONE);
        }
        // Both popup layouts are inflated once here and reused each time a PopupWindow is built;
        // the four text buttons route to onClick.
        popView = View.inflate(this, R.layout.pop_choose_iamge, null);
        popDeleteView = View.inflate(this, R.layout.pop_delete_iamge, null);
        tvDeleteCancel = (TextView) popDeleteView.findViewById(R.id.tv_image_cancel);
        tvPhoto = (TextView) popView.findViewById(R.id.tv_photo);
        tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvCamera = (TextView) popView.findViewById(R.id.tv_camera);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDeleteCancel.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        evaluateImageAdapter = new EvaluateImageAdapter(this, paths);
        gridUploadImage.setAdapter(evaluateImageAdapter);
        gridUploadImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Treats position == paths.size() as the add slot while fewer than three photos
                // exist. For example, with two photos, tapping 2 opens the chooser and tapping 1
                // opens the editable browser. With no photos any tap opens the chooser; with
                // three, every tap opens the browser.
                if (paths.size() > 0 && paths.size() < 3) {
                    if (position == paths.size()) {
                        showpopWindow();
                    } else {
                        operationImage(position, true);
                    }
                } else if (paths.size() == 0) {
                    showpopWindow();
                } else if (paths.size() == 3) {
                    operationImage(position, true);
                }
            }
        });
        getOrderDetails();
    }

    //获取卖家信息
    private void getOrderDetails() {
        // A loading dialog covers the order-details request; it is dismissed on error or
        // completion, and the subscription is registered with addSubscrebe.
        long expires = UserInfoSharedPreferences.getTokenInfo().getExpires_in();
        showLoadingDialog("");
        Subscription subscribe = GHApi.getInstance(this).getOrderDetails(phoneNumber, ordercode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException ex) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(EvaluateDetailActivity.this, ex.getMessage());
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                // The dealer store's phone number is appended to the label's existing text, not
                // set in its place.
                String phoneNumber = orderDetails.getDealerStore().getPhoneNumber();
                tvAddPhone1.append(phoneNumber);
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        });
        addSubscrebe(subscribe); // 用于取消订阅是调用
    }

    /**
     * 操作图片
     *
     * @param position
     */
    private void operationImage(int position, boolean type) {

        // With type true the browser is started for result under request code 0. onActivityResult
        // then replaces paths with its "OPLIST" when the result code is 1, which lets the user
        // remove photos there.
        Intent mIntent = new Intent(this, BrowseImageActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("position", String.valueOf(position));
        mBundle.putSerializable("pictures", paths);
        mBundle.putBoolean("type", type);
        mIntent.putExtras(mBundle);
        if (type) {
            startActivityForResult(mIntent, 0);
        } else {
            startActivity(mIntent);
        }
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        mCropParams.refreshUri();
        switch (v.getId()) {
            case R.id.tv_photo:
                // Only the remaining slots may be picked. For example, with one photo already
                // chosen, maxPickSize is 3 − 1 = 2.
                if (paths.size() < 3) {
                    IntentImageData(3 - paths.size());
                }
                break;
            case R.id.tv_camera:
                // Camera shots skip cropping but are compressed. The permission check runs through
                // the generated dispatcher, which calls showCamera once CAMERA and storage access
                // are granted.
                mCropParams.enable = false;
                mCropParams.compress = true;
                popwindimage.dismiss();
                EvaluateDetailActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                break;
            case R.id.tv_cancel:
                popwindimage.dismiss();
                break;
            case R.id.tv_image_cancel:
                popwindDeleteimage.dismiss();
                break;
            case R.id.btn_submit:
                // The follow-up text must not be empty. Scores and photos are optional, so this is
                // the only input check before formatData.
                boolean editStr = TextUtils.isEmpty(CommonUtil.getEditStr(etEvaluate));
                if (!editStr) {
                    formatData();

                } else {
                    CustomDialog.showHintDialog(this, "请填写评论内容");
                }
                break;
        }
    }

    private void IntentImageData(int temp) {
        // The chooser popup is closed before the picker opens. popwindimage is non-null here
        // because this path only starts from a button inside that popup.
        if (popwindimage.isShowing()) {
            popwindimage.dismiss();
        }
        UCrop.Options options = new UCrop.Options();
        //设置图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Configures a multi-pick gallery with a camera entry and no cropping, limited to temp
        // images. The picked paths are read in onActivityResult from the "data" extra under
        // request code 10607.
        PickConfig.Builder builder = new PickConfig.Builder(this)
                .maxPickSize(temp)
                .isneedcamera(true)
                .spanCount(4)
                .actionBarcolor(Color.parseColor("#FF7108"))
                .isneedcrop(false)
                .setUropOptions(options)
                .isSqureCrop(true)
                .pickMode(PickConfig.MODE_MULTIP_PICK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.statusBarcolor(Color.parseColor("#FF7108"));
        } else {
            builder.statusBarcolor(Color.parseColor("#00000000"));
        }
        builder.build();
    }

    private void showpopWindow() {
        CommonUtil.hideSoftInput(this);
        // A new PopupWindow is built on every call: full width (-1 is MATCH_PARENT) and
        // wrap-content height (-2 is WRAP_CONTENT).
        popwindimage = new PopupWindow(popView, -1, -2);
        popwindimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindimage.setOutsideTouchable(true);
        popwindimage.setClippingEnabled(false);
        popwindimage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_pop_image));
        AnimationUtil.showAlpha(viewMask);

        // Dims the whole window to half opacity and fades in the mask; the dismiss listener undoes
        // both, so every way of closing the popup restores the screen.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        popwindimage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes touches outside the popup and closes it, so an outside tap does not
                // reach the views below.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popwindimage.isShowing()) {
                        popwindimage.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popwindimage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
                AnimationUtil.hideAlpha(viewMask);
            }
        });
        if (!popwindimage.isShowing()) {
            popwindimage.showAtLocation((View) findViewById(R.id.activity_evaluate_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void formatData() {
        // Without rate types the four codes cannot be filled, so the user is told to retry and the
        // types are fetched again.
        if (evaluateOrderType == null) {
            CustomDialog.showHintDialog(this, "评价类型加载中，请稍后重试");
            getEvaluateType();
            return;
        }
        // Every form field is a multipart body keyed by part name. The rateType[i] code and score
        // pairs are matched by index to the scores loaded in UpdateUI, so the order of rate types
        // from the server must match the order of the review details.
        final Map<String, RequestBody> paramsMap = new HashMap<>();
        paramsMap.put("phoneNumber", RequestBody.create(null, phoneNumber));
        paramsMap.put("orderCode", RequestBody.create(null, ordercode));
        paramsMap.put("productCode", RequestBody.create(null, productcode));
        paramsMap.put("code", RequestBody.create(null, reviewCode));
        paramsMap.put("comment", RequestBody.create(null, CommonUtil.getEditStr(etEvaluate)));
        paramsMap.put("rateType[0].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(0).getRateTypeCode()));
        paramsMap.put("rateType[0].ratetypeScore", RequestBody.create(null, String.valueOf(storeValue)));
        paramsMap.put("rateType[1].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(1).getRateTypeCode()));
        paramsMap.put("rateType[1].ratetypeScore", RequestBody.create(null, String.valueOf(restValue)));
        paramsMap.put("rateType[2].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(2).getRateTypeCode()));
        paramsMap.put("rateType[2].ratetypeScore", RequestBody.create(null, String.valueOf(attitudeValue)));
        paramsMap.put("rateType[3].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(3).getRateTypeCode()));
        paramsMap.put("rateType[3].ratetypeScore", RequestBody.create(null, String.valueOf(overallValue)));

        //有图片
        if (paths.size() > 0) {
            count = 0;
            showLoadingDialog("");
            for (final String s : paths) {
                File file = new File(s);
                Luban.get(this)
                        .load(file)
                        .putGear(Luban.THIRD_GEAR)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                //使用鲁班压缩成功，交由别处处理
                                paramsMap.put("pictures\";filename=\"" + System.currentTimeMillis() + "_" + count + "." + file.getName().split("\\.")[1],
                                        RequestBody.create(MediaType.parse("image/*"), file));
                                count++;
                                // With three photos, the third successful compression makes count
                                // 3 == paths.size() and triggers the one submit call.
                                if (count == paths.size()) {

                                    submitEvaluate(paramsMap);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed compression closes the dialog and shows a toast. Later
                                // successes still raise count but can no longer reach
                                // paths.size(), so nothing is submitted for this attempt.
                                dismissLoadingDialog();
                                T.showShort(EvaluateDetailActivity.this, "图片压缩失败");
                            }
                        })
                        .launch();
            }
        } else {
            submitEvaluate(paramsMap);
        }

    }

    /**
     * 获取评论类型
     */
    private void getEvaluateType() {
        // Stores the fetched types in the activity field; formatData needs this before it can
        // build a request.
        Subscription subscribe = GHApi.getInstance(this).getEvaluateOrderType().subscribe(new BaseSubscriber<EvaluateOrderType>() {
            @Override
            protected void onError(ApiException ex) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(EvaluateDetailActivity.this, ex.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(EvaluateOrderType evaluateOrderType) {
                EvaluateDetailActivity.this.evaluateOrderType = evaluateOrderType;
            }
        });
        addSubscrebe(subscribe);
    }

    /**
     * 提交评论
     *
     * @param paramsMap
     */
    private void submitEvaluate(final Map<String, RequestBody> paramsMap) {
        // Reads the token again from preferences so that a token refreshed elsewhere is used. The
        // same expiry test as getComment decides whether a refresh is chained first.
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long expires = Long.valueOf(tokenInfo.getExpires_in());
        if (expires > System.currentTimeMillis()) {
            Subscription subscribe = GHApi.getInstance(this).addComment("Bearer " + tokenInfo.getAccess_token(), paramsMap).subscribe(new BaseSubscriber<EvaluateOrderResult>() {
                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(EvaluateDetailActivity.this, ex.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(EvaluateOrderResult evaluateOrderResult) {
                    // On success it shows a toast and broadcasts the "EvaluateSuccess" action to
                    // this app's own package, then closes the screen.
                    T.showShort(EvaluateDetailActivity.this, "追加评论成功");
                    //发送一个订单评论成功的广播
                    Intent intent = new Intent();
                    intent.setAction("EvaluateSuccess");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                }
            });
            addSubscrebe(subscribe);
        } else {
            Subscription subscribe = GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<EvaluateOrderResult>>() {
                @Override
                public Observable<EvaluateOrderResult> call(TokenInfo tokenInfo) {
                    // The refreshed token is saved before the comment request goes out, so later
                    // requests use it without refreshing again.
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                    Observable<EvaluateOrderResult> evaluateOrderResultObservable = GHApi.getInstance(EvaluateDetailActivity.this).addComment("Bearer " + tokenInfo.getAccess_token(), paramsMap);

                    return evaluateOrderResultObservable;
                }
            }).subscribe(new BaseSubscriber<EvaluateOrderResult>() {
                @Override
                protected void onError(ApiException ex) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(EvaluateDetailActivity.this, ex.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(EvaluateOrderResult evaluateOrderResult) {
                    T.showShort(EvaluateDetailActivity.this, "追加评论成功");
                    //发送一个订单评论成功的广播
                    Intent intent = new Intent();
                    intent.setAction("EvaluateSuccess");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                }
            });
            addSubscrebe(subscribe);
        }
    }

    @Override
    protected void onActivityResult(int Requestcode, int Resultcode, Intent data) {
        // Every result is first passed to CropHelper, and the camera branch below passes it again.
        CropHelper.handleResult(this, Requestcode, Resultcode, data);
        if (Resultcode == RESULT_OK && Requestcode == 10607) {
            // Picked images are appended, which keeps photos already chosen; the picker's
            // maxPickSize keeps the total within three.
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("data");
            paths.addAll(stringArrayListExtra);
            evaluateImageAdapter.notifyDataSetChanged();
        } else if (Requestcode == 0 && Resultcode == 1) {
            // The browse screen returns the full list it kept, so paths is cleared and replaced
            // rather than merged.
            ArrayList<String> OPLIST = data.getStringArrayListExtra("OPLIST");
            paths.clear();
            paths.addAll(OPLIST);
            evaluateImageAdapter.notifyDataSetChanged();
        } else if (Requestcode == 128 && Resultcode == RESULT_OK) {
            //从相机回来
            CropHelper.handleResult(this, Requestcode, Resultcode, data);
            // The photo is read from the crop parameters' uri, the same file showCamera handed to
            // the camera through FileProvider.
            Uri uri = getCropParams().uri;
            paths.add(uri.getPath());
            evaluateImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onCompressed(Uri uri) {

    }

    @Override
    public void onPhotoCropped(Uri uri) {

    }

    @Override
    public void onFailed(String message) {
        // Crop or camera failures reported by CropHelper are shown as a dialog.
        CustomDialog.showHintDialog(this, message);
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Lets CropHelper start its intents from this activity so their results come back through
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        // The camera needs a content uri, so the local file behind mCropParams.uri is exposed
        // through the FileProvider with authority "<package>.fileprovider".
        File file = new File(mCropParams.uri.getPath());
        Uri outFileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        CropHelper.pickFromCamera(this, outFileUri);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDenied() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAsk() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限，并不再询问！");
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickImage() {
        // Opens the gallery intent built from the shared crop parameters under request code 127.
        startActivityForResult(CropHelper.buildGalleryIntent(mCropParams), 127);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageDenied() {
        showShortToast("已拒绝STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageNeverAsk() {
        showShortToast("已拒绝STORAGE权限，并不再询问！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the generated dispatcher, which then calls the matching
        // annotated method: the granted action, the denied toast or the never-ask toast.
        EvaluateDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
