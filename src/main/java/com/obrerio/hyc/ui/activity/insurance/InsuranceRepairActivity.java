/*
 * Collects an insurance repair request: the user picks a car, types an accident description of up
 * to 200 characters, and attaches up to four damage photos and four accident-scene photos before
 * moving on to ReservationInfoActivity. Tapping an empty photo slot stores that slot's view id in
 * `id` and opens a camera/gallery popup. The capture then goes through the permission dispatcher
 * and CropHelper, which reports back through onPhotoCropped. That method chooses the target view
 * and category, compresses the file with Luban and uploads it through GHApi, refreshing the token
 * first if it has expired. When an upload succeeds, the server code is recorded in parallel lists
 * and in maps keyed by slot id. Tapping a filled slot opens InsuranceImageActivity, and a deletion
 * result from it removes the photo on the server and locally. Because `id`, `imageUri`,
 * `imageView` and `isdamaged` are set before each upload and read again in its callback, they
 * describe whichever slot was chosen last.
 */
package com.obrerio.hyc.ui.activity.insurance;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.InsuranceImage;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.quickpain.CarPart;
import com.obrerio.hyc.bean.reservation.DeleteInsuranceImage;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.SelectAutoBrandActivity;
import com.obrerio.hyc.ui.popupwindow.MyAutoPopupWindow;
import com.obrerio.hyc.utils.AnimationUtil;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.photocrop.CropHandler;
import com.obrerio.hyc.view.photocrop.CropHelper;
import com.obrerio.hyc.view.photocrop.CropParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.functions.Func1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class InsuranceRepairActivity extends BaseActivity implements CropHandler ,View.OnClickListener{

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.activity_insurance_repair)
    LinearLayout activityInsuranceRepair;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.et_accident)
    EditText etAccident;
    @BindView(R.id.btn_submit)
    LinearLayout btnSubmit;
    @BindView(R.id.ll_my_auto)
    LinearLayout llMyAuto;
    @BindView(R.id.ll_add_auto)
    LinearLayout llAddAuto;
    @BindView(R.id.iv_my_auto)
    ImageView ivMyAuto;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.tv_insurance_tel)
    TextView tvInsuranceTel;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv1_damaged_upload)
    ImageView iv1DamagedUpload;
    @BindView(R.id.iv2_damaged_upload)
    ImageView iv2DamagedUpload;
    @BindView(R.id.iv3_damaged_upload)
    ImageView iv3DamagedUpload;
    @BindView(R.id.iv4_damaged_upload)
    ImageView iv4DamagedUpload;
    @BindView(R.id.iv1_accident_upload)
    ImageView iv1AccidentUpload;
    @BindView(R.id.iv2_accident_upload)
    ImageView iv2AccidentUpload;
    @BindView(R.id.iv3_accident_upload)
    ImageView iv3AccidentUpload;
    @BindView(R.id.iv4_accident_upload)
    ImageView iv4AccidentUpload;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.viewMask)
    View viewMask;
    /**
     * Kept in fields rather than locals so the token-refresh flatMap in uploadImage can reuse the
     * same parts after a new token arrives.
     */
    private RequestBody typeBody;
    private MultipartBody.Part picture;
    /**
     * The last URI accepted by onPhotoCropped; if the same URI is delivered again, it is ignored
     * and not uploaded a second time.
     */
    private Uri recordUri;
    /**
     * Registered in initData and unregistered in onDestroy; it receives the car chosen after the
     * user adds a car through SelectAutoBrandActivity.
     */
    private AddMyCarSuccessReceiver successReceiver;
    /**
     * Written only by updataCheckCarInfo; the receiver and configViewss update currentMyCarType
     * without touching this field.
     */
    private UserInfo.MycarType mycarType;
    /**
     * Sent to ReservationInfoActivity on submit; it is set only when a car is picked from the
     * popup or arrives through the broadcast.
     */
    private String brandCode;
    /**
     * The six lists below come in pairs per category: slot view ids, local image URI strings and
     * server codes. The upload callback appends to all three of a category at once, so an index
     * names the same photo in each while additions and removals stay in step.
     */
    private ArrayList<Integer> damagedIds=new ArrayList<>();
    private ArrayList<Integer>  accidentIds=new ArrayList<>();
    private ArrayList<String> accidentImagelist=new ArrayList<>();
    private ArrayList<String> damagedImage=new ArrayList<>();
    private ArrayList<String> accidentCode=new ArrayList<>();
    private ArrayList<String> damagedCode=new ArrayList<>();
    /**
     * Category of the current upload or preview: true for damage photos, false for accident-scene
     * photos. It is set by onClick on a filled slot and by onPhotoCropped, and read by the upload
     * callback and by deleteInsuranceImage.
     */
    private Boolean isdamaged=true;
    private CropParams mCropParams;
    private TokenInfo tokenInfo;
    private List<CarPart> validCarParts = new ArrayList<CarPart>();
    private UserInfo.MycarType currentMyCarType;
    //遮罩
    private WindowManager.LayoutParams lp;
    private PopupWindow popwindimage;
    private View popView;
    private TextView tvCamera;
    private TextView tvPhoto;
    private TextView tvCancel;
    /**
     * Slot view id chosen when the picker popup opened; onPhotoCropped switches on it and the
     * upload callback uses it as the map key.
     */
    private int id;
    /**
     * Target view and local URI for the upload in flight; both are set in onPhotoCropped and read
     * again when the server responds.
     */
    private ImageView imageView;
    private Uri imageUri;
    /**
     * Last accepted text without emoji; if an edit introduces an emoji, the field is reset to this
     * value.
     */
    private String oldString="";
    /**
     * Both maps are keyed by slot view id. CodeMap supplies the server code that
     * deleteInsuranceImage sends, and ImageMap supplies the URI string that the preview screen
     * receives.
     */
    private Map<Integer,String> CodeMap =new HashMap<Integer,String>();
    private Map<Integer,String> ImageMap =new HashMap<Integer,String>();
    private String code="";

    /**
     * A slot counts as filled when its view id appears in either id list; the eight slot ids are
     * distinct, so checking both lists gives one answer per slot.
     */
    private Boolean isUpload(int id){
        if (damagedIds.contains(id)){
            return true;
        }else if (accidentIds.contains(id)){
            return true;
        }else {
            return false;
        }
    }


    /**
     * Sets up state needed before any click: the broadcast receiver, the token, the CropParams
     * that CropHelper reads through getCropParams, and the popup content view. The popup view is
     * inflated once here, and each PopupWindow built in showpopWindow reuses it.
     */
    @Override
    protected void initData() {
        successReceiver = new AddMyCarSuccessReceiver();
        IntentFilter filter = new IntentFilter("com.obrerio.hyc.receiver.add_auto_success_action");
        registerReceiver(successReceiver, filter);

        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        mCropParams = new CropParams(this);
        popView = View.inflate(this, R.layout.pop_reset_iamge, null);
        tvCamera = (TextView) popView.findViewById(R.id.tv_camera);
        tvPhoto = (TextView) popView.findViewById(R.id.tv_photo);
        tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    /**
     * The null check covers the case where initData never registered the receiver; unregistering a
     * receiver that was never registered would throw.
     */
    @Override
    protected void onDestroy() {
        if (successReceiver != null){
            unregisterReceiver(successReceiver);
        }
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_repair;
    }

    /**
     * If a saved car list exists, its first entry is shown as the default selection, so submit can
     * pass its car check without the user opening the picker.
     */
    @Override
    protected void configViewss() {
        initTopBar();
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (myCarList != null && myCarList.size() > 0){
            currentMyCarType = myCarList.get(0);
            updateDisplaySelectCar();
        }

        etAccident.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 200 characters or more, the hint dialog is shown and the method returns
                // before the emoji check. As a result, oldString keeps the last shorter text; for
                // example, typing the 200th character leaves oldString at the 199-character
                // version.
                if (etAccident.getText().length()>=200){
                    CustomDialog.showHintDialog(InsuranceRepairActivity.this,"输入的字数达到上限");
                    return;
                }
                // Calling setText here fires afterTextChanged again with the emoji-free oldString,
                // which takes the else branch and stores the same value. The cursor is then moved
                // to the end of the restored text.
                if (EditTextUtil.containsEmoji(s.toString())){
                    etAccident.setText(oldString);
                    etAccident.setSelection(oldString.length());
                }else {
                    oldString=s.toString();
                }


            }
        });
    }
    private AlertDialog alertDialog;

    /**
     * The confirm button stores the trimmed number in mCallPhoneNumber before asking the
     * dispatcher; call() reads that field only after CALL_PHONE is granted. Cancel only dismisses
     * the dialog, and touches outside it do not close it.
     */
    private void showCallDialog(final String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view=getLayoutInflater().inflate(R.layout.item_rescue_dialog, null,false);
        builder.setView(view);
        // Held in a field so the two button listeners created below can dismiss it.
        alertDialog=builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                mCallPhoneNumber = str.trim();
                InsuranceRepairActivityPermissionsDispatcher.callWithPermissionCheck(InsuranceRepairActivity.this);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView textView=view.findViewById(R.id.tv_phone);
        textView.setText("0000-00000");
        alertDialog.show();
    }

    /**
     * Handles both the views bound by ButterKnife and the popup's tv_camera, tv_photo and
     * tv_cancel, whose listeners are set in initData. For each of the eight photo slots, a filled
     * slot opens the preview and an empty slot stores its id and opens the picker popup.
     */
    @OnClick({R.id.ll_add_auto,R.id.ll_my_auto,R.id.rl_phone,R.id.iv1_damaged_upload,
    R.id.iv1_accident_upload,R.id.iv2_accident_upload,R.id.iv3_accident_upload,R.id.iv4_accident_upload,R.id.iv2_damaged_upload,R.id.iv3_damaged_upload,R.id.iv4_damaged_upload,R.id.btn_submit})
    @Override
    public void onClick(View v) {
        // Runs for every click before the switch, including clicks that have nothing to do with
        // photos.
        mCropParams.refreshUri();
        switch (v.getId()) {
            case R.id.tv_photo:
                MobclickAgent.onEvent(InsuranceRepairActivity.this, "insuraneUploadPhoto");
                // Cropping and compression are turned off in CropParams because compression
                // happens later in LubanImage before the upload.
                mCropParams.enable = false;
                mCropParams.compress = false;
                closepopWindow();
                InsuranceRepairActivityPermissionsDispatcher.pickImageWithPermissionCheck(this);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.ll_my_auto:
                MyAutoPopupWindow autoPopupWindow=new MyAutoPopupWindow(this);
                autoPopupWindow.Show();
                // Dims the window to half opacity while the car popup is open; the dismiss
                // listener below sets the alpha back to 1.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);
                autoPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                autoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                autoPopupWindow.setMyAutoInterFace(new MyAutoPopupWindow.MyAutoInterFace() {
                    @Override
                    public void sureCallBack(UserInfo.MycarType selectCar) {
                        // The chosen car replaces the current selection and its brand code.
                        updataCheckCarInfo(selectCar);

                    }
                });
                break;
            case R.id.ll_add_auto:
                startActivity(new Intent(InsuranceRepairActivity.this, SelectAutoBrandActivity.class));
                break;
            case R.id.rl_phone:
                MobclickAgent.onEvent(InsuranceRepairActivity.this, "insuranceEmergenanceCall");
                String insurance_tel="0000-00000";
                showCallDialog(insurance_tel);
                break;
            case R.id.iv1_damaged_upload:
                        if (isUpload(R.id.iv1_damaged_upload)){
                            isdamaged=true;
                            CheckBigImage(isdamaged,R.id.iv1_damaged_upload);
                        }else {
                            id=R.id.iv1_damaged_upload;
                            showpopWindow();
                        }
                break;

            case R.id.tv_camera:
                MobclickAgent.onEvent(InsuranceRepairActivity.this, "insuraneUploadPhoto");
                mCropParams.enable = false;
                mCropParams.compress = false;
                closepopWindow();
                InsuranceRepairActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                break;

            case R.id.tv_cancel:
                closepopWindow();
                break;

            case R.id.iv2_damaged_upload:
                if (isUpload(R.id.iv2_damaged_upload)){
                    isdamaged=true;
                    // Both branches make the same call, so the result depends only on whether this
                    // slot itself is filled.
                    if (isUpload(R.id.iv1_damaged_upload)){
                                   CheckBigImage(isdamaged,R.id.iv2_damaged_upload);
                               }else {
                                   CheckBigImage(isdamaged,R.id.iv2_damaged_upload);
                               }
                }else {
                    id=R.id.iv2_damaged_upload;
                    showpopWindow();
                }
                break;
                case R.id.iv3_damaged_upload:
                    if (isUpload(R.id.iv3_damaged_upload)){
                        isdamaged=true;
                        // Every nested branch opens the same preview, so only this slot's own
                        // state matters.
                        if (isUpload(R.id.iv1_damaged_upload)){
                            if (isUpload(R.id.iv2_damaged_upload)){
                                CheckBigImage(isdamaged,R.id.iv3_damaged_upload);
                            }else {
                                CheckBigImage(isdamaged,R.id.iv3_damaged_upload);
                            }
                        }else {
                            if (isUpload(R.id.iv2_damaged_upload)){
                                CheckBigImage(isdamaged,R.id.iv3_damaged_upload);
                            }else {
                                CheckBigImage(isdamaged,R.id.iv3_damaged_upload);
                            }
                        }
                    }else {
                        id=R.id.iv3_damaged_upload;
                        showpopWindow();
                    }
                    break;
                case R.id.iv4_damaged_upload:
                    if (isUpload(R.id.iv4_damaged_upload)){
                        isdamaged=true;
                        CheckBigImage(isdamaged,R.id.iv4_damaged_upload);
                    }else {
                        id=R.id.iv4_damaged_upload;
                        showpopWindow();
                    }
                    break;
                case R.id.iv1_accident_upload:

                    if (isUpload(R.id.iv1_accident_upload)){
                        isdamaged=false;
                        CheckBigImage(isdamaged,R.id.iv1_accident_upload);
                    }else {
                        id=R.id.iv1_accident_upload;
                        showpopWindow();
                    }
                    break;
            case R.id.iv2_accident_upload:
                if (isUpload(R.id.iv2_accident_upload)){
                    isdamaged=false;
                    CheckBigImage(isdamaged,R.id.iv2_accident_upload);
                }else {
                    id=R.id.iv2_accident_upload;
                    showpopWindow();
                }
                break;
            case R.id.iv3_accident_upload:
                if (isUpload(R.id.iv3_accident_upload)){
                    isdamaged=false;
                    CheckBigImage(isdamaged,R.id.iv3_accident_upload);
                }else {
                    id=R.id.iv3_accident_upload;
                    showpopWindow();
                }
                break;
            case R.id.iv4_accident_upload:
                if (isUpload(R.id.iv4_accident_upload)){
                    isdamaged=false;
                    CheckBigImage(isdamaged,R.id.iv4_accident_upload);
                }else {
                    id=R.id.iv4_accident_upload;
                    showpopWindow();
                }
                break;

        }

    }

    /**
     * Passes the chosen category's URI list and slot id list, this slot's URI from ImageMap and
     * the slot id. It uses request code 0, which onActivityResult checks together with result code
     * 1 to detect a deletion.
     */
    private void CheckBigImage(Boolean isdamaged,int id) {
        Intent intent = new Intent(this,InsuranceImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("position","0");
        if (isdamaged){
            bundle.putSerializable("pictures",damagedImage);
            bundle.putIntegerArrayList("ids",damagedIds);
        }else {
            bundle.putSerializable("pictures",accidentImagelist);
            bundle.putIntegerArrayList("ids",accidentIds);
        }
        bundle.putString("image",ImageMap.get(id));
        bundle.putInt("id",id);
        bundle.putBoolean("type",true);
        bundle.putBoolean("isdamaged",isdamaged);
        intent.putExtras(bundle);
        startActivityForResult(intent,0);
    }

    /**
     * Assumes showpopWindow has already built popwindimage; the camera, gallery and cancel views
     * that call this method are only reachable inside that popup.
     */
    private void closepopWindow() {
        popwindimage.dismiss();
    }

    /**
     * Builds a new PopupWindow around the shared popView each time, hiding the soft keyboard
     * first. A touch outside the popup is consumed and closes it. The mask fade and the 0.4 window
     * alpha are reversed in the dismiss listener.
     */
    private void showpopWindow() {
        CommonUtil.hideSoftInput(this);
        popwindimage = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindimage.setOutsideTouchable(true);
        popwindimage.setClippingEnabled(false);
        popwindimage.setFocusable(true);
        popwindimage.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.shape_pop_image));
        popwindimage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the outside touch, so it does not reach the views behind
                // the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popwindimage.isShowing()) {
                        closepopWindow();
                    }
                    return true;
                }
                return false;
            }
        });
        popwindimage.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationUtil.hideAlpha(viewMask);
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        AnimationUtil.showAlpha(viewMask);
        // The attributes captured here are the same object the dismiss listener changes back to
        // alpha 1.
        lp =  getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popwindimage.showAtLocation(viewMask, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    /**
     * Only a car and a non-empty description are required; the code lists can be empty, in which
     * case the next screen receives no photo codes.
     */
    private void submit() {
        if (currentMyCarType == null){
            CustomDialog.showHintDialog(this, "请选择车型");
            return;
        }
        Editable accidentText = etAccident.getText();
        if (TextUtils.isEmpty(accidentText)){
            CustomDialog.showHintDialog(this, "请填写需求");
            return;
        }
        MobclickAgent.onEvent(InsuranceRepairActivity.this, "insuranceCommit");
        Intent intent = new Intent(InsuranceRepairActivity.this,ReservationInfoActivity.class);
        intent.putExtra("currentMyCarType", currentMyCarType);
        intent.putExtra("accident",accidentText.toString());
        intent.putExtra("damagedCode", damagedCode);
        intent.putExtra("accidentCode", accidentCode);
        intent.putExtra("brandCode",brandCode);
        startActivity(intent);
    }

    /**
     * The loading dialog shown here is dismissed by the upload subscriber or by the compression
     * error callback. The URI's path is read as a plain file path.
     */
    private void LubanImage(String type,Uri uri){
        showLoadingDialog("");
        if (uri!=null){
            File file =new File(uri.getPath());
            Luban.get(this)
                    .load(file)
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file, not the original capture, is uploaded; `type`
                            // is "DAMAGED" or "INCIDENT_GROUND", as chosen in onPhotoCropped.
                            uploadImage(type,file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(InsuranceRepairActivity.this,e.getMessage());
                        }
                    }).launch();

        }
    }

    /**
     * Expires_in is compared with the current time in milliseconds, so it is treated as an
     * absolute expiry time. With a valid token, the upload goes out directly. Otherwise, the
     * refresh call runs first and flatMap chains the upload onto the new token. The onNext
     * bookkeeping is the same in both branches.
     */
    private void uploadImage(String type, final File file) {
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        typeBody = RequestBody.create(null, type);
        // The extension is the piece after the first dot: "img.jpg" gives "jpg" and "a.b.jpg"
        // gives "b", while a name with no dot has no index 1 and throws. The inner quote
        // characters place a second filename, "<millis>.<ext>", into the multipart header.
        picture = MultipartBody.Part.createFormData("picture", "photo\";filename=\"" +
                System.currentTimeMillis() + "." + file.getName().split("\\.")[1], RequestBody.create(MediaType.parse("image/*"), file));

        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(InsuranceRepairActivity.this)
                    .uploadInsuranceRepairImage("Bearer "+tokenInfo.getAccess_token(),typeBody,picture)
                    .subscribe(new BaseSubscriber<InsuranceImage>() {
                        @Override
                        protected void onError(ApiException exception) {
                            dismissLoadingDialog();
                            CustomDialog.showHintDialog(InsuranceRepairActivity.this,exception.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(InsuranceImage insuranceImage) {
                            dismissLoadingDialog();
                            insuranceImage.getCode();
                            // Keyed by the `id` value at the time the response arrives, which is
                            // the slot chosen when the picker popup was last opened.
                            CodeMap.put(id,insuranceImage.getCode());
                            ImageMap.put(id,imageUri.toString());

                            if (isdamaged){
                                damagedImage.add(imageUri.toString());
                                damagedCode.add(insuranceImage.getCode());
                                damagedIds.add(id);
                            }else {
                                accidentImagelist.add(imageUri.toString());
                                accidentCode.add(insuranceImage.getCode());
                                accidentIds.add(id);
                            }
                            // Loads the local URI into the slot's view, scaled to the view's
                            // current width and height.
                            Glide.with(InsuranceRepairActivity.this)
                                    .load(imageUri.toString()).override(imageView.getWidth(),imageView.getHeight()).
                                    diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter()
                                    .into(imageView);
                        }
                    });

        }else {
            // The refreshed token is saved before the upload is chained on, so later calls read
            // the new token from preferences.
            GHApi.getInstance(InsuranceRepairActivity.this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<InsuranceImage>>() {
                        @Override
                        public Observable<InsuranceImage> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(InsuranceRepairActivity.this)
                                    .uploadInsuranceRepairImage("Bearer "+tokenInfo.getAccess_token(),typeBody,picture);
                        }
                    }).subscribe(new BaseSubscriber<InsuranceImage>() {
                @Override
                protected void onError(ApiException exception) {
                    dismissLoadingDialog();
                    CustomDialog.showHintDialog(InsuranceRepairActivity.this,exception.getMessage());
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(InsuranceImage insuranceImage) {
                    dismissLoadingDialog();
                    CodeMap.put(id,insuranceImage.getCode());

                    ImageMap.put(id,imageUri.toString());
                    if (isdamaged){
                        damagedImage.add(imageUri.toString());
                        damagedCode.add(insuranceImage.getCode());
                        damagedIds.add(id);
                    }else {
                        accidentImagelist.add(imageUri.toString());
                        accidentCode.add(insuranceImage.getCode());
                        accidentIds.add(id);
                    }
                    Glide.with(InsuranceRepairActivity.this)
                            .load(imageUri.toString()).override(imageView.getWidth(),imageView.getHeight()).
                            diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter()
                            .into(imageView);
                }
            });
}
    }

    /**
     * The left button closes the screen; the right side is hidden and its callback does nothing.
     */
    private void initTopBar() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("保险修车");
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
     * Updates both car fields, the logo (at 100 by 100 with a placeholder), the name and
     * brandCode, so submit sends the car the user just chose.
     */
    private void updataCheckCarInfo(UserInfo.MycarType selectCar) {
       mycarType = selectCar;
        currentMyCarType = selectCar;
        String mycarTypeLogoImageUrl = selectCar.getMycarTypeLogoImageUrl();
        String mycarTypeName = selectCar.getMycarTypeName();
        Glide.with(this).load(mycarTypeLogoImageUrl).override(100, 100)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivMyAuto);
        tvAutoName.setText(mycarTypeName);
        brandCode=mycarType.getBrandCode();
    }

    /**
     * CropHelper.handleResult runs first for every result, so camera and gallery results reach
     * onPhotoCropped through CropHandler. A result from the preview with request 0 and result 1
     * carries the category flag, the list index and the slot id. If an extra is missing, the
     * defaults are true, 0 and 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CropHelper.handleResult(this, requestCode, resultCode, data);
        if (requestCode==0&&resultCode==1){
            isdeletedamaged=data.getBooleanExtra("isdeletedamaged", true);
            item=data.getIntExtra("item", 0);
            intExtra=data.getIntExtra("id",0);
            deleteInsuranceImage();
        }else if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
            CropHelper.handleResult(this, requestCode, resultCode, data);
        }
    }
    /**
     * Set from the preview result immediately before deleteInsuranceImage reads them: intExtra is
     * the slot view id and item is the photo's index in its category lists.
     */
    private int intExtra;
    private int item;
    private boolean isdeletedamaged;

    /**
     * The code comes from CodeMap by slot id. The token check and refresh chain work the same way
     * as in uploadImage. Local state changes only after the server confirms the deletion.
     */
    public void deleteInsuranceImage(){
        code = CodeMap.get(intExtra);
        // The token is read again on each call, as in uploadImage.
        tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        if (tokenInfo.getExpires_in() > System.currentTimeMillis()) {
            GHApi.getInstance(InsuranceRepairActivity.this).deleteInsuranceImage("Bearer " + tokenInfo.getAccess_token(), code)
                    .subscribe(new BaseSubscriber<DeleteInsuranceImage>() {
                        @Override
                        protected void onError(ApiException exception) {
                            CustomDialog.showHintDialog(InsuranceRepairActivity.this, exception.getMessage());
                        }
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onNext(DeleteInsuranceImage insuranceImage) {
                            // The image and id lists are chosen by isdamaged, which was set by the
                            // slot click that opened the preview. The code list below is chosen by
                            // isdeletedamaged from the preview result.
                            deleteImageSuccess(isdamaged,item);
                            CodeMap.remove(intExtra);
                            ImageMap.remove(intExtra);
                            if (isdeletedamaged){
                                // `item` is an int, so this calls the remove-by-index overload.
                                // For example, item 1 drops the second code in the list.
                                damagedCode.remove(item);
                            }else {
                                accidentCode.remove(item);
                            }
                        }

                    });
        } else {
            GHApi.getInstance(InsuranceRepairActivity.this).refershToken(tokenInfo.getRefresh_token())
                    .flatMap(new Func1<TokenInfo, Observable<DeleteInsuranceImage>>() {
                        @Override
                        public Observable<DeleteInsuranceImage> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                            return GHApi.getInstance(InsuranceRepairActivity.this).deleteInsuranceImage("Bearer " + tokenInfo.getAccess_token(), code);
                        }
                    }).subscribe(new BaseSubscriber<DeleteInsuranceImage>() {
                @Override
                protected void onError(ApiException exception) {
                    CustomDialog.showHintDialog(InsuranceRepairActivity.this, exception.getMessage());
                }

                @Override
                public void onNext(DeleteInsuranceImage insuranceImage) {
                    CodeMap.remove(intExtra);
                    ImageMap.remove(intExtra);
                    deleteImageSuccess(isdamaged,item);
                    if (isdeletedamaged){
                        damagedCode.remove(item);
                    }else {
                        accidentCode.remove(item);
                    }
                }

                @Override
                public void onCompleted() {
                }
            });
        }
    }

    /**
     * The parameter named intExtra is a list index and hides the field of the same name;
     * this.intExtra is the slot view id. The image URI is removed by index, the slot id is removed
     * at its own position, and the slot view is reset to the upload placeholder.
     */
    public void deleteImageSuccess(Boolean isdamaged, int intExtra) {
        if (isdamaged){
            damagedImage.remove(intExtra);
            switch (this.intExtra) {
                case R.id.iv1_damaged_upload:
                    // indexOf returns an int, so remove takes it as an index; this relies on the
                    // slot id being in the list, which holds because the preview only opens for
                    // filled slots.
                    damagedIds.remove(damagedIds.indexOf(R.id.iv1_damaged_upload));
                    iv1DamagedUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
                case R.id.iv2_damaged_upload:
                    damagedIds.remove(damagedIds.indexOf(R.id.iv2_damaged_upload));
                    iv2DamagedUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
                case R.id.iv3_damaged_upload:
                    damagedIds.remove(damagedIds.indexOf(R.id.iv3_damaged_upload));
                    iv3DamagedUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
                case R.id.iv4_damaged_upload:
                    damagedIds.remove(damagedIds.indexOf(R.id.iv4_damaged_upload));
                    iv4DamagedUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
            }
        }else {
            accidentImagelist.remove(intExtra);
            switch (this.intExtra) {
                case R.id.iv1_accident_upload:
                    accidentIds.remove(accidentIds.indexOf(R.id.iv1_accident_upload));
                    iv1AccidentUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
                case R.id.iv2_accident_upload:
                    accidentIds.remove(accidentIds.indexOf(R.id.iv2_accident_upload));
                    iv2AccidentUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
                case R.id.iv3_accident_upload:
                    accidentIds.remove(accidentIds.indexOf(R.id.iv3_accident_upload));
                    iv3AccidentUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
                case R.id.iv4_accident_upload:
                    accidentIds.remove(accidentIds.indexOf(R.id.iv4_accident_upload));
                    iv4AccidentUpload.setImageResource(R.drawable.m_p_upload_pic);
                    break;
            }
        }

    }

    /**
     * Receives the car added through SelectAutoBrandActivity. It updates the logo, the name,
     * brandCode and currentMyCarType, but not mycarType.
     */
    class AddMyCarSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in initData only for this action, so deliveries through
            // that registration pass this check.
            if (intent.getAction().equals("com.obrerio.hyc.receiver.add_auto_success_action")){
                // The car arrives as a serialized extra under "selectCar"; if the extra is
                // missing, the getter calls below throw.
                UserInfo.MycarType serializableExtra = (UserInfo.MycarType) intent.getSerializableExtra("selectCar");
                String mycarTypeLogoImageUrl = serializableExtra.getMycarTypeLogoImageUrl();

                String mycarTypeName = serializableExtra.getMycarTypeName();

                Glide.with(InsuranceRepairActivity.this).load(mycarTypeLogoImageUrl).override(100, 100)
                        .placeholder(R.drawable.default_auto_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivMyAuto);
                tvAutoName.setText(mycarTypeName);
                brandCode = serializableExtra.getBrandCode();
                currentMyCarType  = serializableExtra;
            }
        }
    }






    /**
     * No work is done on compression or cancel callbacks from CropHelper, since compression is
     * handled by Luban after onPhotoCropped.
     */
    @Override
    public void onCompressed(Uri uri) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Crop failures are shown to the user as a hint dialog.
     */
    @Override
    public void onFailed(String message) {
        CustomDialog.showHintDialog(this, message);
    }

    /**
     * CropHelper starts its intents through this method, so their results return to this
     * activity's onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent,requestCode);

    }

    /**
     * Returns the instance created in initData, which onClick adjusts before each capture.
     */
    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * A URI equal to the previous one is dropped; a first or different URI is processed. The slot
     * id selects the view, the category and the upload type; for example, iv2_accident_upload
     * gives iv2AccidentUpload, false and "INCIDENT_GROUND". An id outside the eight slots matches
     * no case and nothing is uploaded.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
            if (recordUri == null){
                recordUri=uri;
                switch (id) {
                    case R.id.iv1_damaged_upload:
                        imageUri = uri;
                        imageView = iv1DamagedUpload;
                        isdamaged = true;
                        //上传图片，获取id
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv2_damaged_upload:
                        imageUri = uri;
                        imageView = iv2DamagedUpload;
                        isdamaged = true;
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv3_damaged_upload:
                        imageUri = uri;
                        imageView = iv3DamagedUpload;
                        isdamaged = true;
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv4_damaged_upload:
                        imageUri = uri;
                        imageView = iv4DamagedUpload;
                        isdamaged = true;
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv1_accident_upload:
                        imageUri = uri;
                        imageView = iv1AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;
                    case R.id.iv2_accident_upload:
                        imageUri = uri;
                        imageView = iv2AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;
                    case R.id.iv3_accident_upload:
                        imageUri = uri;
                        imageView = iv3AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;
                    case R.id.iv4_accident_upload:
                        imageUri = uri;
                        imageView = iv4AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;

                }
            }else if (!recordUri.equals(uri)){
                recordUri=uri;
                switch (id) {
                    case R.id.iv1_damaged_upload:
                        imageUri = uri;
                        imageView = iv1DamagedUpload;
                        isdamaged = true;
                        //上传图片，获取id
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv2_damaged_upload:
                        imageUri = uri;
                        imageView = iv2DamagedUpload;
                        isdamaged = true;
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv3_damaged_upload:
                        imageUri = uri;
                        imageView = iv3DamagedUpload;
                        isdamaged = true;
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv4_damaged_upload:
                        imageUri = uri;
                        imageView = iv4DamagedUpload;
                        isdamaged = true;
                        LubanImage("DAMAGED",uri);
                        break;
                    case R.id.iv1_accident_upload:
                        imageUri = uri;
                        imageView = iv1AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;
                    case R.id.iv2_accident_upload:
                        imageUri = uri;
                        imageView = iv2AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;
                    case R.id.iv3_accident_upload:
                        imageUri = uri;
                        imageView = iv3AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;
                    case R.id.iv4_accident_upload:
                        imageUri = uri;
                        imageView = iv4AccidentUpload;
                        isdamaged = false;
                        LubanImage("INCIDENT_GROUND",uri);
                        break;

                }
            }
    }

    // 更新界面显示选择的车辆信息
    private void updateDisplaySelectCar(){
        // currentMyCarType must already be set, which configViewss checks before calling; only the
        // logo and name are updated here.
        String mycarTypeLogoImageUrl = currentMyCarType.getMycarTypeLogoImageUrl();
        String mycarTypeName = currentMyCarType.getMycarTypeName();
        Glide.with(this).load(mycarTypeLogoImageUrl).override(100, 100)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivMyAuto);
        tvAutoName.setText(mycarTypeName);
    }

    /**
     * Set by the call dialog's confirm button before the permission check, and read by call() once
     * permission is granted.
     */
    private String mCallPhoneNumber = "";
    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why CALL_PHONE
     * is required; the dispatcher invokes this method only after permission is granted.
     */
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void call() {
        Intent phoneIntent = new Intent();
        phoneIntent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mCallPhoneNumber);
        phoneIntent.setData(data);
        startActivity(phoneIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        InsuranceRepairActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows a short toast when the user denies the call permission once.
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void callDenied() {
        showShortToast("已拒绝访问CALL_PHONE权限！");
    }

    /**
     * Shows a short toast when the call permission is denied with "never ask again" chosen.
     */
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void callNeverAsk() {
        showShortToast("已拒绝访问CALL_PHONE权限，并不再询问！");
    }

    /**
     * Wraps CropParams' file in a FileProvider URI so the camera app can write to it; the
     * authority is the package name plus ".fileprovider" and must match a provider declared in the
     * manifest.
     */
    @NeedsPermission({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        File photo = new File(mCropParams.uri.getPath());
        Uri outputUri = FileProvider.getUriForFile(this, getPackageName()+ ".fileprovider", photo);
        CropHelper.pickFromCamera(this,outputUri);
    }

    /**
     * Shows a short toast when any of the camera or storage permissions is denied.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDenied() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限！");
    }

    /**
     * Shows a short toast when the camera or storage permissions are denied with "never ask again"
     * chosen.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAsk() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限，并不再询问！");
    }

    /**
     * Opens the gallery with request code 127; the result goes through CropHelper.handleResult at
     * the start of onActivityResult.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickImage() {
        startActivityForResult(CropHelper.buildGalleryIntent(mCropParams), 127);
    }

    /**
     * Shows a short toast when storage permission is denied for picking from the gallery.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageDenied() {
        showShortToast("已拒绝STORAGE权限！");
    }

    /**
     * Shows a short toast when storage permission is denied with "never ask again" chosen.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageNeverAsk() {
        showShortToast("已拒绝STORAGE权限，并不再询问！");
    }


}
