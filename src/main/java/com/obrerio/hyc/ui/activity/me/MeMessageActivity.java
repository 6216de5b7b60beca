/*
 * Runs a profile screen where the signed-in user edits name, gender and avatar, can bind the
 * account, and can ask for account cancellation. initData fills the form from the stored UserInfo.
 * The save button validates the form, formatData packs it into multipart RequestBody parts
 * (compressing a cropped avatar with Luban first), and editUserInfo sends them, reloads the user
 * and may chain into bindUser. editUserInfo, bindUser and signOut each compare the stored token
 * expiry with the clock and, once it has passed, refresh and save the token before the real call.
 * A "REGIS" extra sets flag, which makes back, skip and successful saves open MainActivity.
 */
package com.obrerio.hyc.ui.activity.me;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.BindUserResult;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.popupwindow.GenderPopupWindow;
import com.obrerio.hyc.utils.AnimationUtil;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.EditTextUtil;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.photocrop.CropHandler;
import com.obrerio.hyc.view.photocrop.CropHelper;
import com.obrerio.hyc.view.photocrop.CropParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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

@RuntimePermissions
public class MeMessageActivity extends BaseActivity implements CropHandler, View.OnClickListener {
    /**
     * Log tag, read only by onActivityResult.
     */
    private static final String TAG = "MeMessageActivity";
    @BindView(R.id.tv_upload_image)
    TextView tvUploadImage;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_gender)
    TextView etGender;
    @BindView(R.id.image_flag)
    ImageView imageFlag;
    @BindView(R.id.bu_save)
    Button buSave;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.rl_sex_flag)
    RelativeLayout rlSexFlag;
    @BindView(R.id.rl_phone_flag)
    RelativeLayout rlPhoneFlag;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.viewMask)
    View viewMask;
    @BindView(R.id.tv_sex_unfill)
    TextView tvSexUnfill;
    @BindView(R.id.tv_sex_star)
    TextView tvSexStar;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_pass_star)
    TextView tvPassStar;
    @BindView(R.id.rl_pass_flag)
    RelativeLayout rlPassFlag;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.bu_sign_out)
    Button buSignOut;
    @BindView(R.id.tv_pwd_star)
    TextView tvPwdStar;
    @BindView(R.id.tv_pwd_unfill)
    TextView tvPwdUnfill;
    @BindView(R.id.tv_pass_unfill)
    TextView tvPassUnfill;
    /**
     * ckBind also holds state: checked and not clickable means the account already has a pbId.
     * editUserInfo's onNext reads exactly that pair to decide whether bindUser still has to run.
     */
    @BindView(R.id.ck_bind)
    CheckBox ckBind;
    @BindView(R.id.tv_bind)
    TextView tvBind;


    /**
     * Multipart parts for the profile update, keyed by part name. formatData rebuilds it on each
     * call and the Luban callback adds the photo part to it before it is sent.
     */
    private Map<String, RequestBody> map;
    private PopupWindow popwindimage;
    private TextView tvCamera, tvPhoto, tvCancel;
    private View popView;
    private CropParams mCropParams;
    /**
     * Built and styled once in initData; its dismiss and choice listeners are set again on every
     * et_gender click.
     */
    private GenderPopupWindow genderPopupWindow;
    /**
     * Uri of the last cropped photo, set by onPhotoCropped. Nothing here clears it, so every later
     * save in this activity sends the photo again.
     */
    private Uri imageUri;
    /**
     * True only when the activity was started with the FLAG extra "REGIS"; it switches exits from
     * a plain finish to opening MainActivity in a new task.
     */
    private Boolean flag = false;
    /**
     * Shared by two flows. It is the save retry counter in editUserInfo and the sign-out
     * countdown, which sets it to 10 and ticks it toward 0. The success path that needs no token
     * refresh, a final save failure and closing the sign-out dialog reset it to 0.
     */
    private int count = 0;
    /**
     * Timer behind the sign-out countdown; kept in a field so the dialog's dismiss listener and a
     * later dialog can cancel it.
     */
    private Timer countTimer;

    /**
     * The order matters here: popView and its three listeners, and mCropParams, must exist before
     * any click, because onClick calls mCropParams.refreshUri first and closepopWindow works on
     * the popup built around popView.
     */
    @Override
    protected void initData() {
        genderPopupWindow = new GenderPopupWindow(this);
        //设置窗口的展现样式
        genderPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);

        //设置背景，只有设置了背景，才能点击外面，让其消失
        genderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow获得焦点
        genderPopupWindow.setFocusable(true);
        genderPopupWindow.setOutsideTouchable(true);

        // Only the exact extra "REGIS" turns on registration mode. A missing or different extra
        // leaves flag false and the skip button's visibility as the layout sets it.
        String mesFlag = getIntent().getStringExtra("FLAG");
        if ("REGIS".equals(mesFlag)) {
            btnSkip.setVisibility(View.VISIBLE);
            flag = true;
        }
        popView = View.inflate(this, R.layout.pop_reset_iamge, null);
        tvCamera = popView.findViewById(R.id.tv_camera);
        tvPhoto = popView.findViewById(R.id.tv_photo);
        tvCancel = popView.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        mCropParams = new CropParams(this);
        // The phone number comes from the stored user and is sent back as phoneNumber by
        // formatData and as the phone argument of bindUser.
        etUserPhone.setText(UserInfoSharedPreferences.getUserInfo().getPhoneNumber());
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        // The name is filled in only when a gender is stored. So a user with a stored name but no
        // gender sees an empty name field and must type it before saving.
        if (!TextUtils.isEmpty(userInfo.getGender())) {
            String gender = userInfo.getGender();
            etGender.setText(gender);
            etUserName.setText(userInfo.getFirstname());
        }
        // A non-empty pbId marks an account that is already bound. The box is locked checked, and
        // editUserInfo's onNext reads that lock as "do not bind again".
        if (!TextUtils.isEmpty(userInfo.getPbId())) {
            ckBind.setChecked(true);
            ckBind.setClickable(false);
            tvBind.setText("用户已绑定");
        }
        // Shows the stored head image, loaded at 80×80 and fitted into the round avatar view.
        Glide.with(this).load(UserInfoSharedPreferences.getUserInfo().getHeadImageUrl()).override(80, 80).fitCenter().into(userImage);
    }

    /**
     * Handles both the ButterKnife ids listed here and the popup's tv_camera, tv_photo and
     * tv_cancel, whose listeners initData points at this method.
     */
    @OnClick({R.id.tv_upload_image, R.id.bu_save, R.id.bu_sign_out, R.id.btn_skip, R.id.et_gender})
    @Override
    public void onClick(View view) {

        // Runs for every clicked view before the switch, so a camera capture started from this
        // click later reads captureUri as this call left it.
        mCropParams.refreshUri();
        switch (view.getId()) {
            // Leaves for MainActivity without saving; the button is made visible only in
            // registration mode.
            case R.id.btn_skip:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_upload_image:
                showpopWindow();
                break;
            // The checks run in order: name present, gender present, no emoji in the name. Only
            // the first failure is reported; for example, an empty name with an empty gender shows
            // only "请填写用户名". formatData runs only when all three pass.
            case R.id.bu_save:
                String username = CommonUtil.getEditStr(etUserName);
                if (!TextUtils.isEmpty(username)) {
                    String gender = etGender.getText().toString().trim();
                    if (!TextUtils.isEmpty(gender)) {
                        if (!EditTextUtil.containsEmoji(CommonUtil.getEditStr(etUserName))) {
                            formatData();
                        } else {
                            CustomDialog.showHintDialog(this, "请输入正确的用户名");
                        }
                    } else {
                        CustomDialog.showHintDialog(this, "请填写性别");
                    }

                } else {
                    CustomDialog.showHintDialog(this, "请填写用户名");
                }
                break;
            case R.id.et_gender:
                // Hides the soft keyboard before the gender sheet opens at the bottom of the
                // content view.
                CommonUtil.hideSoftInput(this);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                //当PopupWindow显示的时候，变为半透明
                lp.alpha = 0.5f;
                //设置参数顺序必须在genderPopupWindow.showAtLocation()之前，否则背景不会变暗
                getWindow().setAttributes(lp);
                //设置背景变暗后的监听，一定要放在genderPopupWindow.showAtLocation()前面，否则背景还是透明
                genderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                // The chosen gender only updates the text field. The server sees it the next time
                // the user saves.
                genderPopupWindow.setSexInterFace(new GenderPopupWindow.SexInterFace() {
                    @Override
                    public void sureCallBack(String gender) {
                        etGender.setText(gender);
                    }
                });
                //获得位置
                genderPopupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_camera:
                // enable turns on cropping, and compress=false is the condition onPhotoCropped
                // checks before it accepts the result. The picker popup closes before the
                // permission prompt can appear.
                mCropParams.enable = true;
                mCropParams.compress = false;
                closepopWindow();
                // The generated dispatcher calls showCamera at once if the permissions are held.
                // Otherwise it asks for them and, through onRequestPermissionsResult, calls
                // showCamera, cameraDenied or cameraNeverAsk.
                MeMessageActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                break;
            case R.id.tv_photo:
                mCropParams.enable = true;
                mCropParams.compress = false;
                closepopWindow();
                // Same route as the camera, but only storage permissions are needed; the result
                // goes to pickImage, storageDenied or storageNeverAsk.
                MeMessageActivityPermissionsDispatcher.pickImageWithPermissionCheck(this);
                break;

            case R.id.tv_cancel:
                closepopWindow();
                break;

            // Only opens the countdown dialog; signOut runs later, once the dialog's confirm
            // button has been enabled and tapped.
            case R.id.bu_sign_out:
                showSignOutDialog();
                break;
        }
    }

    /**
     * Wraps the capture file in a content Uri from FileProvider under the authority "<package
     * name>.fileprovider". Newer Android versions reject plain file Uris handed to another app,
     * and the authority has to match the provider the app declares.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showCamera() {
        File file = new File(mCropParams.captureUri.getPath());
        Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        CropHelper.pickFromCamera(this, fileUri);
    }

    /**
     * Shown when any of the three permissions is refused this time. No capture starts, and the
     * popup is already closed.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDenied() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAsk() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限，并不再询问！");
    }

    /**
     * Opens the gallery through CropHelper; the pick and crop results come back through
     * onActivityResult.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickImage() {
        CropHelper.pickFromGallery(this);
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
     * Forwarding to the generated dispatcher is what turns a grant into a call to showCamera or
     * pickImage. Without it, the answer to the permission prompt would be dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MeMessageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Builds a new map from the current form on every call, so each save and each retry from
     * editUserInfo sends fresh values. Without a cropped photo it calls editUserInfo right away.
     * With one, it first compresses the photo and calls editUserInfo from the compression
     * callback, so the request starts only after Luban finishes.
     */
    public void formatData() {
        map = new HashMap<>();
        // A null MediaType produces plain text parts with no Content-Type of their own.
        map.put("phoneNumber", RequestBody.create(null, CommonUtil.getEditStr(etUserPhone)));
        map.put("firstName", RequestBody.create(null, CommonUtil.getEditStr(etUserName)));
        if (etGender.isEnabled()) {
            //如果可用才能需要上传性别
            map.put("gender", RequestBody.create(null, etGender.getText().toString().trim()));
        }
        // imageUri is set only by onPhotoCropped, so this branch runs only after a crop has
        // succeeded in this activity.
        if (imageUri != null) {
            File file = new File(imageUri.getPath());
            Luban.get(this)
                    .load(file)                     //传人要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次，默认三挡
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File fileNew) {
                            String s = fileNew.getName();
                            String[] twoS = s.split("\\.");
                            map.put("photo\";filename=\"" + System.currentTimeMillis() + "." + twoS[1], RequestBody.create(MediaType.parse("image/*"), new File(imageUri.getPath())));
                            editUserInfo(map);
                        }

                        // If compression fails, nothing is sent and a hint is shown; the loading
                        // dialog has not been opened yet at this point.
                        @Override
                        public void onError(Throwable e) {
                            CustomDialog.showHintDialog(MeMessageActivity.this, "图片压缩失败，请重试");
                        }
                    }).launch();    //启动压缩
        } else {
            editUserInfo(map);
        }
    }


    @Override
    protected void configViewss() {

        // The top-bar back action follows the same rule as onBackPressed: in registration mode it
        // opens MainActivity in a new task, otherwise it just finishes.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_et_message));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                if (flag) {
                    Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void setRightBack() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_message;
    }

    /**
     * popwindimage is created in showpopWindow. The views that call this live inside popView, so
     * they can be clicked only while that popup is shown.
     */
    private void closepopWindow() {
        popwindimage.dismiss();
    }

    /**
     * Builds a new PopupWindow around the shared popView on each call and fades in viewMask behind
     * it. The dismiss listener fades the mask out whichever way the popup closes: outside touch,
     * cancel or a choice.
     */
    private void showpopWindow() {
        CommonUtil.hideSoftInput(this);
        popwindimage = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindimage.setOutsideTouchable(true);
        popwindimage.setClippingEnabled(false);
        popwindimage.setBackgroundDrawable(ContextCompat.getDrawable(MeMessageActivity.this, R.drawable.shape_pop_image));
        // Because outside touch is enabled, the window receives ACTION_OUTSIDE. The interceptor
        // closes the popup and consumes that event, and passes every other event on.
        popwindimage.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
            }
        });
        AnimationUtil.showAlpha(viewMask);
        popwindimage.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Every result, whether from camera, gallery or crop, goes to CropHelper with this activity as
     * the CropHandler, so the outcomes come back through the callbacks below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, String.format("onActivityResult: requestCode = %d", requestCode));
        CropHelper.handleUCropResult(this, requestCode, resultCode, data);
    }

    /**
     * These CropHandler callbacks are left empty. The only one acted on is onPhotoCropped, and the
     * upload's compression is done later by Luban in formatData.
     */
    @Override
    public void onCompressed(Uri uri) {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Acts only when compress is false (onClick sets this before each pick) and the Uri is
     * non-null. It keeps the Uri for the next save and previews it at the avatar view's current
     * size; Glide's RESULT strategy caches the resized image, not the source.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        if (!mCropParams.compress && null != uri) {
            /**
             * 考虑这是一张临时文件的Uri
             * 如果你需要对Bitmap进行一些处理，你可以在此时使用
             * 此时你得到的直接是Bitmap的Uri，而不是压缩过后的Bitmap
             * 这样处理后，可以节省一次压缩成功后从文件加载到Bitmap的过程（耗时、耗内存）
             */
            imageUri = uri;
            Glide.with(this).load(uri).override(userImage.getWidth(), userImage.getHeight()).diskCacheStrategy(DiskCacheStrategy.RESULT).fitCenter().into(userImage);
        }
    }


    /**
     * CropHelper starts the camera, gallery and crop screens through this method, which is why
     * their results return to onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shared with CropHelper; onClick sets enable and compress on this object before each pick.
     */
    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }


    /**
     * Sends the parts, then in the same chain fetches the updated user with getUserInfo and stores
     * it. The loading dialog opened here is closed by onCompleted or onError. The exception is a
     * type "1000" error that schedules a retry: the dialog stays up and formatData runs again.
     */
    private void editUserInfo(Map<String, RequestBody> map) {

        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        final Long tokenExpires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        // The expiry is an absolute time in milliseconds. With expires_in 5000 and a clock at 4000
        // the stored token is used; at 5000 or later the token is refreshed first.
        if (tokenExpires_in > System.currentTimeMillis()) {
            addSubscrebe(
                    GHApi.getInstance(this)
                            .editMyInfo("Bearer " + tokenInfo.getAccess_token(), map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<BaseResponse, Observable<UserInfo>>() {
                                @Override
                                public Observable<UserInfo> call(BaseResponse baseResponse) {
                                    // Runs only after editMyInfo has emitted, so the user is
                                    // reloaded with the same access token only when the edit call
                                    // succeeded.
                                    return GHApi.getInstance(MeMessageActivity.this).getUserInfo("Bearer " + tokenInfo.getAccess_token());
                                }
                            })
                            .subscribe(new BaseSubscriber<UserInfo>() {
                                @Override
                                protected void onError(ApiException ex) {
                                    // A type "1000" error reruns formatData after 2 s while count
                                    // is at most 3. Failures at count 0, 1, 2 and 3 retry; the
                                    // failure at count 4 gives up and resets count, so there are
                                    // up to four retries and five attempts. Each retry rebuilds
                                    // the parts and, if a photo exists, compresses it again.
                                    if (ex.getType().equals("1000")) {
                                        if (count <= 3) {
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    formatData();
                                                }
                                            }, 2000);
                                            count++;
                                        } else {
                                            count = 0;
                                            dismissLoadingDialog();
                                            // Only this exact message text leads to the confirm
                                            // dialog that opens LoginActivity; any other message
                                            // is shown as a plain hint.
                                            if (ex.getMessage().equals("登录失效，请重新登录")) {
                                                CustomDialog.confirmDialog(MeMessageActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent(MeMessageActivity.this, LoginActivity.class);
                                                        startActivity(intent);
                                                        dialog.dismiss();
                                                    }
                                                });
                                            } else {
                                                CustomDialog.showHintDialog(MeMessageActivity.this, ex.getMessage());
                                            }
                                        }
                                    } else {
                                        // Errors of any type other than "1000" are reported once
                                        // and never retried.
                                        dismissLoadingDialog();
                                        if (ex.getMessage().equals("登录失效，请重新登录")) {
                                            CustomDialog.confirmDialog(MeMessageActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(MeMessageActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                    dialog.dismiss();
                                                }
                                            });
                                        } else {
                                            CustomDialog.showHintDialog(MeMessageActivity.this, ex.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onNext(UserInfo userInfo) {
                                    // The fresh UserInfo replaces the stored one before the pbId
                                    // check, so the check sees the server's current binding state.
                                    UserInfoSharedPreferences.setUser(userInfo);
                                    //保存用户信息
                                    if (TextUtils.isEmpty(UserInfoSharedPreferences.getUserInfo().getPbId()) && ckBind.isChecked() && ckBind.isClickable()) {
                                        bindUser();
                                    } else {

                                        CustomDialog.showHintDialog(MeMessageActivity.this, "修改信息成功");
                                        count = 0;
                                        if (flag) {
                                            Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            })
            );
        } else {
            // Refresh branch. The new TokenInfo is saved inside the first flatMap, and the later
            // getUserInfo step reads the access token back from storage. Errors here are reported
            // without retry and leave count unchanged.
            addSubscrebe(
                    GHApi.getInstance(this)
                            .refershToken(tokenInfo.getRefresh_token())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                                @Override
                                public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                                    UserInfoSharedPreferences.setTokenInfo(tokenInfo); //存储token
                                    return GHApi.getInstance(MeMessageActivity.this)
                                            .editMyInfo("Bearer " + tokenInfo.getAccess_token(), map);
                                }
                            })
                            .flatMap(new Func1<BaseResponse, Observable<UserInfo>>() {
                                @Override
                                public Observable<UserInfo> call(BaseResponse baseResponse) {
                                    return GHApi.getInstance(MeMessageActivity.this).getUserInfo("Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token());
                                }
                            })
                            .subscribe(new BaseSubscriber<UserInfo>() {
                                @Override
                                protected void onError(ApiException ex) {
                                    dismissLoadingDialog();
                                    if (ex.getMessage().equals("登录失效，请重新登录")) {
                                        CustomDialog.confirmDialog(MeMessageActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(MeMessageActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        CustomDialog.showHintDialog(MeMessageActivity.this, ex.getMessage());
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onNext(UserInfo userInfo) {
                                    UserInfoSharedPreferences.setUser(userInfo);
                                    if (TextUtils.isEmpty(UserInfoSharedPreferences.getUserInfo().getPbId()) && ckBind.isChecked() && ckBind.isClickable()) {
                                        bindUser();
                                    } else {
                                        CustomDialog.showHintDialog(MeMessageActivity.this, "修改信息成功");
                                        if (flag) {
                                            Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            })
            );
        }
    }

    /**
     * Records a userBind analytics event, then sends the form's phone and name to bindUser. In
     * registration mode both success and failure go on to MainActivity. Otherwise success locks
     * the box as bound, and failure says the profile was saved but binding was not.
     */
    private void bindUser() {

        MobclickAgent.onEvent(this, "userBind");

        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        final Long tokenExpires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        // Uses the same expiry test as editUserInfo, and opens a second loading dialog after the
        // one editUserInfo's onCompleted will close.
        if (tokenExpires_in > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(this)
                    .bindUser("Bearer " + tokenInfo.getAccess_token(), CommonUtil.getEditStr(etUserPhone), CommonUtil.getEditStr(etUserName))
                    .subscribe(new BaseSubscriber<BindUserResult>() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            if (ex.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(MeMessageActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MeMessageActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(MeMessageActivity.this, ex.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(BindUserResult bindUserResult) {
                            // Success is read from the response's success field. Only then is the
                            // returned pbId stored, which stops a later save from binding again.
                            if (Boolean.valueOf(bindUserResult.getSuccess())) {
                                //保存用户信息
                                UserInfoSharedPreferences.setpbId(bindUserResult.getData().getPbId());
                                if (flag) {
                                    Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    CustomDialog.showHintDialog(MeMessageActivity.this, "修改信息成功");
                                    ckBind.setChecked(true);
                                    ckBind.setClickable(false);
                                    tvBind.setText("已绑定用户");
                                }
                            } else {
                                if (flag) {
                                    Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    CustomDialog.showHintDialog(MeMessageActivity.this, "修改信息成功，但绑定失败");
                                }
                            }
                        }
                    }));
        } else {
            // Refresh branch: the new token is stored, then used directly for the bind call in the
            // same chain.
            addSubscrebe(GHApi.getInstance(this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<BindUserResult>>() {
                        @Override
                        public Observable<BindUserResult> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo); //存储token
                            return GHApi.getInstance(MeMessageActivity.this)
                                    .bindUser("Bearer " + tokenInfo.getAccess_token(), CommonUtil.getEditStr(etUserPhone), CommonUtil.getEditStr(etUserName));
                        }
                    })
                    .subscribe(new BaseSubscriber<BindUserResult>() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            if (ex.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(MeMessageActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MeMessageActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(MeMessageActivity.this, ex.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(BindUserResult bindUserResult) {
                            if (Boolean.valueOf(bindUserResult.getSuccess())) {
                                //保存用户信息
                                UserInfoSharedPreferences.setpbId(bindUserResult.getData().getPbId());
                                if (flag) {
                                    Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    CustomDialog.showHintDialog(MeMessageActivity.this, "修改信息成功");
                                    ckBind.setChecked(true);
                                    ckBind.setClickable(false);
                                    tvBind.setText("已绑定用户");
                                }
                            } else {
                                if (flag) {
                                    Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    CustomDialog.showHintDialog(MeMessageActivity.this, "修改信息成功，但绑定失败");
                                }
                            }
                        }
                    }));
        }
    }

    /**
     * Takes the phone number from the stored UserInfo, not from the form, and sends it with the
     * access token. A successful response returns RESULT_OK with sign_out_flag=true and finishes;
     * an unsuccessful one shows the server's message and keeps the screen open.
     */
    private void signOut() {
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        final String phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        final Long tokenExpires_in = tokenInfo.getExpires_in();
        showLoadingDialog("");
        if (tokenExpires_in > System.currentTimeMillis()) {
            addSubscrebe(GHApi.getInstance(this)
                    .signOut("Bearer " + tokenInfo.getAccess_token(), phoneNumber)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            if (ex.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(MeMessageActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MeMessageActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(MeMessageActivity.this, ex.getMessage());
                            }

                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // Both an isSuccess() false response and an error leave this activity
                            // running, so the user can try again from the dialog.
                            if (baseResponse.isSuccess()) {
                                //进行一次退出动作
                                Intent intent = new Intent();
                                intent.putExtra("sign_out_flag", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                CustomDialog.showHintDialog(MeMessageActivity.this, baseResponse.getMessage());
                            }
                        }
                    }));
        } else {
            // Refresh branch: saves the new token, then calls signOut with it and the phone number
            // captured above.
            addSubscrebe(GHApi.getInstance(this)
                    .refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(TokenInfo tokenInfo) {
                            UserInfoSharedPreferences.setTokenInfo(tokenInfo); //存储token
                            return GHApi.getInstance(MeMessageActivity.this)
                                    .signOut("Bearer " + tokenInfo.getAccess_token(), phoneNumber);
                        }
                    })
                    .subscribe(new BaseSubscriber<BaseResponse>() {
                        @Override
                        protected void onError(ApiException ex) {
                            dismissLoadingDialog();
                            if (ex.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(MeMessageActivity.this, ex.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MeMessageActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(MeMessageActivity.this, ex.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            if (baseResponse.isSuccess()) {
                                Intent intent = new Intent();
                                intent.putExtra("sign_out_flag", true);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                CustomDialog.showHintDialog(MeMessageActivity.this, baseResponse.getMessage());
                            }
                        }
                    }));
        }

    }

    /**
     * Shows a warning that the operation removes all the user's data. The confirm button starts
     * disabled and gray, and a Timer lowers count once a second from 10, starting 1 s after the
     * dialog shows. After about 10 s the label reads 0 and confirm turns enabled and orange.
     * Cancel and confirm both dismiss the dialog.
     */
    void showSignOutDialog() {
        //初始10秒
        count = 10;
        final Dialog dialog = new Dialog(this, R.style.MyTitleDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sign_out, null);
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView dialogTitle = view.findViewById(R.id.dialogTitle);
        dialogTitle.setText("温馨提示");
        final TextView contentDesc = view.findViewById(R.id.contentDesc);
        contentDesc.setText("此项为注销操作，将会删除您用户的所有信息并不可恢复，请谨慎操作。" +
                "如果是要退出当前账号请前往‘我的账号’中操作。");

        final LinearLayout llCountDown = view.findViewById(R.id.ll_count_down);
        final TextView countDown = view.findViewById(R.id.tv_count_down);
        final TextView unitText = view.findViewById(R.id.tv_unit);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final TextView confirmBtn = view.findViewById(R.id.confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // signOut opens its own loading dialog; dismissing the countdown dialog then runs
                // the dismiss listener, which stops the timer and zeroes count.
                signOut();
                dialog.dismiss();
            }
        });
        confirmBtn.setEnabled(false);
        confirmBtn.setBackgroundResource(R.drawable.gray_btn_corner_shape);
        // Whatever closes the dialog (cancel, confirm or back), this stops the countdown and
        // zeroes count.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countTimer != null) {
                    countTimer.cancel();
                    countTimer = null;
                }
                count = 0;
            }
        });
        dialog.setContentView(view);

        dialog.show();
        // Cancels a timer left by an earlier dialog so two timers don't lower count at the same
        // time.
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        countTimer = new Timer();
        countTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task keeps firing after count reaches 0. This guard holds it at 0, and each
                // later tick re-posts "0" and re-enables confirm.
                if (count > 0) {
                    count--;
                }

                // TimerTask runs on the Timer's own thread, so View.post moves the text and button
                // updates onto the UI thread.
                countDown.post(new Runnable() {
                    @Override
                    public void run() {
                        countDown.setText(String.valueOf(count));
                        if (count == 0) {
                            confirmBtn.setEnabled(true);
                            confirmBtn.setBackgroundResource(R.drawable.orange_btn_corner_shape);
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * The system back key follows the same registration-mode rule as the top-bar back button.
     */
    @Override
    public void onBackPressed() {
        if (flag) {
            Intent intent = new Intent(MeMessageActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
