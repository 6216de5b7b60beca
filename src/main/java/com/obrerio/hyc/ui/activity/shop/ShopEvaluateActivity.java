/*
 * Lets a signed-in user review a product from an order with four star ratings, a comment and up to
 * three pictures, then posts the review. initData reads the order and product codes from the
 * intent and asks the server for the rating types. The submit button waits until those types have
 * arrived. The shared paths list holds the chosen pictures: it feeds the grid adapter, the gallery
 * picker and camera add to it, and the browse screen can replace it. On submit, formatData builds
 * a multipart map, compresses each picture with Luban and then calls submitEvaluate.
 * submitEvaluate sends the map with a bearer token, refreshing the token first if it has expired.
 */
package com.obrerio.hyc.ui.activity.shop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.OrderDetails;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderResult;
import com.obrerio.hyc.bean.evaluate.EvaluateOrderType;
import com.obrerio.hyc.bean.evaluate.ReviewInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.ui.adapter.EvaluateImageAdapter;
import com.obrerio.hyc.ui.adapter.evaluate.UpkeepOrderDetailAdapter;
import com.obrerio.hyc.ui.adapter.mycenter.EvaluateCountAdapter;
import com.obrerio.hyc.utils.AnimationUtil;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.photocrop.CropHandler;
import com.obrerio.hyc.view.photocrop.CropHelper;
import com.obrerio.hyc.view.photocrop.CropParams;
import com.hedgehog.ratingbar.RatingBar;
import com.orhanobut.logger.Logger;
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
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商品评论页面
 */
