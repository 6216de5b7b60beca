/*
 * Shows a customer-service chat web page in a WebView and lets that page upload a picture from the
 * device gallery. Each time the fragment becomes visible it loads a URL built from the stored
 * user's uid and phone number. A file chooser request from the page arrives through the chrome
 * client callbacks. These keep the page's ValueCallback, reset mCropParams, and go through the
 * permission dispatcher to pickImage. The gallery result returns in onActivityResult and is handed
 * to CropHelper; a picked image reaches the page through onPhotoCropped, and a cancel answers it
 * with null.
 */
package com.obrerio.hyc.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.view.ReWebChomeClient;
import com.obrerio.hyc.view.ReWebViewClient;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.photocrop.CropHandler;
import com.obrerio.hyc.view.photocrop.CropHelper;
import com.obrerio.hyc.view.photocrop.CropParams;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotation pairs this class with CustomerServiceFragmentPermissionsDispatcher, which calls
 * the annotated permission methods below, so those methods cannot be private.
 */
@RuntimePermissions
public class CustomerServiceFragment extends BaseFragment implements ReWebChomeClient.OpenFileChooserCallBack, CropHandler {
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.wv_customer_service)
    WebView wvCustomerService;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Spacer whose height the layout listener sets. Its params are cast to
     * LinearLayout.LayoutParams, so it must sit directly in a LinearLayout.
     */
    @BindView(R.id.view)
    RelativeLayout view;
    /**
     * Pending callback from the single-Uri chooser path. A cancel in onActivityResult answers it
     * with null and clears it.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Pending callback from the array-based chooser path. It gets a one-element array in
     * onPhotoCropped.
     */
    private ValueCallback<Uri[]> mUploadMsg5Plus;
    /**
     * Replaced on every setUserVisibleHint call. The chooser callbacks dereference it, so that
     * hint must have been set before a chooser request arrives.
     */
    private CropParams mCropParams;

    public CustomerServiceFragment() {
    }

    public static CustomerServiceFragment newInstance() {
        return new CustomerServiceFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_service;
    }

    @Override
    public void initDatas() {
        wvCustomerService.getSettings().setJavaScriptEnabled(true);
        wvCustomerService.getSettings().setUseWideViewPort(true);
        wvCustomerService.getSettings().setAllowFileAccess(true);
        wvCustomerService.getSettings().setBuiltInZoomControls(true);
        wvCustomerService.getSettings().setSupportZoom(true);
        wvCustomerService.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvCustomerService.getSettings().setDisplayZoomControls(false);
        wvCustomerService.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This listener is never removed, so it runs on every layout pass, including when the soft
        // keyboard shows or hides. When the bottom gap changed, it sets the height of `view` to the
        // gap minus 55 dp. For example, a 900 px gap with 55 dp mapped to 165 px gives 735 px.
        wvCustomerService.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        int currHeight = computeUsableHeight();
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        int height = currHeight - DensityUtil.dip2px(activity, 55);
                        // Laying out again with an unchanged height would start another pass,
                        // and so on every frame.
                        if (layoutParams.height != height) {
                            layoutParams.height = height;
                            view.setLayoutParams(layoutParams);
                            // The root is asked to lay out again so the new height takes effect.
                            llRoot.requestLayout();
                        }
                    }
                });
        // ReWebChomeClient gets this fragment as its OpenFileChooserCallBack. This is how the
        // page's file input reaches the two chooser callbacks below.
        wvCustomerService.setWebViewClient(new ReWebViewClient());
        wvCustomerService.setWebChromeClient(new ReWebChomeClient(this));
    }

    /**
     * Runs on every visibility change, shown or hidden, and replaces mCropParams each time. The
     * chat page is loaded again from scratch whenever the fragment turns visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mCropParams = new CropParams(getContext());
        if (isVisibleToUser) {
            UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
            // The uid and phone number are appended by plain string concatenation.
            String url = "https://chat3.365webcall.com/chat/chatwin3.aspx?settings=YOUR_365WEBCALL_SETTINGS&LL=0&memberid=" + userInfo.getUid() + "&phone=" + userInfo.getPhoneNumber() + "&chs=2";
            wvCustomerService.loadUrl(url);
        }
    }

    @Override
    public void configViews() {
        tbt.setTitleText(getString(R.string.activity_main_service));
    }

    /**
     * Stores the callback, refreshes the target Uri and clears both flags. It then asks for
     * storage permission before opening the gallery.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        mCropParams.refreshUri();
        mCropParams.enable = false;
        mCropParams.compress = false;
        // With permission already held, pickImage runs at once. Otherwise the system dialog
        // appears, and onRequestPermissionsResult continues the flow.
        CustomerServiceFragmentPermissionsDispatcher.pickImageWithPermissionCheck(CustomerServiceFragment.this);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        mUploadMsg5Plus = uploadMsg;
        mCropParams.refreshUri();
        mCropParams.enable = false;
        mCropParams.compress = false;
        CustomerServiceFragmentPermissionsDispatcher.pickImageWithPermissionCheck(CustomerServiceFragment.this);

    }

    /**
     * 拍照获取图片
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        // The file-path Uri is turned into a content Uri through the FileProvider whose authority
        // is the package name plus ".fileprovider". getUriForFile fails unless a provider with
        // that authority is declared and its paths cover the file.
        File file = new File(mCropParams.uri.getPath());
        Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", file);
        CropHelper.pickFromCamera(getActivity(), fileUri);
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraDenied() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限！");
    }

    /**
     * The dispatcher calls this when a refusal has no rationale to show.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeverAsk() {
        showShortToast("已拒绝访问CAMERA和STORAGE权限，并不再询问！");
    }

    /**
     * 从相册中选择一张图片
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void pickImage() {
        // The intent is built from mCropParams, so the chooser callbacks must prepare it first.
        // The result returns to this fragment's onActivityResult with request code 127, which is
        // passed on unchanged.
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
        CustomerServiceFragmentPermissionsDispatcher.onRequestPermissionsResult(CustomerServiceFragment.this, requestCode, grantResults);
    }

    // 屏幕高度减去可见区域底部
    private int computeUsableHeight() {
        Rect r = new Rect();
        // The visible frame excludes areas covered by the soft keyboard, so r.bottom moves up when
        // it opens.
        llRoot.getWindowVisibleDisplayFrame(r);
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        // For example, a 1920 px screen with the visible frame ending at 1020 px gives 900.
        return (screenHeight - r.bottom);
    }

    /**
     * A cancel answers and drops whichever callback is pending. Only RESULT_OK goes on to
     * CropHelper, and any other result code does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == android.app.Activity.RESULT_CANCELED) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
                mUploadMsg5Plus = null;
            }
        }
        if (resultCode == android.app.Activity.RESULT_OK
                ) {
            CropHelper.handleResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * Sends the same image Uri to whichever of the two callbacks is set.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(uri);
        }
        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(new Uri[]{uri});
        }
    }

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
     * Starting the intent from the fragment brings its result back to this fragment's
     * onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return false;
        }
    }

    public class JavaScriptInterface {
        @JavascriptInterface
        public void SendAndroidFiles() {
        }
    }

}
