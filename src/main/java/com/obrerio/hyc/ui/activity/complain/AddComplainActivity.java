/*
 * Screen for filing a complaint: the user fills in name, phone, content and an optional plate
 * number, picks a store, attaches up to three photos, and submits everything as one multipart
 * request. Photo slots share a single crop and compress path: tapping an empty slot records it in
 * currentImageView and opens a bottom popup. The camera or gallery choice then goes through the
 * generated permission dispatcher, and CropHelper hands the image back. compressPic shrinks it,
 * and uploadImage both shows it in that slot and stores the file in fileMap, keyed by the slot's
 * view id. Submission reads fileMap and the text fields, and a success posts AddComplainEvent and
 * closes the screen.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.StoreList;
import com.obrerio.hyc.event.AddComplainEvent;
import com.obrerio.hyc.ui.activity.BrowseImageActivity;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.Compressor;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.EmojiTextWatcher;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.photocrop.CropHandler;
import com.obrerio.hyc.view.photocrop.CropHelper;
import com.obrerio.hyc.view.photocrop.CropParams;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class AddComplainActivity extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.tbt)
    TopBarTitle tbt;

    @BindView(R.id.uploadImage1)
    ImageView uploadImage1;
    @BindView(R.id.uploadImage2)
    ImageView uploadImage2;
    @BindView(R.id.uploadImage3)
    ImageView uploadImage3;

    /**
     * Shared by every slot and both picker paths; showpopWindow refreshes its destination uri
     * before each pick.
     */
    CropParams mCropParams;
    private UploadCropHandler cropHandler;
    private Uri imageUri;
    private PopupWindow popwindimage;

    /**
     * The slot the next picked or cleared image belongs to. It is reassigned on each slot tap, so
     * a compression still running when another slot is tapped lands in the newer slot.
     */
    private ImageView currentImageView;

    @BindView(R.id.complainUserName)
    EditText complainUserNameEdit;
    @BindView(R.id.complainContentEdit)
    EditText complainContentEdit;
    @BindView(R.id.complainUserCarNo)
    EditText complainUserCarNoEdit;
    @BindView(R.id.complainUserContact)
    EditText complainUserContactEdit;
    @BindView(R.id.complainStore)
    TextView complainStoreText;
    @BindView(R.id.complainTime)
    TextView complainTimeText;

    /**
     * Captured once when data is initialised and sent as the complaint time, independent of the
     * time shown on screen.
     */
    private String dateString;

    /**
     * Stays empty until a store is chosen, so a complaint without a store is sent with an empty
     * store code.
     */
    private  String storeCode = "";

    /**
     * Multipart form parts, keyed by form field name, rebuilt on every submit.
     */
    Map<String, RequestBody> mapParams = new HashMap<>();
    /**
     * Attached photo files keyed by slot view id; a slot counts as filled exactly when its id is a
     * key here.
     */
    Map<Integer, File> fileMap = new HashMap<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_complain_layout;
    }

    @Override
    protected void configViewss()
    {

    }

    @Override
    protected void initData()
    {
        initTab();

        dateString = DateUtils.getCurrentTime();

        Glide.with(this).load(R.drawable.upload_bg).into(uploadImage1);
        Glide.with(this).load(R.drawable.upload_bg).into(uploadImage2);
        Glide.with(this).load(R.drawable.upload_bg).into(uploadImage3);

        mCropParams = new CropParams(this);
        cropHandler = new UploadCropHandler();

        // Each watcher is given the field's length limit and the hint to show when it is exceeded:
        // 8 for the plate number, 20 for the name, 200 for the content.
        complainUserCarNoEdit.addTextChangedListener(new EmojiTextWatcher(this, "车牌号不能超过8位",8, complainUserCarNoEdit));
        complainUserNameEdit.addTextChangedListener(new EmojiTextWatcher(this, "反馈人姓名不能超过20字",20, complainUserNameEdit));
        complainContentEdit.addTextChangedListener(new EmojiTextWatcher(this, "反馈内容不能超过200字",200, complainContentEdit));

        complainTimeText.setText(DateUtils.getCurrentTime());
    }
    /**
     * Only reached for a filled slot, so the map lookup finds a file; the browser is opened on
     * that single image at position 0, and its return is handled under request code 3000.
     */
    private void CheckBigImage(int image_id) {

        ArrayList<String> oplist = new ArrayList<String>();
        File file = fileMap.get(image_id);
        oplist.add(file.getAbsolutePath());

        Intent intent = new Intent(this, BrowseImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(0));

        bundle.putSerializable("pictures", oplist);
        bundle.putBoolean("type", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3000);
    }

    /**
     * Handles both the ButterKnife-bound views and the popup's camera, gallery and cancel buttons,
     * which showpopWindow wires to this same listener.
     */
    @OnClick({R.id.addComplain, R.id.uploadImage1, R.id.uploadImage2, R.id.uploadImage3, R.id.complainStore})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.addComplain:
                onAddComplainClicked();
                break;
            case R.id.complainStore:
                startActivityForResult(new Intent(this, SelectStoreActivity.class), 1000);
                break;
            case R.id.tv_cancel:
                closepopWindow();
                break;
            // A filled slot opens the full-size viewer instead of the picker; an empty one opens
            // the picker popup.
            case R.id.uploadImage1:
                currentImageView = uploadImage1;
                boolean isSucceed = checkIsSelected(R.id.uploadImage1);
                if(isSucceed){
                    CheckBigImage(R.id.uploadImage1);
                    return;
                }
                showpopWindow();
                break;
            case R.id.uploadImage2:
                currentImageView = uploadImage2;
                boolean isSucceed2 = checkIsSelected(R.id.uploadImage2);
                if(isSucceed2){
                    CheckBigImage(R.id.uploadImage2);
                    return;
                }
                showpopWindow();
                break;
            case R.id.uploadImage3:
                currentImageView = uploadImage3;
                boolean isSucceed3 = checkIsSelected(R.id.uploadImage3);
                if (isSucceed3) {
                    CheckBigImage(R.id.uploadImage3);
                    return;
                }
                showpopWindow();
                break;
            case R.id.tv_camera:
                // Cropping is turned off, and compress is set to false so that
                // UploadCropHandler.onPhotoCropped does its own compression through compressPic.
                mCropParams.enable = false;
                mCropParams.compress = false;
                // Runs showCamera at once if the permissions are already held, otherwise asks for
                // them and lets onRequestPermissionsResult continue.
                AddComplainActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
                closepopWindow();
                break;
            case R.id.tv_photo:
                mCropParams.enable = false;
                mCropParams.compress = false;
                AddComplainActivityPermissionsDispatcher.pickImageWithPermissionCheck(this);
                closepopWindow();
                break;
        }
    }

    void initTab()
    {
        tbt.setLeft(true);
        tbt.setRight(false);

        tbt.setTitleText(getString(R.string.complain_title));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent()
        {
            @Override
            public void setLeftBack()
            {
                finish();
            }

            @Override
            public void setRightBack()
            {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the store picker, 3000 the image browser; every other code, including the
        // gallery's 127 and the camera codes, goes to CropHelper.
        if(requestCode == 1000){
            if (data == null || data.getExtras() == null) return;
            StoreList.Stores store = data.getExtras().getParcelable("store");
            if(store != null){
                complainStoreText.setText(store.getStoreName());
                storeCode = store.getStoreCode();
            }
        }else if (requestCode == 3000) {
            if (data != null) data.getStringExtra("OPLIST");
            fileMap.remove(currentImageView.getId());
            Glide.with(this).load(R.drawable.upload_bg).into(currentImageView);
        } else {
            CropHelper.handleResult(cropHandler, requestCode, resultCode, data);
        }
    }

    /**
     * 弹出底部框
     */
    private void showpopWindow() {

        // Gives each pick a fresh destination uri before either picker can write to it.
        mCropParams.refreshUri();

        CommonUtil.hideSoftInput(AddComplainActivity.this);
        View view = View.inflate(this, R.layout.pop_reset_iamge, null);
        popwindimage = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popwindimage.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popwindimage.setAnimationStyle(R.style.popwin_anim_style);
        popwindimage.setOutsideTouchable(true);
        popwindimage.setClippingEnabled(false);
        popwindimage.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.shape_pop_image));
        view.findViewById(R.id.tv_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // A touch outside the popup dismisses it and is consumed so it does not reach the screen
        // below.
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
        // Anchored to the bottom of the window and raised by the navigation bar size's y value so
        // it sits above that bar.
        popwindimage.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.getNavigationBarSize(this).y);

    }

    private void closepopWindow() {
        if (popwindimage != null && popwindimage.isShowing()) {
            popwindimage.dismiss();
        }
    }

    /**
     * 启动摄像头
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        // The camera app cannot be handed a plain file uri on newer Android versions, so the
        // target file is wrapped in a content uri from this app's FileProvider authority.
        File file = new File(mCropParams.uri.getPath());
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        CropHelper.pickFromCamera(this, uri);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDenied() {
        //提示用户授权拍照
        showShortToast("已拒绝访问CAMERA和STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAsk() {
        //提示用户前往授权界面开启权限
        showShortToast("已拒绝访问CAMERA和STORAGE权限，并不再询问！");
    }

    /**
     * 启动相册
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickImage() {
        // 127 falls through to CropHelper in onActivityResult, which delivers the chosen image to
        // UploadCropHandler.
        startActivityForResult(CropHelper.buildGalleryIntent(mCropParams), 127);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageDenied() {
        //提示用户授权STORAGE
        showShortToast("已拒绝STORAGE权限！");
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageNeverAsk() {
        //提示用户前往授权界面开启权限
        showShortToast("已拒绝STORAGE权限，并不再询问！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so the dispatcher can run the pending pick or the matching denied or
        // never-ask handler.
        AddComplainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Receives CropHelper's callbacks. Only onPhotoCropped acts on a result, and handleIntent lets
     * CropHelper start activities whose results come back through onActivityResult.
     */
    private class UploadCropHandler implements CropHandler {

        @Override
        public void onPhotoCropped(Uri uri) {
            // Both picker buttons clear compress, so this branch runs for every picked photo with
            // a non-null uri.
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
     * Scales the image to fit within 720×1280 at JPEG-style quality 75 on an io thread, then
     * delivers the file on the main thread, where it may touch views.
     */
    void compressPic(Uri uri) {

        new Compressor.Builder(this)
                .setMaxWidth(720)
                .setMaxHeight(1280)
                .setQuality(75)
                .build()
                .compressToFileAsObservable(uri)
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
                        showShortToast("图片处理失败，请重新选择");
                    }
                });
    }

    void uploadImage(File file) {
        // Shows a 100×100 center-cropped thumbnail and records the file under the slot's id,
        // replacing any earlier file for that slot.
        Glide.with(this).load(file).override(100,100).centerCrop().into(currentImageView);
        fileMap.put(currentImageView.getId(), file);

    }

    /**
     * Decides between viewing and picking for a slot: true only when a photo was stored for that
     * view id.
     */
    boolean checkIsSelected(int id){
        boolean isSucceed2 = fileMap.containsKey(id);
        return isSucceed2;
    }

    /**
     * Checks run in order and stop at the first failure with a hint dialog. They require a name, a
     * contact, a contact that passes the mobile-number check, and non-empty content of at most 200
     * characters. The plate number may be left empty but must match the plate format when given.
     */
    void onAddComplainClicked()
    {
        if(TextUtils.isEmpty(complainUserNameEdit.getText().toString())){
            CustomDialog.showHintDialog(this, "请输入反馈人姓名");
            return;
        }
        if(TextUtils.isEmpty(complainUserContactEdit.getText().toString())){
            CustomDialog.showHintDialog(this, "请输入反馈人联系方式");
            return;
        }
        if(!RegularUtils.isMobile(CommonUtil.getEditStr(complainUserContactEdit))){
            CustomDialog.showHintDialog(this, "请输入正确的电话");
            return;
        }
        if(TextUtils.isEmpty(complainContentEdit.getText().toString())){
            CustomDialog.showHintDialog(this, "请输入反馈内容");
            return;
        }
        if(complainContentEdit.getText().toString().length() > 200){
            CustomDialog.showHintDialog(this, "反馈内容不能超过200字");
            return;
        }
        if(!TextUtils.isEmpty(complainUserCarNoEdit.getText().toString())){
            if(!RegularUtils.isCarnumber(complainUserCarNoEdit.getText().toString())){
                CustomDialog.showHintDialog(this, "车牌号的格式不正确");
                return;
            }
        }


        // Text parts carry no media type. mapParams lives on the activity, so a resubmit
        // starts from an empty map.
        mapParams.clear();
        mapParams.put("mobilePhone", RequestBody.create(null, complainUserContactEdit.getText().toString()));
        mapParams.put("name", RequestBody.create(null, complainUserNameEdit.getText().toString()));
        mapParams.put("comment", RequestBody.create(null, complainContentEdit.getText().toString()));
        mapParams.put("time", RequestBody.create(null, dateString));
        mapParams.put("storeCode", RequestBody.create(null, storeCode));
        mapParams.put("carCode", RequestBody.create(null, complainUserCarNoEdit.getText().toString()));
        // The headline part repeats the complaint content.
        mapParams.put("headline", RequestBody.create(null, complainContentEdit.getText().toString()));

        if (fileMap.size() > 0) {
            for (File file : fileMap.values())
            {
                // The quoted key closes the part name and adds a filename attribute when written
                // into the form-data header, so every photo is sent under the pictures field with
                // its own file name. Two files with the same name share a key, and only the last
                // one stays.
                mapParams.put("pictures\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
        }

        showLoadingDialog("");

        // The subscription is handed to addSubscrebe; both outcomes dismiss the loading dialog.
        addSubscrebe(GHApi.getInstance(this).createComplaint(this, mapParams).subscribe(new BaseSubscriber<Object>()
        {
            @Override
            protected void onError(ApiException ee)
            {
                showShortToast(ee.getMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onNext(Object stores)
            {
                dismissLoadingDialog();
                // Lets other screens that listen for AddComplainEvent react to the new complaint
                // before this one closes.
                EventBus.getDefault().post(new AddComplainEvent());
                finish();

            }
        }));
    }
}
