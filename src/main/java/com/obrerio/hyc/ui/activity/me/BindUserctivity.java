/*
 * Collects a user's name, gender, phone and optional avatar, saves them to the server, then binds
 * the user and moves on to BindingCarActivity with the car passed in. On save, onClick checks the
 * form and calls formatData, which builds a multipart map and hands it to editUserInfo, directly
 * or after compressing the cropped image. editUserInfo refreshes an expired token if needed, edits
 * the profile, reloads and stores the user, then calls bindUser. The avatar path runs from the
 * popup through the permission dispatcher and CropHelper into onPhotoCropped, which sets imageUri
 * for formatData to read later.
 */
package com.obrerio.hyc.ui.activity.me;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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

import java.io.File;
import java.util.HashMap;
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
 * The activity is its own click listener for the popup rows and its own CropHandler, so camera,
 * gallery and crop results all come back into the methods of this class.
 */
@RuntimePermissions
public class BindUserctivity extends BaseActivity implements CropHandler, View.OnClickListener {
    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.user_image)
    CircleImageView userImage;
    @BindView(R.id.tv_upload_image)
    TextView tvUploadImage;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_gender)
    TextView etGender;
    @BindView(R.id.bu_save)
    Button buSave;
    @BindView(R.id.image_flag)
    ImageView imageFlag;
    @BindView(R.id.rl_pass_flag)
    RelativeLayout rlPassFlag;
    @BindView(R.id.tv_pwd_star)
    TextView tvPwdStar;
    @BindView(R.id.tv_pwd_unfill)
    TextView tvPwdUnfill;
    @BindView(R.id.tv_pass_star)
    TextView tvPassStar;
    @BindView(R.id.tv_pass_unfill)
    TextView tvPassUnfill;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.rl_sex_flag)
    RelativeLayout rlSexFlag;
    @BindView(R.id.tv_sex_star)
    TextView tvSexStar;
    @BindView(R.id.tv_sex_unfill)
    TextView tvSexUnfill;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.viewMask)
    View viewMask;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.rl_phone_flag)
    RelativeLayout rlPhoneFlag;
    /**
     * Built anew by each showpopWindow call around the shared popView; closepopWindow dereferences
     * it, so it must only run after the popup has been shown once.
     */
    private PopupWindow popwindimage;
    private GenderPopupWindow genderPopupWindow;
    private View popView;
    private TextView tvCamera, tvPhoto, tvCancel;
    /**
     * Shared by the camera and gallery paths; onClick refreshes it before every click, and
     * showCamera reads its uri as the camera output file.
     */
    private CropParams mCropParams;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Set only by onPhotoCropped; when it is still null, formatData sends the form with no photo
     * part.
     */
    private Uri imageUri;
    /**
     * Read from the "CAR" extra and passed unchanged to BindingCarActivity after a successful
     * bind; stays null when the intent had no extras.
     */
    private UserInfo.MycarType mycarType;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.ck_bind)
    CheckBox ckBind;

    @Override
    protected void initData() {
        // With no extras, mycarType stays null and null is what bindUser later forwards.
        if (getIntent().getExtras()!=null){
            mycarType= (UserInfo.MycarType) getIntent().getExtras().getSerializable("CAR");
        }
        // The gender sheet is set focusable and outside-touchable, so a tap outside dismisses it
        // and fires the dismiss listener that restores window alpha.
        genderPopupWindow = new GenderPopupWindow(this);
        genderPopupWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        genderPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        genderPopupWindow.setFocusable(true);
        genderPopupWindow.setOutsideTouchable(true);
        popView = View.inflate(BindUserctivity.this, R.layout.pop_reset_iamge, null);
        tvCamera = (TextView) popView.findViewById(R.id.tv_camera);
        tvPhoto = (TextView) popView.findViewById(R.id.tv_photo);
        tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        mCropParams = new CropParams(BindUserctivity.this);
        // The phone field always comes from the stored user, but the name is filled in only when a
        // stored gender exists, so a user without a gender starts with an empty name.
        etUserPhone.setText(UserInfoSharedPreferences.getUserInfo().getPhoneNumber());
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.getGender())){
            String sex=userInfo.getGender();
            etGender.setText(sex);
            etUserName.setText(userInfo.getFirstname());
        }
        // The stored head image URL is drawn at a fixed 80 by 80 until onPhotoCropped replaces it
        // with the cropped picture.
        Glide.with(this).load(UserInfoSharedPreferences.getUserInfo().getHeadImageUrl()).override(80,80).fitCenter().into(userImage);
    }

    @Override
    @OnClick({R.id.btn_skip, R.id.bu_save, R.id.et_gender, R.id.tv_upload_image})
    public void onClick(View view) {
        // Runs for every click before the switch, including skip and save, so each camera launch
        // reads a freshly refreshed mCropParams.uri.
        mCropParams.refreshUri();
        switch (view.getId()) {
            // Skipping starts MainActivity with FLAG_ACTIVITY_NEW_TASK and finishes this screen
            // without sending anything.
            case R.id.btn_skip:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.bu_save:
                // Checks run in a fixed order and stop at the first failure: empty name, then
                // empty gender, then the unchecked bind box, then a name containing emoji. Only
                // when all four pass does formatData run, so a filled name with an empty gender
                // shows the gender hint and sends nothing.
                if (TextUtils.isEmpty(CommonUtil.getEditStr(etUserName))){
                    CustomDialog.showHintDialog(BindUserctivity.this,"请填写用户名");
                }else {
                    if (TextUtils.isEmpty(etGender.getText().toString().trim())){
                        CustomDialog.showHintDialog(BindUserctivity.this,"请填写性别");
                    }else {
                        if (ckBind.isChecked()){
                            if (!EditTextUtil.containsEmoji(CommonUtil.getEditStr(etUserName))){
                                formatData();
                            }else {
                                CustomDialog.showHintDialog(BindUserctivity.this,"请输入正确的用户名");
                            }
                        }else {
                            CustomDialog.showHintDialog(BindUserctivity.this,"请勾选绑定用户");
                        }
                    }
                }
                break;
            // Hides the keyboard, then dims the whole window to half alpha while the gender sheet
            // is open.
            case R.id.et_gender:
                CommonUtil.hideSoftInput(this);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.5f;
                getWindow().setAttributes(lp);

                // Listeners are set again on each open; the dismiss listener puts alpha back to 1,
                // so outside taps and explicit picks both undim the window.
                genderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
                // The picked value goes straight into etGender, which is the text the save check
                // and formatData read.
                genderPopupWindow.setSexInterFace(new GenderPopupWindow.SexInterFace() {
                    @Override
                    public void sureCallBack(String sex) {
                        etGender.setText(sex);
                    }
                });
                // Anchored to the content root at the bottom with zero offsets.
                genderPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_upload_image:
                showpopWindow();
                break;
            // The camera, photo and cancel rows live in popView and reach this switch through the
            // listeners set in initData, not through the OnClick annotation.
            case R.id.tv_camera:
                // Crop is enabled and compress turned off; onPhotoCropped only keeps the result
                // while compress is false.
                mCropParams.enable = true;
                mCropParams.compress = false;
                closepopWindow();
                // The dispatcher asks for camera and storage permissions and calls showCamera only
                // once all three are granted.
                BindUserctivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                break;
            case R.id.tv_photo:
                mCropParams.enable = true;
                mCropParams.compress = false;
                closepopWindow();
                // Gallery access needs only the two storage permissions before pickImage runs.
                BindUserctivityPermissionsDispatcher.pickImageWithPermissionCheck(this);
                break;
            case R.id.tv_cancel:
                closepopWindow();
                break;
        }
    }

    /**
     * Collects the form into multipart parts keyed by field name, then either sends them at once
     * or after the avatar is compressed.
     */
    public void formatData() {

        final Map<String, RequestBody> map = new HashMap<>();


        // Text parts are created with a null media type, so they carry the raw field text with no
        // content type of their own.
        map.put("phoneNumber", RequestBody.create(null, CommonUtil.getEditStr(etUserPhone)));
        map.put("firstName", RequestBody.create(null, CommonUtil.getEditStr(etUserName)));

        // Gender is added only while the gender view is enabled; otherwise the request omits it.
        if (etGender.isEnabled()) {
            map.put("gender", RequestBody.create(null, etGender.getText().toString().trim()));
        }

        // Without a cropped image the form is sent at once. With one, it is sent only from the
        // compression success callback. If compression fails, onError shows a hint, and no request
        // is made.
        if (imageUri!=null){
            // The cropped file is located from the uri path, so this expects a file-scheme uri
            // with a readable path.
            File _file=new File(imageUri.getPath());
            Luban.get(this)
                    .load(_file)
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The name must contain a dot, since index 1 is taken as the
                            // extension; for "abc.jpg" the pieces are "abc" and "jpg", while
                            // "a.b.jpg" would yield "b".
                            String[] _firstname = file.getName().split("\\.");
                            // The new name is the current time in milliseconds plus that
                            // extension, for example 12345 and "jpg" give "12345.jpg".
                            String filename = System.currentTimeMillis() + "." + _firstname[1];

                            // When the key is used as a multipart part name, the embedded quotes
                            // close the name and add a filename attribute, giving name "photo"
                            // with filename "12345.jpg". The body is read from imageUri with an
                            // image wildcard media type.
                            map.put("photo\";filename=\"" + filename, RequestBody.create(MediaType.parse("image/*"), new File(imageUri.getPath())));

                            editUserInfo(map);
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomDialog.showHintDialog(BindUserctivity.this, "图片压缩失败");
                        }
                    }).launch();
        }else {
            editUserInfo(map);
        }
    }

    /**
     * Shows only the left back button; its callback finishes the activity, and the right callback
     * does nothing.
     */
    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_et_message));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                BindUserctivity.this.finish();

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
     * popwindow消失
     */
    private void closepopWindow() {
        // Dismissing fires the listener set in showpopWindow, which fades out viewMask.
        popwindimage.dismiss();
    }

    /**
     * 显示选择图片的popwindow
     */
    private void showpopWindow() {
        CommonUtil.hideSoftInput(this);
        // A fresh window is created around the same popView each time, full width and wrapping its
        // height.
        popwindimage = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popwindimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindimage.setOutsideTouchable(true);
        popwindimage.setClippingEnabled(false);
        popwindimage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_pop_image));
        // Outside touches are consumed here and close the popup; every other touch returns false
        // so the popup's rows still get their clicks.
        popwindimage.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // 判断是否点击到外部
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
        // The mask fades in before the popup appears and fades out in the dismiss listener,
        // keeping the two in step.
        AnimationUtil.showAlpha(viewMask);
        popwindimage.showAtLocation((View) findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropHelper receives this activity as the CropHandler, so camera and gallery results come
        // back through onPhotoCropped and the other handler methods.
        CropHelper.handleResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // A cropped result is kept only when compression is off and a uri arrived; the camera and
        // photo clicks both set compress to false, so those crops are stored.
        if (!mCropParams.compress && uri != null) {
            imageUri = uri;
            // Sized to the avatar view's current dimensions, with the transformed result cached on
            // disk.
            Glide.with(BindUserctivity.this)
                    .load(uri)
                    .override(userImage.getWidth(), userImage.getHeight())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .fitCenter()
                    .into(userImage);
        }
    }

    @Override
    public void onCompressed(Uri uri) {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * Shows the loading dialog and sends the edit with the stored token when it is still valid,
     * otherwise refreshes it first. Either chain then fetches the user, stores it and calls
     * bindUser.
     */
    private void editUserInfo(final Map<String, RequestBody> map) {
        final TokenInfo tokenInfo = UserInfoSharedPreferences.getTokenInfo();
        // expires_in is compared directly with the current epoch milliseconds, so it is treated as
        // an absolute deadline rather than a remaining duration.
        Long leftTime = tokenInfo.getExpires_in();
        showLoadingDialog("");
        if (leftTime > System.currentTimeMillis()) {
            // Edit and user fetch run on the IO scheduler and results are observed on the main
            // thread; the edit response body is ignored and only triggers the fetch.
            addSubscrebe(GHApi.getInstance(this).editMyInfo("Bearer " + tokenInfo.getAccess_token(), map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<BaseResponse, Observable<UserInfo>>() {
                        @Override
                        public Observable<UserInfo> call(BaseResponse baseResponse) {
                            return GHApi.getInstance(BindUserctivity.this).getUserInfo("Bearer " + tokenInfo.getAccess_token());
                        }
                    })
                    .subscribe(new BaseSubscriber<UserInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(BindUserctivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(BindUserctivity.this, LoginActivity.class);
                                        BindUserctivity.this.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(BindUserctivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            UserInfoSharedPreferences.setUser(userInfo);
                            bindUser();
                        }
                    }));
        } else {
            // Three steps run in order: refresh the token, send the edit with the new token, then
            // fetch the user.
            addSubscrebe(GHApi.getInstance(this).refershToken(tokenInfo.getRefresh_token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<TokenInfo, Observable<BaseResponse>>() {
                        @Override
                        public Observable<BaseResponse> call(TokenInfo info) {
                            // The new token is saved before the edit, so the next step, which
                            // reads from storage, uses this refreshed token.
                            UserInfoSharedPreferences.setTokenInfo(info);
                            return GHApi.getInstance(BindUserctivity.this).editMyInfo("Bearer " + info.getAccess_token(), map);
                        }
                    })
                    .flatMap(new Func1<BaseResponse, Observable<UserInfo>>() {
                        @Override
                        public Observable<UserInfo> call(BaseResponse baseResponse) {
                            return GHApi.getInstance(BindUserctivity.this).getUserInfo("Bearer " + UserInfoSharedPreferences.getTokenInfo().getAccess_token());
                        }
                    })
                    .subscribe(new BaseSubscriber<UserInfo>() {
                        @Override
                        protected void onError(ApiException e) {
                            dismissLoadingDialog();
                            if (e.getMessage().equals("登录失效，请重新登录")) {
                                CustomDialog.confirmDialog(BindUserctivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(BindUserctivity.this, LoginActivity.class);
                                        BindUserctivity.this.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                CustomDialog.showHintDialog(BindUserctivity.this, e.getMessage());
                            }
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            UserInfoSharedPreferences.setUser(userInfo);
                            bindUser();
                        }
                    }));
        }
    }

    /**
     * Fetches a token from the server, then posts the bind with the phone and name now in the
     * form. On success it stores pbId and opens BindingCarActivity.
     */
    private void bindUser() {
        Long leftTime = UserInfoSharedPreferences.getTokenInfo().getExpires_in();
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(BindUserctivity.this).getTokenInfo()
                .flatMap(new Func1<TokenInfo, Observable<BindUserResult>>() {
                    @Override
                    public Observable<BindUserResult> call(TokenInfo tokenInfo) {
                        // Phone and name are read from the fields when this runs, not from the map
                        // sent to editUserInfo.
                        return GHApi.getInstance(BindUserctivity.this).bindUser(CommonUtil.formatToken(tokenInfo.getAccess_token()), CommonUtil.getEditStr(etUserPhone), CommonUtil.getEditStr(etUserName));
                    }
                })
                .subscribe(new BaseSubscriber<BindUserResult>() {
                    @Override
                    protected void onError(ApiException e) {
                        dismissLoadingDialog();
                        if (e.getMessage().equals("登录失效，请重新登录")) {
                            CustomDialog.confirmDialog(BindUserctivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(BindUserctivity.this, LoginActivity.class);
                                    BindUserctivity.this.startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            CustomDialog.showHintDialog(BindUserctivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BindUserResult bindUserResult) {
                        // Only a true result moves on; anything else shows the bind-failed hint
                        // and keeps the user on this screen.
                        Boolean isSuccess=Boolean.valueOf( bindUserResult.getSuccess());
                        if (isSuccess){
                            // pbId is stored before leaving, so screens opened after this can read
                            // it from shared preferences.
                            UserInfoSharedPreferences.setpbId(bindUserResult.getData().getPbId());
                            BindUserctivity.this.showShortToast("绑定用户成功");
                            Intent intent=new Intent(BindUserctivity.this,BindingCarActivity.class);
                            Bundle bundle=new Bundle();
                            // Forwards the car from the incoming intent, or null if none came.
                            bundle.putSerializable("CAR",mycarType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }else {
                            CustomDialog.showHintDialog(BindUserctivity.this,"绑定用户失败");
                        }
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // 以下是permission对应的方法
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        // The camera writes to the file at mCropParams.uri, which onClick refreshed just before.
        File cameraFile = new File(mCropParams.uri.getPath());
        // The file is wrapped in a content uri whose authority is the package name plus
        // ".fileprovider", so a provider with that authority must cover the file's directory.
        CropHelper.pickFromCamera(this, FileProvider.getUriForFile(this,getPackageName()+".fileprovider",cameraFile));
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
        // The gallery intent is built from the same crop params, and its result goes through
        // onActivityResult with request code 127.
        Intent intent = CropHelper.buildGalleryIntent(mCropParams);
        startActivityForResult(intent, 127);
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
        // Passes the grant results to the dispatcher, which runs the needed, denied or never-ask
        // method that matches them.
        BindUserctivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
