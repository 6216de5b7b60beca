/*
 * Shows a service order's details and lets the user rate it on four score categories, write a text
 * comment and attach up to three photos, or add a follow-up comment when a review already exists.
 * configViewss starts a chain: getOrderDetails fills the order and store views, then
 * getEvaluateType labels the four rating bars, then getReviewInfo decides between showing the
 * existing review (setting addEvaluate) and the entry form. Submitting validates the form,
 * formatData builds a multipart map and compresses any chosen photos with Luban, and
 * submitEvaluate sends it, refreshing the access token first when the stored expiry has passed,
 * then reloads the review. Chosen photos arrive through onActivityResult into the shared paths
 * list that backs the image grid.
 */
package com.obrerio.hyc.ui.activity.me;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.obrerio.hyc.common.OrderStatus;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.ui.adapter.EvaluateImageAdapter;
import com.obrerio.hyc.ui.adapter.evaluate.AdavanceOrderDataAdapter;
import com.obrerio.hyc.ui.adapter.evaluate.UpkeepOrderDetailAdapter;
import com.obrerio.hyc.ui.adapter.mycenter.EvaluateCountAdapter;
import com.obrerio.hyc.utils.AnimationUtil;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.MyGridView;
import com.obrerio.hyc.view.MyListView;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 评论页面
 */
@RuntimePermissions
public class EvaluateActivity extends BaseActivity implements View.OnClickListener, CropHandler {