@RuntimePermissions
public class ShopEvaluateActivity extends BaseActivity implements View.OnClickListener, CropHandler {

    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.iv_upload2)
    ImageView ivUpload2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.iv_upload3)
    ImageView ivUpload3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.btn_submit_evaluate)
    Button btnSubmitEvaluate;
    @BindView(R.id.viewMask)
    View viewMask;
    @BindView(R.id.grid_image)
    MyGridView gridImage;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.store_ratingbar)
    RatingBar storeRatingbar;
    @BindView(R.id.rest_ratingbar)
    RatingBar restRatingbar;
    @BindView(R.id.attitude_ratingbar)
    RatingBar attitudeRatingbar;
    @BindView(R.id.overall_ratingbar)
    RatingBar overallRatingbar;
    @BindView(R.id.attitude_score)
    TextView attitudeScore;
    @BindView(R.id.rest_score)
    TextView restScore;
    @BindView(R.id.overall_score)
    TextView overallScore;
    private List<OrderDetails.EntriesBean> entriesBeanList = new ArrayList<>();
    private List<OrderDetails.EntriesBean> mandatoryOrderList;
    private List<OrderDetails.EntriesBean> optionalOrderList;
    private UpkeepOrderDetailAdapter mandatoryOrderAdapter;
    private UpkeepOrderDetailAdapter optionalOrderAdapter;
    private View popView;
    private View popDeleteView;
    private PopupWindow popwindimage;
    private TextView tvDeleteCancel;
    private PopupWindow popwindDeleteimage;
    private TextView tvPhoto;
    private TextView tvCancel;
    private TextView tvCamera;
    private String oldString = "";
    private ArrayList<String> paths = new ArrayList<>();
    private EvaluateImageAdapter evaluateImageAdapter;
    private EvaluateCountAdapter evaluateCountAdapter;
    private OrderDetails orderConmentDetails;  //订单原始数据
    private String orderCode;   //订单号
    private String productCode;  //商品编码
    private boolean addEvaluate = false;
    private EvaluateOrderType evaluateOrderType; //评论类型
    private float storeValue = 0;
    private float restValue = 0;
    private float attitudeValue = 0;
    private float overallValue = 0;
    /**
     * One flag per rating bar, set once that bar has reported a one-star rating; it enables
     * tapping the first star again to clear the rating back to zero.
     */
    private boolean storeBoolean = false;
    private boolean restBoolean = false;
    private boolean attitudeBoolean = false;
    private boolean overallBoolean = false;
    private ReviewInfo reviewInfoDetails; //评论信息
    /**
     * Counts finished picture compressions for the current submission; formatData resets it and
     * compares it with paths.size().
     */
    private volatile int count = 0;
    private String phoneNumber;
    /**
     * Holds the target uri for camera capture; onClick renews it on every click, and showCamera
     * and onActivityResult read it.
     */
    private CropParams mCropParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_evaluate;
    }

    /**
     * Inflates both popup layouts once and wires their buttons to onClick. The popup windows
     * themselves are only created when shown.
     */
    @Override
    protected void configViewss() {
        popView = View.inflate(this, R.layout.pop_choose_iamge, null);
        popDeleteView = View.inflate(this, R.layout.pop_delete_iamge, null);
        tvDeleteCancel = (TextView) popDeleteView.findViewById(R.id.tv_image_cancel);
        tvPhoto = (TextView) popView.findViewById(R.id.tv_photo);
        tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvCamera = (TextView) popView.findViewById(R.id.tv_camera);
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_evaluate));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDeleteCancel.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        // Checks each edit against a length limit and an emoji filter. oldString keeps the last
        // accepted text so an emoji edit can be undone.
        etEvaluate.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;// 监听前的文本

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 最多100字
                if (temp.length() > 100) {
                    Toast.makeText(ShopEvaluateActivity.this, "评论已超过最大字数限制", Toast.LENGTH_SHORT)
                            .show();
                    // The check uses the text as it was before this edit, so once that was over
                    // 100 characters the newest last character is removed and the text is
                    // rewritten with the cursor at the end.
                    editable.delete(editable.length() - 1,
                            editable.length());
                    etEvaluate.setText(editable);
                    etEvaluate.setSelection(editable.length());
                }
                // Any text containing emoji is replaced by the last accepted value, which drops
                // the whole edit rather than one character.
                if (EditTextUtil.containsEmoji(editable.toString())) {
                    etEvaluate.setText(oldString);
                    etEvaluate.setSelection(oldString.length());
                } else {
                    oldString = editable.toString();
                }

            }
        });
    }

    /**
     * Reads the phone number and the ORDERCODE and PRODUCTCODE extras, builds the crop parameters,
     * starts loading the rating types and attaches the rating and grid listeners.
     */
    @Override
    protected void initData() {
        phoneNumber = UserInfoSharedPreferences.getUserPhone();
        if (getIntent().getExtras() != null) {
            orderCode = getIntent().getExtras().getString("ORDERCODE");
            productCode = getIntent().getExtras().getString("PRODUCTCODE");
        }
        mCropParams = new CropParams(this);
        // The request is asynchronous, so evaluateOrderType stays null until onNext runs; a submit
        // before then shows the "数据异常" hint.
        getEvaluateType();
        //店铺服务评价
        storeRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // A tap on the first star while the flag is set clears the bar: at 1, another tap
                // on star 1 gives 0. If the bar is at 3 and star 1 is tapped after an earlier
                // one-star rating, the branch sets the value back to 1 instead. Any other rating
                // is stored as it is.
                if (RatingCount == 1 && storeBoolean) {
                    if (storeValue == RatingCount) {
                        storeBoolean = false;
                        storeValue = 0;
                        storeRatingbar.setStar(0);
                    } else {
                        storeValue = 1;
                        storeRatingbar.setStar(1);
                    }
                } else {
                    if (RatingCount == 1) {
                        storeBoolean = true;
                    }
                    storeValue = RatingCount;
                }
                // The float is cast to int for display, so 4.0 shows as "4分" and a cleared bar as
                // "0分".
                tvScore.setText((int) storeValue + "分");
            }
        });
        //休息区域评价
        restRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Same tap-again-to-clear rule as the store rating, applied to this bar's own
                // value and flag.
                if (RatingCount == 1 && restBoolean) {
                    if (restValue == RatingCount) {
                        restBoolean = false;
                        restValue = 0;
                        restRatingbar.setStar(0);
                    } else {
                        restValue = 1;
                        restRatingbar.setStar(1);
                    }
                } else {
                    if (RatingCount == 1) {
                        restBoolean = true;
                    }
                    restValue = RatingCount;
                }
                restScore.setText((int) restValue + "分");
            }
        });
        //服务态度评价
        attitudeRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Same tap-again-to-clear rule, for the attitude bar.
                if (RatingCount == 1 && attitudeBoolean) {
                    if (attitudeValue == RatingCount) {
                        attitudeBoolean = false;
                        attitudeValue = 0;
                        attitudeRatingbar.setStar(0);
                    } else {
                        attitudeValue = 1;
                        attitudeRatingbar.setStar(1);
                    }
                } else {
                    if (RatingCount == 1) {
                        attitudeBoolean = true;
                    }
                    attitudeValue = RatingCount;
                }
                attitudeScore.setText((int) attitudeValue + "分");
            }
        });
        //整体评价
        overallRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // Same tap-again-to-clear rule, for the overall bar.
                if (RatingCount == 1 && overallBoolean) {
                    if (overallValue == RatingCount) {
                        overallBoolean = false;
                        overallValue = 0;
                        overallRatingbar.setStar(0);
                    } else {
                        overallValue = 1;
                        overallRatingbar.setStar(1);
                    }
                } else {
                    if (RatingCount == 1) {
                        overallBoolean = true;
                    }
                    overallValue = RatingCount;
                }
                overallScore.setText((int) overallValue + "分");
            }
        });
        evaluateImageAdapter = new EvaluateImageAdapter(this, paths);
        gridImage.setAdapter(evaluateImageAdapter);
        gridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Pictures are limited to three. With one or two pictures, the position equal to
                // paths.size() opens the source chooser, and earlier positions open the browse
                // screen with editing on. With none, any tap opens the chooser. With three, every
                // tap browses.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate; it is assumed BaseActivity calls
        // configViewss and initData there, so the views they use must already be bound.
        ButterKnife.bind(this);
    }

    /**
     * Serves the submit button through the binding and the popup buttons through the listeners set
     * in configViewss.
     */
    @OnClick({R.id.btn_submit_evaluate})
    @Override
    public void onClick(View view) {
        // Renews the camera target uri on every click, before the camera case reads it in
        // showCamera.
        mCropParams.refreshUri();
        switch (view.getId()) {
            case R.id.tv_cancel:
                closepopWindow();
                break;
            case R.id.tv_photo:
                if (paths.size() < 3) {
                    // Asks the picker for only the remaining slots; with one picture already
                    // chosen, up to 2 more can be picked.
                    int selectCount = 3 - paths.size();
                    IntentImageData(selectCount);//从相册选择
                }
                break;
            case R.id.tv_camera:
                // Camera shots are compressed but not cropped. The popup closes before the
                // permission check runs showCamera.
                mCropParams.enable = false;
                mCropParams.compress = true;
                closepopWindow();
                ShopEvaluateActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                break;
            case R.id.tv_image_cancel:
                closepopDeleteImageWindow();
                break;
            case R.id.btn_submit_evaluate: //提交评论
                // A follow-up review (addEvaluate) needs only the comment text. A first review
                // also needs all four ratings above zero, and a rating cleared to 0 fails here.
                if (evaluateOrderType != null) {
                    if (addEvaluate) {
                        if (!TextUtils.isEmpty(CommonUtil.getEditStr(etEvaluate))) {
                            formatData();
                        } else {
                            CustomDialog.showHintDialog(this, "请填写评论内容");
                        }
                    } else {
                        if (storeValue != 0 && restValue != 0 && attitudeValue != 0 && overallValue != 0) {
                            if (!TextUtils.isEmpty(CommonUtil.getEditStr(etEvaluate))) {
                                formatData();
                            } else {
                                CustomDialog.showHintDialog(this, "请填写评论内容");
                            }
                        } else {
                            CustomDialog.showHintDialog(this, "请至少选择一星");
                        }
                    }
                } else {
                    CustomDialog.showHintDialog(this, "数据异常");
                }

                break;
        }
    }

    //组装数据
    private void formatData() {
        // Builds the multipart fields as plain-text bodies keyed by the server's field names. The
        // map is final because the compression callbacks below add to it later.
        final Map<String, RequestBody> bodyMap = new HashMap<>();
        bodyMap.put("phoneNumber", RequestBody.create(null, phoneNumber));
        bodyMap.put("orderCode", RequestBody.create(null, orderCode));
        bodyMap.put("productCode", RequestBody.create(null, productCode));
        bodyMap.put("comment", RequestBody.create(null, CommonUtil.getEditStr(etEvaluate)));
        // The four rating-type codes are taken by position: index 0 is store, 1 rest area, 2
        // attitude and 3 overall. getRateTypes() must hold at least four entries.
        bodyMap.put("rateType[0].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(0).getRateTypeCode()));
        bodyMap.put("rateType[0].ratetypeScore", RequestBody.create(null, String.valueOf((int) storeValue)));
        bodyMap.put("rateType[1].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(1).getRateTypeCode()));
        bodyMap.put("rateType[1].ratetypeScore", RequestBody.create(null, String.valueOf((int) restValue)));
        bodyMap.put("rateType[2].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(2).getRateTypeCode()));
        bodyMap.put("rateType[2].ratetypeScore", RequestBody.create(null, String.valueOf((int) attitudeValue)));
        bodyMap.put("rateType[3].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(3).getRateTypeCode()));
        bodyMap.put("rateType[3].ratetypeScore", RequestBody.create(null, String.valueOf((int) overallValue)));
        // With pictures, the loading dialog shows and submission waits for every compression.
        // Without pictures, the map is posted at once.
        if (paths.size() > 0) {
            // Reset so the completion check counts only this submission's compressions.
            count = 0;
            showLoadingDialog("");
            for (String evaluateImage : paths) {
                File file = new File(evaluateImage);
                // Each picture is compressed on its own and in any order. Results go into the
                // shared map, not into a list.
                Luban.get(this).load(file).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The key carries a quote and a filename attribute after "pictures", so
                        // the part is named as a file. The name is the current milliseconds plus
                        // the second dot-separated piece of the compressed file's name; for
                        // "x.jpg" the suffix is "jpg".
                        bodyMap.put("pictures" + "\";filename=\"" + System.currentTimeMillis() + "." + file.getName().split("\\.")[1], RequestBody.create(MediaType.parse("image/*"), file));
                        count++;
                        // Submission starts only when the number of successes equals the number of
                        // pictures. The last callback to finish triggers it, whichever picture
                        // that is.
                        if (count == paths.size()) {
                            submitEvaluate(bodyMap);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression closes the dialog and reports the failure. The
                        // success counter for this round cannot reach paths.size() unless another
                        // compression succeeds in its place.
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(ShopEvaluateActivity.this, "图片压缩失败");
                    }
                }).launch();
            }

        } else {
            submitEvaluate(bodyMap);
        }
    }

    //提交评论
    private void submitEvaluate(final Map<String, RequestBody> bodyMap) {
        // The stored expires_in is parsed as a long and compared with the current epoch
        // milliseconds, so it is read as an absolute expiry time, not a duration.
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        if (Long.valueOf(tokenInfo.getExpires_in()) > System.currentTimeMillis()) {
            // The token is still valid, so the comment is posted straight away with the stored
            // access token.
            addSubscrebe(GHApi.getInstance(this).addComment("Bearer " + tokenInfo.getAccess_token(),
                    bodyMap).subscribe(new BaseSubscriber<EvaluateOrderResult>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(ShopEvaluateActivity.this, e.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(EvaluateOrderResult evaluateOrderResult) {
                    CustomDialog.showHintDialog(ShopEvaluateActivity.this, "评论提交成功");
                    Intent intent=new Intent();
                    intent.setAction("EvaluateSuccess");
                    // setPackage limits the "EvaluateSuccess" broadcast to receivers inside this
                    // app.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                }
            }));
        } else {
            // The token has expired: the refresh call runs first and flatMap chains the comment
            // post onto the new token. Both failures and success go to the same subscriber.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())  //刷新Token
                    .flatMap(new Func1<TokenInfo, Observable<EvaluateOrderResult>>() {
                        @Override
                        public Observable<EvaluateOrderResult> call(TokenInfo tokenInfo) {
                            // Stores the refreshed token before using it, so later requests
                            // compare against the new expiry.
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(ShopEvaluateActivity.this).addComment("Bearer " + tokenInfo.getAccess_token(),
                                    bodyMap);
                        }
                    }).subscribe(new BaseSubscriber<EvaluateOrderResult>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(ShopEvaluateActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();

                        }

                        @Override
                        public void onNext(EvaluateOrderResult evaluateOrderResult) {
                            CustomDialog.showHintDialog(ShopEvaluateActivity.this, "评论提交成功");
                            Intent intent=new Intent();
                            intent.setAction("EvaluateSuccess");
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                            finish();
                        }
                    }));
        }
    }

    //获取产品评价类型
    private void getEvaluateType() {
        // Loads the rating-type list that formatData reads its four codes from. Errors are shown
        // as a hint and leave evaluateOrderType null.
        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType()
                .subscribe(new BaseSubscriber<EvaluateOrderType>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(ShopEvaluateActivity.this, e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(EvaluateOrderType orderType) {
                        evaluateOrderType = orderType;
                    }
                }));
    }

    /**
     * 关闭popWindow
     */
    private void closepopWindow() {
        // popwindimage is created only in showpopWindow, so this must not run before the chooser
        // has been shown once.
        popwindimage.dismiss();
    }

    /**
     * 关闭popWindow
     */
    private void closepopDeleteImageWindow() {
        popwindDeleteimage.dismiss();
    }

    /**
     * 从相册选取图片
     */
    private void IntentImageData(int num) {
        // Closes the chooser if it is still open before the picker is launched.
        if (popwindimage.isShowing()) {
            closepopWindow();
        }
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Multi-pick mode with at most num pictures, cropping off and JPEG set in the crop
        // options. The picked paths are read back in onActivityResult under request code 10607.
        PickConfig.Builder builder = new PickConfig.Builder(this)
                .maxPickSize(num)
                .isneedcamera(true)
                .spanCount(4)
                .actionBarcolor(Color.parseColor("#FF7108"))
                .isneedcrop(false)
                .setUropOptions(options)
                .isSqureCrop(true)
                .pickMode(PickConfig.MODE_MULTIP_PICK);
        // The orange status bar colour is used from API 21 upward; older versions get a fully
        // transparent colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {         //5.0改变状态栏颜色
            builder.statusBarcolor(Color.parseColor("#FF7108"));
        } else {
            builder.statusBarcolor(Color.parseColor("#00000000"));
        }
        builder.build();
    }

    /**
     * 展示popWindow
     */
    private void showpopWindow() {
        CommonUtil.hideSoftInput(this);
        // A new window is built on each call around the same inflated popView, full width and only
        // as tall as its content.
        popwindimage = new PopupWindow(popView,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 加载动画
        popwindimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindimage.setOutsideTouchable(true);
        popwindimage.setClippingEnabled(false);
        popwindimage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_pop_image));
        AnimationUtil.showAlpha(viewMask);
        // Halves the activity window's alpha and fades in the mask view while the chooser is open;
        // the dismiss listener undoes both.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 当弹出Popupwindow时，背景变半透明
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // Touches outside the popup close it and are consumed; every other touch passes through.
        popwindimage.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {// 设置点击其他区域时
                    if (popwindimage.isShowing()) {
                        closepopWindow();
                    }
                    return true;
                }
                return false;
            }
        });
        // 当Popupwindow关闭，背景恢复1f
        popwindimage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Runs on every dismiss path, including the tv_cancel and outside-touch ones, so the
            // dimming is always reset to full opacity.
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                AnimationUtil.hideAlpha(viewMask);
            }
        });
        // Anchored at the bottom centre of the activity's root view.
        if (!popwindimage.isShowing()) {
            popwindimage.showAtLocation((View) findViewById(R.id.activity_shop_evaluate),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //操作选择图片
    private void operationImage(int position, boolean type) {
        // Opens the picture browser at the given position with the current paths list.
        Intent intent = new Intent(ShopEvaluateActivity.this, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        // The position travels as a string, not an int.
        bundle.putString("position", String.valueOf(position));
        bundle.putSerializable("pictures", paths);
        bundle.putBoolean("type", type);
        intent.putExtras(bundle);
        // With editing on, the browser is started for request code 0, so its result can replace
        // the list below; otherwise no result is expected.
        if (type) {
            startActivityForResult(intent, 0);
        } else {
            startActivity(intent);
        }
    }

    // 接收返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to CropHelper first, and then the request codes this screen
        // handles itself are checked.
        CropHelper.handleResult(this, requestCode, resultCode, data);
        // Gallery picker result: the returned paths are appended. The chooser asked for only 3
        // minus the current count, so the total stays at three or fewer.
        if (resultCode == RESULT_OK && requestCode == 10607) {
            ArrayList<String> list = data.getStringArrayListExtra("data");
            paths.addAll(list);
            evaluateImageAdapter.notifyDataSetChanged();
        } else if (requestCode == 0 && resultCode == 1) { //删除图片
            // Result code 1 from the browser carries the edited list, which replaces paths
            // entirely; for example, deleting one of three leaves two.
            ArrayList<String> list = data.getStringArrayListExtra("OPLIST");
            paths.clear();
            paths.addAll(list);
            evaluateImageAdapter.notifyDataSetChanged();
        } else if (requestCode == 128 && resultCode == RESULT_OK) {//相机返回结果
            // Camera result: the picture's path is the crop-params uri that showCamera handed to
            // the camera, so that uri must not change between the capture and this point.
            CropHelper.handleResult(this, requestCode, resultCode, data);
            Uri uri = getCropParams().uri;
            paths.add(uri.getPath());
            evaluateImageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onPhotoCropped(Uri uri) {
        Logger.d("url" + uri.getPath());
    }

    @Override
    public void onCompressed(Uri uri) {
        Logger.d("onCompressed" + uri.getPath());
    }

    @Override
    public void onFailed(String message) {
        CustomDialog.showHintDialog(ShopEvaluateActivity.this, message);
    }

    /**
     * Launches the activities CropHelper prepares; their results come back through
     * onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * The generated dispatcher calls this only after camera and storage access are granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        // Turns the crop-params file into a content uri through a FileProvider, whose authority is
        // the package name plus ".fileprovider".
        File file = new File(mCropParams.uri.getPath());
        CropHelper.pickFromCamera(this, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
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
        // Starts the gallery intent built from the crop params under request code 127.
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

    /**
     * Forwards the permission outcome to the generated dispatcher. It then calls the granted,
     * denied or never-ask method that matches the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ShopEvaluateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