    @BindView(R.id.tbt)
    TopBarTitle tbt;//标题
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.tv_number_flag)
    TextView tvNumberFlag;
    @BindView(R.id.tv_number)
    TextView tvNumber;//订单编号
    @BindView(R.id.tv_createtime_flag)
    TextView tvCreatetimeFlag;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;//创建时间
    @BindView(R.id.tv_complete_flag)
    TextView tvCompleteFlag;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;//服务完成时间
    @BindView(R.id.tv_city)
    TextView tvCity;//门店名字
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_server_kind)
    TextView tvServerKind;//类型
    @BindView(R.id.flag_price)
    TextView flagPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;//价格
    @BindView(R.id.li_reminder)
    LinearLayout liReminder;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.iv_store_img)
    ImageView storeImage;
    @BindView(R.id.elv_repair)
    MyExpandableListView elvRepair;//维修订单
    @BindView(R.id.upkeep_root_view)
    LinearLayout upkeepRootView;//保养订单
    @BindView(R.id.list_optional)
    MyExpandableListView listOptional;
    @BindView(R.id.list_mandatory)
    MyExpandableListView listMandatory;
    @BindView(R.id.list_item)
    MyListView PaintOrderList;//喷漆订单

    @BindView(R.id.store_ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.rest_ratingbar)
    RatingBar restRatingbar;
    @BindView(R.id.rest_score)
    TextView restScore;
    @BindView(R.id.attitude_ratingbar)
    RatingBar attitudeRatingbar;
    @BindView(R.id.attitude_score)
    TextView attitudeScore;
    @BindView(R.id.overall_ratingbar)
    RatingBar overallRatingbar;
    @BindView(R.id.overall_score)
    TextView overallScore;

    /**
     * The four category title views, in the same index order as the four rating bars and the four
     * rateType entries sent by formatData.
     */
    @BindViews({R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4})
    List<TextView> tvTitleList;


    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.grid_image)
    MyGridView gridImage;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.image_flag)
    ImageView imageFlag;

    @BindView(R.id.rl_evaluate)
    LinearLayout rlEvaluate;

    @BindView(R.id.tv_car_store)
    TextView tvCarStore;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.rl_user_evaluate)
    LinearLayout rlUserEvaluate; //评论信息布局

    @BindView(R.id.tv_user_name)
    TextView tvUserName; //评论人

    @BindView(R.id.tv_evaluate_time)
    TextView tvCreateEvaluateTime; //评论时间

    @BindView(R.id.tv_content_info)
    TextView tvContentInfo; //评论内容

    @BindView(R.id.tv_evaluate_info)
    TextView tvEvaluateFlag;

    @BindView(R.id.tv_back_content)
    TextView tvBackContent; //回复内容

    @BindView(R.id.tv_back_time)
    TextView tvBackTime; //回复时间

    @BindView(R.id.lin_operate)
    LinearLayout linOperate;


    /**
     * Three image slots for the first review's pictures; updateReview puts picture i into slot i.
     */
    @BindViews({R.id.content_image1, R.id.content_image2, R.id.content_image3})
    List<ImageView> contentImageList;

    /** 追评内容 */
    @BindView(R.id.lin_add_content)
    LinearLayout LinAddContent;

    @BindView(R.id.tv_add_content)
    TextView tvAddContent;

    @BindView(R.id.tv_add_time)
    TextView tvAddTime;

    @BindView(R.id.ln_content_image)
    LinearLayout LinContentImage;

    @BindView(R.id.lin_add_image)
    LinearLayout LinAddImage;

    /**
     * Three image slots for the follow-up comment's pictures, filled by index in updateReview.
     */
    @BindViews({R.id.add_image1, R.id.add_image2, R.id.add_image3})
    List<ImageView> AddimagList;

    @BindView(R.id.ln_back_contentinfo)
    LinearLayout LinbackContent;

    @BindView(R.id.lin_scorev)
    LinearLayout linScorev;

    @BindView(R.id.ln_content)
    LinearLayout lnContent;

    @BindView(R.id.tv_add_phone1)
    TextView tvAddPhone1;

    @BindView(R.id.tv_add_phone2)
    TextView tvAddPhone2;


    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    /**
     * Dimming mask faded in when either popup opens and faded out from each popup's dismiss
     * listener.
     */
    @BindView(R.id.viewMask)
    View viewMask;
    private View popDeleteView;
    private View popView;
    private TextView tvPhoto;
    private TextView tvCancel;
    private TextView tvCamera;
    private TextView tvDeleteCancel;
    private PopupWindow popwindimage;
    private PopupWindow popwindDeleteimage;
    /**
     * These four constants are compared against OrderDetails.getOrderType() to choose the service
     * label and which entry list layout is shown.
     */
    private String MAINTENANCE = "MAINTENANCE"; //保养
    private String REPAIR = "REPAIR"; //维修
    private String EXTENDINSURANCE = "EXTENDINSURANCE";//延保
    private String PAINTING = "PAINTING"; //喷漆
    private String orderType; //订单类型
    private String orderCode; //订单编号
    private String phoneNumber; //用户手机号

    private UpkeepOrderDetailAdapter mandatoryOrderAdapter; //强制保养
    private UpkeepOrderDetailAdapter optionalOrderAdapter; //选装作业

    private List<OrderDetails.EntriesBean> optionalOrderList; //选装作业
    private List<OrderDetails.EntriesBean> mandatoryOrderList; //强制保养
    private List<OrderDetails.EntriesBean> entriesBeanList = new ArrayList<>();

    /**
     * Current whole-star score of each rating bar; 0 means unrated, and a first review is rejected
     * on submit while any of them is still 0.
     */
    private float storeValue = 0;
    private float restValue = 0;
    private float attitudeValue = 0;
    private float overallValue = 0;

    /**
     * Each flag is set once its bar reports exactly one star, so that a later one-star report can
     * clear the bar back to zero instead of staying at one.
     */
    private boolean storeBoolean = false;
    private boolean restBoolean = false;
    private boolean attitudeBoolean = false;
    private boolean overallBoolean = false;

    private CropParams mCropParams;

    private EvaluateCountAdapter evaluateCountAdapter;

    private EvaluateOrderType evaluateOrderType; //评论订单类型

    private OrderDetails orderConmentDetails; //订单信息

    private ReviewInfo reviewInfoDetails;

    /**
     * Last comment text that contained no emoji; the text watcher restores it whenever an emoji is
     * typed.
     */
    private String oldName = "";

    /**
     * Local file paths of the photos picked for the comment; the grid adapter, the browse screen
     * and formatData all read this same list, and the grid click logic treats three as the
     * maximum.
     */
    private ArrayList<String> paths = new ArrayList<>();

    private EvaluateImageAdapter evaluateImageAdapter;

    /**
     * Number of photos whose compression has finished for the current submission; formatData
     * submits once it equals paths.size().
     */
    private volatile int count = 0;

    /**
     * True once getReviewInfo finds an existing review; submit then treats the form as a follow-up
     * comment and skips the star check.
     */
    private boolean addEvaluate = false; //是否追评


    @Override
    protected void initData() {
        // The user's phone number is sent with both the order detail request and the submitted
        // comment.
        phoneNumber = UserInfoSharedPreferences.getUserPhone();
        // ORDERID and TYPE extras stay null when the activity is started without extras.
        if (getIntent().getExtras() != null) {
            orderCode = getIntent().getExtras().getString("ORDERID");
            orderType = getIntent().getExtras().getString("TYPE");
        }

        // One CropParams instance is shared with CropHelper through getCropParams and is read
        // again in showCamera and the camera result branch.
        mCropParams = new CropParams(this);


        mandatoryOrderList = new ArrayList<>();
        optionalOrderList = new ArrayList<>();
        // The adapters hold the same list objects that UpdateViewData fills later, so notifying
        // them is enough to show maintenance entries.
        mandatoryOrderAdapter = new UpkeepOrderDetailAdapter(EvaluateActivity.this, mandatoryOrderList);
        optionalOrderAdapter = new UpkeepOrderDetailAdapter(EvaluateActivity.this, optionalOrderList);

        listMandatory.setAdapter(mandatoryOrderAdapter);
        listOptional.setAdapter(optionalOrderAdapter);

        // Lets a second one-star tap clear the bar. Trace: tap 1 gives storeBoolean true and value
        // 1; tap 1 again finds storeValue equal to 1, so the value and bar go back to 0 and the
        // flag resets. Tap 3 after that sets 3; a following 1 sets 1 without clearing because the
        // old value was 3, and only the next 1 clears it.
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {

                if (ratingCount == 1.0 && storeBoolean) {
                    if (storeValue == ratingCount) {
                        storeBoolean = false;
                        storeValue = 0f;
                        ratingBar.setStar(0f);
                    } else {
                        storeValue = 1f;
                        ratingBar.setStar(1f);
                    }
                } else {
                    if (ratingCount == 1.0) {
                        storeBoolean = true;
                    }
                    storeValue = ratingCount;
                }
                // The score label shows the whole-star value cast to int with the suffix, for
                // example 3.0 becomes "3分".
                tvScore.setText(String.valueOf((int) storeValue) + "分");
            }
        });

        // Same one-star toggle as the store bar, applied to the second category with restValue and
        // restBoolean.
        restRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {

                if (ratingCount == 1.0 && restBoolean) {
                    if (restValue == ratingCount) {
                        restBoolean = false;
                        restValue = 0f;
                        restRatingbar.setStar(0f);
                    } else {
                        restValue = 1f;
                        restRatingbar.setStar(1f);
                    }
                } else {
                    if (ratingCount == 1.0) {
                        restBoolean = true;
                    }
                    restValue = ratingCount;
                }
                restScore.setText(String.valueOf((int) restValue) + "分");
            }
        });

        // Same one-star toggle as the store bar, applied to the third category with attitudeValue
        // and attitudeBoolean.
        attitudeRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {

                if (ratingCount == 1.0 && attitudeBoolean) {
                    if (attitudeValue == ratingCount) {
                        attitudeBoolean = false;
                        attitudeValue = 0f;
                        attitudeRatingbar.setStar(0f);
                    } else {
                        attitudeValue = 1f;
                        attitudeRatingbar.setStar(1f);
                    }
                } else {
                    if (ratingCount == 1.0) {
                        attitudeBoolean = true;
                    }
                    attitudeValue = ratingCount;
                }
                attitudeScore.setText(String.valueOf((int) attitudeValue) + "分");
            }
        });

        // Same one-star toggle as the store bar, applied to the fourth category with overallValue
        // and overallBoolean.
        overallRatingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {

                if (ratingCount == 1.0 && overallBoolean) {
                    if (overallValue == ratingCount) {
                        overallBoolean = false;
                        overallValue = 0f;
                        overallRatingbar.setStar(0f);
                    } else {
                        overallValue = 1f;
                        overallRatingbar.setStar(1f);
                    }
                } else {
                    if (ratingCount == 1.0) {
                        overallBoolean = true;
                    }
                    overallValue = ratingCount;
                }
                overallScore.setText(String.valueOf((int) overallValue) + "分");
            }
        });

        // The adapter is given the paths list itself, so later add, remove and clear calls on
        // paths only need notifyDataSetChanged.
        evaluateImageAdapter = new EvaluateImageAdapter(EvaluateActivity.this, paths);
        gridImage.setAdapter(evaluateImageAdapter);

        //添加图片
        gridImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // With one or two photos, the cell at index paths.size() opens the add-photo
                // chooser and earlier cells open the browser; for example with 2 photos, position
                // 2 adds and position 0 browses. With none, any tap adds; with three, every tap
                // browses.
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

    /**
     * 浏览评论图片
     *
     * @param position
     */
    private void operationImage(int position, boolean isgallery) {
        // The position travels as a string along with the whole paths list; the boolean is stored
        // under "type" and also decides the launch mode.
        Intent intent = new Intent(EvaluateActivity.this, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(position));
        bundle.putSerializable("pictures", paths);
        bundle.putBoolean("type", isgallery);
        intent.putExtras(bundle);
        // In gallery mode the browser is started for a result with request code 0, which
        // onActivityResult matches with result code 1 to replace paths from the "OPLIST" extra.
        if (isgallery) {
            this.startActivityForResult(intent, 0);
        } else {
            this.startActivity(intent);
        }
    }

    @Override
    protected void configViewss() {
        //添加图片界面
        popView = View.inflate(this, R.layout.pop_choose_iamge, null);

        //删除图片界面
        popDeleteView = View.inflate(this, R.layout.pop_delete_iamge, null);
        // The delete popup's cancel view is wired to this activity's onClick, like the three
        // chooser views below.
        tvDeleteCancel = (TextView) popDeleteView.findViewById(R.id.tv_image_cancel);

        tvPhoto = (TextView) popView.findViewById(R.id.tv_photo);
        tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvCamera = (TextView) popView.findViewById(R.id.tv_camera);
        // Returning true consumes group clicks, so repair groups cannot be collapsed once
        // expanded.
        elvRepair.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
        tbt.setLeft(true);
        tbt.setRight(false);
        // The top bar shows only a back action, and its left callback finishes the activity.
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

        // Starts the load chain; it relies on phoneNumber and orderCode having been set by
        // initData.
        getOrderDetails();


        etEvaluate.addTextChangedListener(new TextWatcher() {
            // Holds the CharSequence passed to beforeTextChanged so afterTextChanged can check its
            // length.
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When the checked text is longer than 100 characters, a toast is shown, the last
                // character is removed, the text is set again and the cursor is moved to the end.
                if (temp.length() > 100) {
                    Toast.makeText(EvaluateActivity.this, "评论已超过最大字数限制", Toast.LENGTH_SHORT).show();
                    editable.delete(editable.length() - 1, editable.length());
                    etEvaluate.setText(editable);
                    etEvaluate.setSelection(editable.length());

                }

                // The emoji check runs after the length trim; on an emoji the field reverts to
                // oldName, otherwise the current text becomes the new oldName.
                if (EditTextUtil.containsEmoji(editable.toString())) {
                    etEvaluate.setText(oldName);
                    etEvaluate.setSelection(oldName.length());

                } else {
                    oldName = editable.toString();

                }
            }
        });
    }

    /**
     * Butter Knife routes the submit button here, while the popup text views reach the same method
     * through setOnClickListener in configViewss.
     */
    @OnClick({R.id.btn_submit})

    @Override
    public void onClick(View view) {
        // Runs for every click before dispatching, including cancel and submit, not only for the
        // camera case.
        mCropParams.refreshUri();
        switch (view.getId()) {

            case R.id.tv_camera:
                // Camera capture is configured with cropping off and compression on; the chooser
                // closes first, and the generated dispatcher calls showCamera only after the
                // camera and storage permissions are granted.
                mCropParams.enable = false;
                mCropParams.compress = true;
                closepopWindow();
                EvaluateActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                break;
            case R.id.tv_photo:
                // The picker is limited to the free slots; with one photo already chosen it allows
                // two more.
                if (paths.size() < 3) {
                    IntentImageData(3 - paths.size());
                }
                break;
            case R.id.tv_cancel:
                closepopWindow();
                break;
            case R.id.tv_image_cancel:
                closepopDeleteImageWindow();
                break;
            case R.id.btn_submit:
                // evaluateOrderType is null until getEvaluateType succeeds, and formatData reads
                // its rate types, so submitting before then only shows a data error hint.
                if (evaluateOrderType != null) {
                    // A follow-up comment needs only non-empty text, because the bars have been
                    // locked by updateReview.
                    if (addEvaluate) { //追评不校验评分

                        if (!TextUtils.isEmpty(CommonUtil.getEditStr(etEvaluate))) {
                            formatData();
                        } else {
                            CustomDialog.showHintDialog(EvaluateActivity.this, "请填写评论内容");
                        }

                    } else {

                        // A first review needs all four categories rated at least one star and
                        // non-empty text, checked in that order.
                        if (storeValue != 0 && restValue != 0 && attitudeValue != 0 && overallValue != 0) {

                            if (!TextUtils.isEmpty(CommonUtil.getEditStr(etEvaluate))) {
                                formatData();
                            } else {
                                CustomDialog.showHintDialog(EvaluateActivity.this, "请填写评论内容");
                            }

                        } else {
                            CustomDialog.showHintDialog(EvaluateActivity.this, "请至少选择一星");
                        }
                    }

                } else {
                    CustomDialog.showHintDialog(EvaluateActivity.this, "数据异常");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 封装提交参数
     */
    private void formatData() {

        // Every text part is created with a null media type; the map keys become the multipart
        // part names.
        final Map<String, RequestBody> bodyMap = new HashMap();
        bodyMap.put("phoneNumber", RequestBody.create(null, phoneNumber));
        bodyMap.put("orderCode", RequestBody.create(null, orderCode));
        // The extra "code" part, carrying the order code again, is added only when the reply block
        // is visible, which updateReview sets when the existing review has both reply text and
        // date.
        if (LinbackContent.getVisibility() == View.VISIBLE) {
            bodyMap.put("code", RequestBody.create(null, orderCode));
        }
        bodyMap.put("comment", RequestBody.create(null, CommonUtil.getEditStr(etEvaluate)));

        // Category codes are read by index 0 to 3, in the same order RatingBarTitle used for the
        // titles, so each score is paired with the code of the bar it came from; the rate types
        // list must hold at least four entries.
        bodyMap.put("rateType[0].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(0).getRateTypeCode()));
        // Scores are sent as whole numbers, for example a value of 4.0 becomes "4".
        bodyMap.put("rateType[0].ratetypeScore", RequestBody.create(null, String.valueOf((int) storeValue)));


        bodyMap.put("rateType[1].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(1).getRateTypeCode()));
        bodyMap.put("rateType[1].ratetypeScore", RequestBody.create(null, String.valueOf((int) restValue)));

        bodyMap.put("rateType[2].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(2).getRateTypeCode()));
        bodyMap.put("rateType[2].ratetypeScore", RequestBody.create(null, String.valueOf((int) attitudeValue)));


        bodyMap.put("rateType[3].ratetypeCode", RequestBody.create(null, evaluateOrderType.getRateTypes().get(3).getRateTypeCode()));
        bodyMap.put("rateType[3].ratetypeScore", RequestBody.create(null, String.valueOf((int) overallValue)));

        if (paths.size() > 0) { //评论带有图片
            // The counter is reset and the loading dialog shown before any compression starts,
            // since compressions finish one by one through callbacks.
            count = 0;
            showLoadingDialog("");

            for (String path : paths) {
                final File file = new File(path);
                Luban.get(this)
                        .load(file)
                        .putGear(Luban.THIRD_GEAR)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File compressFile) {
                                //收集图片，保证所有图片都压缩成功
                                bodyMap.put("pictures\";filename=\"" + System.currentTimeMillis() + "_" + count + "." + compressFile.getName().split("\\.")[1], RequestBody.create(MediaType.parse("image/*"), compressFile));
                                count++;
                                // Submission happens only after every photo's compression has
                                // succeeded, when the counter reaches the number of paths; with
                                // three photos the third success triggers it.
                                if (count == paths.size()) {
                                    submitEvaluate(bodyMap);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure closes the loading dialog and shows a
                                // hint, and the counter no longer reaches the path count, so
                                // nothing is submitted.
                                dismissLoadingDialog();
                                CustomDialog.showHintDialog(EvaluateActivity.this, "图片压缩失败");
                            }
                        }).launch();
            }
        } else {

            // Without photos the map is sent at once.
            submitEvaluate(bodyMap);
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetails() {

        Long accessTime = Long.valueOf(UserInfoSharedPreferences.getTokenInfo().getExpires_in());

        showLoadingDialog("");
        // On success the details are kept for the later order-status check in getReviewInfo, the
        // views are filled, and the rating-type request is chained; the loading dialog closes on
        // completion or error.
        addSubscrebe(GHApi.getInstance(this).getOrderDetails(phoneNumber, orderCode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(EvaluateActivity.this, e.getMessage());
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                orderConmentDetails = orderDetails; //订单信息类赋值

                UpdateViewData(orderDetails);//更新UI数据

                getEvaluateType(); //获取评论项目类型

            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

        }));
    }

    /**
     * 更新订单及门店信息
     *
     * @param orderDetails
     */
    private void UpdateViewData(OrderDetails orderDetails) {

        //门店数据
        tvCity.setText(orderDetails.getDealerStore().getStoreName());
        tvStoreAddress.setText(orderDetails.getDealerStore().getStoreAddress());
        // This local value is the store's phone number and hides the user phone field of the same
        // name inside this method.
        String phoneNumber = orderDetails.getDealerStore().getPhoneNumber();
        tvStorePhone.setText(phoneNumber);
        // append adds the number after whatever text the two reminder views already hold from the
        // layout.
        tvAddPhone1.append(phoneNumber);
        tvAddPhone2.append(phoneNumber);

        // An order type matching none of the four constants leaves the service label as the layout
        // set it.
        if (orderDetails.getOrderType().equals(MAINTENANCE)) {
            tvServerKind.setText("保养");
        } else if (orderDetails.getOrderType().equals(REPAIR)) {
            tvServerKind.setText("维修");
        } else if (orderDetails.getOrderType().equals(EXTENDINSURANCE))
            tvServerKind.setText("延保");
        else if (orderDetails.getOrderType().equals(PAINTING)) {
            tvServerKind.setText("喷漆");
        }

        // The total price is shown as the string form of its value, with no formatting.
        tvPrice.setText(String.valueOf(orderDetails.getTotalPrice().getValue()));

        // Maintenance shows the split upkeep lists, repair fills the expandable repair list, and
        // painting shows the flat list; extended insurance has no branch, so those views keep
        // their layout visibility.
        if (orderDetails.getOrderType().equals(MAINTENANCE)) {

            elvRepair.setVisibility(View.GONE);
            upkeepRootView.setVisibility(View.VISIBLE);
            PaintOrderList.setVisibility(View.GONE);

            List<OrderDetails.EntriesBean> entries = orderDetails.getEntries();
            if (entries != null && entries.size() > 0) {
                for (OrderDetails.EntriesBean bean : entries) {
                    // Each maintenance entry goes to exactly one list by its optional flag, with
                    // optional and mandatory work shown separately.
                    if (bean.isOptional()) {
                        optionalOrderList.add(bean);
                    } else {
                        mandatoryOrderList.add(bean);
                    }
                }
            }

            //Expandable 必须展开
            for (int i = 0; i < optionalOrderList.size(); i++) {
                listOptional.expandGroup(i);
            }

            for (int i = 0; i < mandatoryOrderList.size(); i++) {
                listMandatory.expandGroup(i);
            }

            //Expandable 不能点击折叠
            listOptional.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });

            listMandatory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView groupPosition, View v, int childPosition, long id) {
                    return true;
                }
            });


            // The adapters already hold these lists, so notifying them after the loop is enough to
            // draw the new entries.
            mandatoryOrderAdapter.notifyDataSetChanged();
            optionalOrderAdapter.notifyDataSetChanged();
        } else if (orderDetails.getOrderType().equals(REPAIR)) {
            // The repair adapter is built with the entries list itself, and every group it reports
            // is expanded.
            entriesBeanList = orderDetails.getEntries();
            evaluateCountAdapter = new EvaluateCountAdapter(EvaluateActivity.this, entriesBeanList);
            elvRepair.setAdapter(evaluateCountAdapter);
            for (int i = 0; i < evaluateCountAdapter.getGroupCount(); i++) {
                elvRepair.expandGroup(i);
            }
        } else if (orderDetails.getOrderType().equals(PAINTING)) {
            elvRepair.setVisibility(View.GONE);
            upkeepRootView.setVisibility(View.GONE);
            PaintOrderList.setVisibility(View.VISIBLE);
            // Painting entries are passed straight to the flat list's adapter.
            PaintOrderList.setAdapter(new AdavanceOrderDataAdapter(this, orderDetails.getEntries()));
        }

        tvNumber.setText(orderDetails.getCode());
        tvCreatetime.setText(orderDetails.getCreatedTime());
        tvEndTime.setText(orderDetails.getCompleteTime());
        // The store picture shows a placeholder while it loads and caches the transformed result
        // on disk.
        Glide.with(EvaluateActivity.this).load(orderDetails.getStoreImage())
                .placeholder(R.drawable.default_store_detail_top)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(storeImage);
    }

    /**
     * 更新评论界面
     *
     * @param reviewInfo
     */
    private void updateReview(ReviewInfo reviewInfo) {
        // Only the first review is displayed; with no reviews this method changes nothing.
        if (reviewInfo.getReviews() != null && reviewInfo.getReviews().size() > 0) {

            List<ReviewInfo.ReviewsBean> reviews = reviewInfo.getReviews();

            final ReviewInfo.ReviewsBean reinfo = reviews.get(0);

            List<ReviewInfo.ReviewsBean.RateDetailsBean> rateDetails = reinfo.getRateDetails();

            // Each rate detail is matched to a bar by comparing its type with the rate type code
            // at index 0 to 3; a detail matching none of them is skipped. Scores shown here have
            // no suffix, unlike user-set scores.
            for (ReviewInfo.ReviewsBean.RateDetailsBean rateDetailsBean : rateDetails) {

                if (rateDetailsBean.getRateType().equals(evaluateOrderType.getRateTypes().get(0).getRateTypeCode())) {
                    ratingBar.setStar(Float.valueOf(rateDetailsBean.getRating()));
                    tvScore.setText(String.valueOf(rateDetailsBean.getRating()));
                } else if (rateDetailsBean.getRateType().equals(evaluateOrderType.getRateTypes().get(1).getRateTypeCode())) {
                    restRatingbar.setStar(Float.valueOf(rateDetailsBean.getRating()));
                    restScore.setText(String.valueOf(rateDetailsBean.getRating()));
                } else if (rateDetailsBean.getRateType().equals(evaluateOrderType.getRateTypes().get(2).getRateTypeCode())) {
                    attitudeRatingbar.setStar(Float.valueOf(rateDetailsBean.getRating()));
                    attitudeScore.setText(String.valueOf(rateDetailsBean.getRating()));
                } else if (rateDetailsBean.getRateType().equals(evaluateOrderType.getRateTypes().get(3).getRateTypeCode())) {
                    overallRatingbar.setStar(Float.valueOf(rateDetailsBean.getRating()));
                    overallScore.setText(String.valueOf(rateDetailsBean.getRating()));
                }
            }

            // Locking the bars keeps an existing review's stars from being changed when a
            // follow-up comment is written.
            ratingBar.setmClickable(false);
            restRatingbar.setmClickable(false);
            attitudeRatingbar.setmClickable(false);
            overallRatingbar.setmClickable(false);

            tvEvaluateFlag.setText("追评");
            tvUserName.setText(reinfo.getUserName());
            tvCreateEvaluateTime.setText(reinfo.getCreatTime());
            tvContentInfo.setText(reinfo.getComment());

            if (reinfo.getPictures() != null && reinfo.getPictures().size() > 0) { //有评论图片
                for (int i = 0; i < reinfo.getPictures().size(); i++) {

                    Glide.with(EvaluateActivity.this).load(reinfo.getPictures().get(i).getPictureUrl())
                            .placeholder(R.drawable.mine_login_person)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .fitCenter()
                            .into(contentImageList.get(i));

                    // The loop index is copied into a final local so each click handler keeps its
                    // own picture position.
                    final int position = i;

                    contentImageList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(EvaluateActivity.this, BrowseImageActivity.class);
                            Bundle bundle = new Bundle();

                            // The list of picture URLs is built when the image is clicked and
                            // shadows the field of photo paths; the browser is started without the
                            // "type" flag and without a result.
                            ArrayList<String> paths = new ArrayList<>();

                            for (ReviewInfo.ReviewsBean.PicturesBean bean : reinfo.getPictures()) {
                                paths.add(bean.getPictureUrl());
                            }
                            bundle.putString("position", String.valueOf(position));
                            bundle.putSerializable("pictures", paths);
                            intent.putExtras(bundle);
                            EvaluateActivity.this.startActivity(intent);
                        }
                    });
                }

            } else {
                LinContentImage.setVisibility(View.GONE); //隐藏评论图片布局
            }

            // A reply counts only when both its text and its date are non-empty; the "code" part
            // in formatData depends on this block being visible.
            if (!TextUtils.isEmpty(reinfo.getReply()) && !TextUtils.isEmpty(reinfo.getReplyDate())) { //有回复

                LinbackContent.setVisibility(View.VISIBLE);//显示回复布局
                tvBackTime.setText(reinfo.getReplyDate());
                tvBackContent.setText("客服回复:" + reinfo.getReply());

                // With a reply, the follow-up action appears only while no follow-up exists yet;
                // once one exists the platform reminder appears instead.
                if (reinfo.getAddtional() == null) { //无追评
                    linOperate.setVisibility(View.VISIBLE); //追评显示
                    liReminder.setVisibility(View.GONE); //平台提示隐藏
                } else { //有追评
                    linOperate.setVisibility(View.GONE); //追评隐藏
                    liReminder.setVisibility(View.VISIBLE); //平台提示显示
                }

            } else { //无回复
                linOperate.setVisibility(View.GONE); //追评隐藏
                LinbackContent.setVisibility(View.GONE); //隐藏回复
                liReminder.setVisibility(View.VISIBLE);//平台提示显示
            }
            // The follow-up comment block and its pictures are shown only when the review carries
            // one.
            if (reinfo.getAddtional() != null) { //有追评
                LinAddContent.setVisibility(View.VISIBLE); //显示追评
                tvAddContent.setText("客户追评：" + reinfo.getAddtional().getContent());
                tvAddTime.setText(reinfo.getAddtional().getAddtionalDate());

                if (reinfo.getAddtional().getPictures() != null && reinfo.getAddtional().getPictures().size() > 0) { //有追评图片
                    LinAddImage.setVisibility(View.VISIBLE); //显示追评图片
                    for (int i = 0; i < reinfo.getAddtional().getPictures().size(); i++) {
                        Glide.with(EvaluateActivity.this).load(reinfo.getAddtional().getPictures().get(i).getPictureUrl())
                                .placeholder(R.drawable.mine_login_person)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .fitCenter()
                                .into(AddimagList.get(i));
                        final int position = i;
                        AddimagList.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(EvaluateActivity.this, BrowseImageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("position", String.valueOf(position));
                                ArrayList<String> paths = new ArrayList<>();

                                for (ReviewInfo.ReviewsBean.AddtionalBean.PicturesBean bean : reinfo.getAddtional().getPictures()) {
                                    paths.add(bean.getPictureUrl());
                                }
                                bundle.putSerializable("pictures", paths);
                                intent.putExtras(bundle);
                                EvaluateActivity.this.startActivity(intent);
                            }
                        });

                    }
                } else {
                    LinAddImage.setVisibility(View.GONE);//隐藏追评图片
                }

            } else {
                LinAddContent.setVisibility(View.GONE); //隐藏追评
            }
        }

    }

    /**
     * 提交评论
     */
    private void submitEvaluate(final Map<String, RequestBody> map) {
        // The stored expires_in value is compared with the current time in milliseconds, so it is
        // treated as an absolute expiry time rather than a duration.
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        long accessTime = Long.valueOf(tokenInfo.getExpires_in());

        if (accessTime > System.currentTimeMillis()) {
            // While the token is valid, the map is posted with a Bearer header; success shows a
            // hint and reloads the review so the page switches to the existing-review layout.
            addSubscrebe(GHApi.getInstance(this).submitEvaluateInfo("Bearer " + tokenInfo.getAccess_token(), map).subscribe(new BaseSubscriber<EvaluateOrderResult>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(EvaluateActivity.this, e.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(EvaluateOrderResult evaluateOrderResult) {
                    CustomDialog.showHintDialog(EvaluateActivity.this, "评论提交成功");
                    getReviewInfo();
                }
            }));
        } else {
            // Once the token has expired, the refresh call runs first, the new token is stored,
            // and flatMap then posts the same map with the new access token, so one subscription
            // covers both requests.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<EvaluateOrderResult>>() {
                @Override
                public Observable<EvaluateOrderResult> call(TokenInfo tokenInfo) {
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                    return GHApi.getInstance(EvaluateActivity.this).submitEvaluateInfo("Bearer " + tokenInfo.getAccess_token(), map);
                }
            }).subscribe(new BaseSubscriber<EvaluateOrderResult>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(EvaluateActivity.this, e.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(EvaluateOrderResult evaluateOrderResult) {
                    CustomDialog.showHintDialog(EvaluateActivity.this, "评论提交成功");
                    getReviewInfo();
                }
            }));

        }
    }

    /**
     * 获取评论项目名称以及项目类型
     */
    private void getEvaluateType() {
        // Needs no token; on success the rate types are kept for titles, form building and review
        // matching, and the review request follows only after them because updateReview reads
        // these types.
        addSubscrebe(GHApi.getInstance(this).getEvaluateOrderType().subscribe(new BaseSubscriber<EvaluateOrderType>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(EvaluateActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(EvaluateOrderType orderType) {
                evaluateOrderType = orderType;

                RatingBarTitle(); //评论项目标题添加

                getReviewInfo();  //获取评论信息
            }
        }));
    }

    /**
     * 获取评论信息
     */
    private void getReviewInfo() {
        // Uses the same expiry comparison as submitEvaluate and shows its own loading dialog,
        // which each branch closes on completion or error.
        TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        Long accessTime = Long.valueOf(tokenInfo.getExpires_in());
        showLoadingDialog("");
        if (accessTime > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(this).getReviewInfo("Bearer " + tokenInfo.getAccess_token(), orderCode).subscribe(new BaseSubscriber<ReviewInfo>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(EvaluateActivity.this, e.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(ReviewInfo reviewInfo) {
                    // An existing review sets follow-up mode and shows it; with none, follow-up
                    // mode is cleared, and a COMPLETED order hides the content section while any
                    // other status shows the comment action and hides the reminder.
                    if (reviewInfo.getReviews() != null && reviewInfo.getReviews().size() > 0) {
                        addEvaluate = true;
                        rlUserEvaluate.setVisibility(View.VISIBLE);
                        reviewInfoDetails = reviewInfo;

                        updateReview(reviewInfo);
                    } else { //订单无评论
                        addEvaluate = false;
                        if (orderConmentDetails.getStatus().equals(OrderStatus.COMPLETED)) { //订单状态为已完成
                            lnContent.setVisibility(View.GONE);
                        } else {
                            linOperate.setVisibility(View.VISIBLE); //去评论
                            rlUserEvaluate.setVisibility(View.GONE);
                            liReminder.setVisibility(View.GONE); //平台提示
                        }
                    }
                }
            }));
        } else {
            // The refresh runs on the io scheduler and results are observed on the main thread
            // before flatMap chains the review request with the new token, which is stored first.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<ReviewInfo>>() {
                        @Override
                        public Observable<ReviewInfo> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(EvaluateActivity.this).getReviewInfo("Bearer " + tokenInfo.getAccess_token(), orderCode);
                        }
                    })
                    .subscribe(new BaseSubscriber<ReviewInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();

                            CustomDialog.showHintDialog(EvaluateActivity.this, e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(ReviewInfo reviewInfo) {
                            if (reviewInfo.getReviews() != null && reviewInfo.getReviews().size() > 0) {
                                addEvaluate = true;
                                rlUserEvaluate.setVisibility(View.VISIBLE);
                                reviewInfoDetails = reviewInfo;
                                updateReview(reviewInfo);
                            } else { //订单无评论
                                linOperate.setVisibility(View.VISIBLE); //去评论
                                rlUserEvaluate.setVisibility(View.GONE);
                                liReminder.setVisibility(View.GONE); //平台提示

                            }
                        }
                    }));
        }


    }

    //评论项目标题添加
    private void RatingBarTitle() {
        // Exactly four titles are set, from rate types 0 to 3; fewer than four rate types would
        // make get(i) throw.
        for (int i = 0; i < 4; i++) {
            tvTitleList.get(i).setText(evaluateOrderType.getRateTypes().get(i).getRateTypeName());
        }
    }

    private void closepopWindow() {
        // popwindimage is created by showpopWindow, so this may only run after the chooser has
        // been shown at least once.
        popwindimage.dismiss();
    }


    private void showpopWindow() {
        CommonUtil.hideSoftInput(EvaluateActivity.this);
        // A new PopupWindow is built on each call around the same inflated chooser view, whose
        // listeners were set once in configViewss.
        popwindimage = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popwindimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindimage.setOutsideTouchable(true);
        popwindimage.setClippingEnabled(false);
        popwindimage.setBackgroundDrawable(ContextCompat.getDrawable(EvaluateActivity.this, R.drawable.shape_pop_image));
        popwindimage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {//点击外部
                    if (popwindimage.isShowing()) {
                        closepopWindow();
                    }
                    return true;
                }
                return false;
            }
        });
        // The mask fades in just before the popup shows and fades out from this listener, so every
        // way of dismissing also clears the dimming.
        popwindimage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                com.obrerio.hyc.utils.AnimationUtil.hideAlpha(viewMask);
            }
        });
        AnimationUtil.showAlpha(viewMask);
        if (!popwindimage.isShowing()) {
            // The chooser is anchored to the bottom of the layout's root view, centered
            // horizontally, with no offset.
            popwindimage.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void closepopDeleteImageWindow() {
        popwindDeleteimage.dismiss();
    }


    private void showpopDeleteImageWindow(final int position) {
        CommonUtil.hideSoftInput(EvaluateActivity.this);
        // Built the same way as the chooser popup, but around the delete view.
        popwindDeleteimage = new PopupWindow(popDeleteView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popwindDeleteimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindDeleteimage.setOutsideTouchable(true);
        popwindDeleteimage.setClippingEnabled(false);
        popwindDeleteimage.setBackgroundDrawable(ContextCompat.getDrawable(EvaluateActivity.this, R.drawable.shape_pop_image));
        popDeleteView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting removes the path at the position captured when this popup was opened;
                // the listener is replaced on each call, so only the latest position is used.
                paths.remove(position);
                evaluateImageAdapter.notifyDataSetChanged();
                closepopDeleteImageWindow();
            }
        });


        popwindDeleteimage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {//点击外部
                    if (popwindDeleteimage.isShowing()) {
                        closepopWindow();
                    }
                    return true;
                }
                return false;
            }
        });
        popwindDeleteimage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                com.obrerio.hyc.utils.AnimationUtil.hideAlpha(viewMask);
            }
        });
        AnimationUtil.showAlpha(viewMask);
        if (!popwindDeleteimage.isShowing()) {
            popwindDeleteimage.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /*
        选择图片
     */
    private void IntentImageData(int maxWenightMaxCount) {
        // The chooser popup is closed first if it is still visible.
        if (popwindimage.isShowing()) {
            closepopWindow();
        }

        // Picked images are set to JPEG output with the crop step disabled, in multi-pick mode
        // with a four-column grid and an in-picker camera, and at most the given number of images.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        PickConfig.Builder builder = new PickConfig.Builder(EvaluateActivity.this)
                .maxPickSize(maxWenightMaxCount)
                .isneedcamera(true)
                .spanCount(4)
                .actionBarcolor(Color.parseColor("#FF7108"))
                .isneedcrop(false)
                .setUropOptions(options)
                .isSqureCrop(true)
                .pickMode(PickConfig.MODE_MULTIP_PICK);

        // The fixed status bar color is used from Lollipop on; older versions get a different
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.statusBarcolor(Color.parseColor("#FF7108"));
        } else {
            builder.statusBarcolor(Color.parseColor("#00000000"));
        }

        builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CropHelper sees every result first, before the request codes below are checked.
        CropHelper.handleResult(this, requestCode, resultCode, data);

        // Picker results arrive under request code 10607 with the chosen paths in the "data" extra
        // and are appended to paths.
        if (resultCode == RESULT_OK && requestCode == 10607) { //图片选择
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("data");
            paths.addAll(mSelectPath);
            evaluateImageAdapter.notifyDataSetChanged();
        } else if (requestCode == 0 && resultCode == 1) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("OPLIST");
            paths.clear();
            paths.addAll(mSelectPath);
            evaluateImageAdapter.notifyDataSetChanged();
        }else if (requestCode == 128 && resultCode == RESULT_OK) { //相机
            CropHelper.handleResult(this, requestCode, resultCode, data);
            Uri mUri = getCropParams().uri;
            paths.add(mUri.getPath());
            evaluateImageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String s) {

    }

    /**
     * Only logs the path; photos reach the grid through onActivityResult, not through this
     * callback.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        Logger.d("url" + uri.getPath());
    }

    @Override
    public void onCompressed(Uri uri) {
        Logger.d("onCompressed" + uri.getPath());
    }

    /**
     * CropHelper starts its camera and gallery intents through this method so their results come
     * back to onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the single CropParams instance created in initData.
     */
    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        // The capture file is the CropParams uri's path, wrapped in a content uri from this app's
        // FileProvider authority before it is passed to the camera.
        File mFile = new File(mCropParams.uri.getPath());
        CropHelper.pickFromCamera(this, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile));
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDenied() {
        // Denial only shows a toast; nothing is added to the photo list.
        showShortToast("已拒绝访问CAMERA和STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAsk() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限，并不再询问！");
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickImage() {
        // Opens a gallery intent built from the shared crop parameters under request code 127.
        Intent pickImageIntent = CropHelper.buildGalleryIntent(mCropParams);
        startActivityForResult(pickImageIntent, 127);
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
        // Permission results are forwarded to the generated dispatcher, which then calls the
        // matching annotated method.
        EvaluateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
