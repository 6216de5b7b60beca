/*
 * Runs the app's main screen: four fragments in a pager switched from the bottom bar, plus an
 * in-app update flow. Tab changes go through onPageChange, which moves the pager and marks one
 * tab's icon and label as selected, while pager selection events are forwarded to the static
 * listener list. At start initData builds the fragments and, when online, asks the server for the
 * latest version; a newer one leads to a confirm dialog, a Wi-Fi check, a storage permission check
 * through MainActivityPermissionsDispatcher, a download whose callbacks are posted to
 * doActionHandler, and finally the install-permission check and the package installer. Each resume
 * sets the push alias and refreshes the unread badge, and the first resume registers a receiver
 * that jumps to the discover tab.
 */
package com.obrerio.hyc.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseActivity;
import com.obrerio.hyc.bean.BaseResponse;
import com.obrerio.hyc.bean.VersionCheck;
import com.obrerio.hyc.common.ChangePagerListenter;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.LogoutEvent;
import com.obrerio.hyc.event.UnReadMailEvent;
import com.obrerio.hyc.ui.adapter.MainActivityTabAdapter;
import com.obrerio.hyc.ui.fragment.CustomerServiceFragment;
import com.obrerio.hyc.ui.fragment.DiscoverFragment;
import com.obrerio.hyc.ui.fragment.HomeFragment;
import com.obrerio.hyc.ui.fragment.MeFragment;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.DownloadUtil;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.utils.TagAliasOperatorHelper;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.CustomProgressDialog;
import com.obrerio.hyc.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;

@RuntimePermissions
public class MainActivity extends BaseActivity {


    /**
     * Request code passed to startActivityForResult when opening the unknown-sources settings
     * screen, and matched in onActivityResult to retry the install.
     */
    private static final int REQUEST_MANAGE_UNKNOWN_APP_SOURCES = 10010;
    @BindView(R.id.vp_main_content)
    CustomViewPager vpMainContent;
    private MainActivityTabAdapter adapter;
    private List<Fragment> fragmentList;
    @BindView(R.id.iv_main_home)
    ImageView ivMainHome;
    @BindView(R.id.tv_main_home)
    TextView tvMainHome;
    @BindView(R.id.ll_main_home)
    LinearLayout llMainHome;
    @BindView(R.id.iv_main_discover)
    ImageView ivMainDiscover;
    @BindView(R.id.tv_main_discover)
    TextView tvMainDiscover;
    @BindView(R.id.ll_main_discover)
    LinearLayout llMainDiscover;
    @BindView(R.id.iv_main_service)
    ImageView ivMainService;
    @BindView(R.id.tv_main_service)
    TextView tvMainService;
    @BindView(R.id.ll_main_service)
    LinearLayout llMainService;
    @BindView(R.id.iv_main_me)
    ImageView ivMainMe;
    @BindView(R.id.tv_main_me)
    TextView tvMainMe;
    @BindView(R.id.ll_main_me)
    RelativeLayout llMainMe;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.badgeView)
    ImageView badgeView;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;

    /**
     * Holds the downloaded package; stays null until onDownloadSuccess sets it, and installApk
     * reads it, so installing must only happen after a successful download.
     */
    private File apkFile = null;


    private SkipReceiver skipReceiver;

    /**
     * Static, so registrations outlive any single activity instance; entries are only added,
     * through setChangePagerListenter, and each one is called from onPageSelected.
     */
    private static List<ChangePagerListenter> changeListenterList = new ArrayList<>();
    private String fromtype;
    /**
     * Set by the version check's onNext and read by Download, which is reached only from that
     * dialog, so it is non-null by the time a download starts.
     */
    private VersionCheck version;
    private Call<ResponseBody> responseBodyCall;
    /**
     * Despite its name, this holds the latest progress value from onDownloading, shown followed by
     * a percent sign.
     */
    private long totalLength;
    private CustomProgressDialog progressDialog;
    private long length;
    private static final int MSG_DOWNLOAD_SUCCESS = 1;
    private static final int MSG_DOWNLOAD_PROGRESS = 2;
    private static final int MSG_DOWNLOAD_FAILED = 3;
    @SuppressLint("HandlerLeak")
    private Handler doActionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DOWNLOAD_SUCCESS:
                    progressDialog.dismiss();
                    installApkWithPermissionCheck();

                    break;
                case MSG_DOWNLOAD_FAILED:
                    progressDialog.dismiss();
                    CustomDialog.showHintDialog(MainActivity.this, "下载失败");
                    break;
                case MSG_DOWNLOAD_PROGRESS:
                    // A progress of 0 leaves the dialog text as it was until the first nonzero
                    // value arrives.
                    if (totalLength != 0) {
                        progressDialog.setMessage("正在下载：" + totalLength + "%");
                    }

                    break;


            }

        }
    };


    @Override
    protected int getLayoutId() {

        return R.layout.activity_main;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // One dialog, created here and shared by Download, which shows it, and the handler, which
        // dismisses or updates it.
        progressDialog = CustomProgressDialog.createDialog(this, "", false, null);
        HomeFragment homeFragment = HomeFragment.newInstance();
        DiscoverFragment discoverFragment = DiscoverFragment.newInstance();
        CustomerServiceFragment customerServiceFragment = CustomerServiceFragment.newInstance();

        MeFragment meFragment = MeFragment.newInstance();

        // The add order fixes the tab indexes: 0 home, 1 discover, 2 service, 3 me; onPageChange
        // and fragmentList.get(3) rely on it.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(homeFragment);
        fragmentList.add(discoverFragment);
        fragmentList.add(customerServiceFragment);
        fragmentList.add(meFragment);
        // After logout, returns to the home tab without animation and posts the LogoutEvent that
        // onEventMainThread handles to hide the badge.
        meFragment.setLogoutSuccessListener(new MeFragment.LogoutSuccessListener() {
            @Override
            public void logoutSuccess() {

                vpMainContent.setCurrentItem(0, false);
                EventBus.getDefault().post(new LogoutEvent());

            }
        });
        // The version check runs only when a network is connected; offline, no update prompt is
        // shown for this launch.
        if (NetWorkUtils.isNetworkConnected(this)) {
            getVersionInfo();
        }

    }
    //登出清除红点
    public void onEventMainThread(LogoutEvent event) {
        // Under EventBus's onEventMainThread naming, this runs on the main thread, so the view can
        // be touched directly.
        badgeView.setVisibility(View.GONE);
    }
    /**
     * Asks the server for the Android version record; onNext compares it with the installed
     * versionCode, and errors are shown as a hint dialog.
     */
    private void getVersionInfo() {
        GHApi.getInstance(this)
                .getVersionInfo("ANDROID")


                .subscribe(new BaseSubscriber<VersionCheck>() {


                    @Override
                    protected void onError(ApiException ex) {
                        CustomDialog.showHintDialog(MainActivity.this,ex.getMessage());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(final VersionCheck versionCheck) {
                        version = versionCheck;
                        String lastVersion = versionCheck.getLastVersion();
                        String appSize = versionCheck.getAppSize();
                        // lastVersion must be a plain integer string, or parseInt throws
                        // NumberFormatException. Example: server "25" against installed 24 gives
                        // 25 > 24, so the prompt appears; equal or lower values show nothing.
                        int lastcheck = Integer.parseInt(lastVersion);
                        int appVersionCode = MainActivity.getAppVersionCode(MainActivity.this);
                        if (lastcheck > appVersionCode) {
                            CustomDialog.confirmDialogWithDismissDialog(MainActivity.this, "检测到更高版本，是否更新？", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // -1 is DialogInterface.BUTTON_POSITIVE. On a FORCE_UPDATE
                                    // record, accepting goes to forceUpdate and declining ends the
                                    // process, so the old version cannot be kept running; other
                                    // types download through update or just close.
                                    if (which == -1) {
                                        if(versionCheck.getAppUpdateType().equalsIgnoreCase("FORCE_UPDATE")){
                                            forceUpdate(dialog);
                                        }else{
                                            update(dialog);

                                        }


                                    } else {
                                        if(versionCheck.getAppUpdateType().equalsIgnoreCase("FORCE_UPDATE")){
                                            System.exit(0);
                                        }else{

                                            dialog.dismiss();
                                        }
                                    }

                                }
                            });
                        }

                    }
                })
        ;


    }



    /**
     * On Wi-Fi, closes the prompt and starts the permission-checked download; otherwise asks
     * again, and declining this second dialog also ends the process.
     */
    void forceUpdate(final DialogInterface dialog) {
        if (NetWorkUtils.isWifiConnected(this)) {
            dialog.dismiss();
            MainActivityPermissionsDispatcher.downloadFileWithPermissionCheck(MainActivity.this);
        } else {
            CustomDialog.confirmDialogWithDismissDialog(this, "检测到您处于非wifi状态，是否继续？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    if (which == -1) {
                        dialog1.dismiss();
                        MainActivityPermissionsDispatcher.downloadFileWithPermissionCheck(MainActivity.this);
                    } else {
                        System.exit(0);
                    }

                }
            });

        }
    }

    /**
     * The prompt is closed first; off Wi-Fi a second confirm dialog must be accepted before the
     * permission-checked download starts.
     */
    void update(final DialogInterface dialog) {

            dialog.dismiss();
            if (NetWorkUtils.isWifiConnected(this)) {
                MainActivityPermissionsDispatcher.downloadFileWithPermissionCheck(MainActivity.this);
            } else {
                CustomDialog.confirmDialog(this, "检测到您处于非wifi状态，是否继续？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog1.dismiss();
                        MainActivityPermissionsDispatcher.downloadFileWithPermissionCheck(MainActivity.this);

                    }
                });

            }

    }

    /**
     * 请求下载权限
     */

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void downloadFile() {


        // Reached only through MainActivityPermissionsDispatcher, once both storage permissions
        // are granted.
        Download();


    }

    /**
     * 下载安装包
     */
    private void Download() {
        // The dialog is shown before the download starts; every callback below posts a message
        // with zero delay instead of touching views, so updates are handled in queue order on the
        // main thread.
        progressDialog.show();
        DownloadUtil downloadUtil = new DownloadUtil();
        downloadUtil.download(version.getAppSize(), version.getAppFile(), "HYC", new DownloadUtil.OnDownloadListener() {

            public void onDownloadSuccess(File file) {
                apkFile = file;
                doActionHandler.sendMessageDelayed(doActionHandler.obtainMessage(MSG_DOWNLOAD_SUCCESS), 0);
            }


            public void onDownloading(int progress) {


                // Stored in a field read by the handler; several progress messages may be queued,
                // and each one shows the newest stored value.
                totalLength = progress;


                doActionHandler.sendMessageDelayed(doActionHandler.obtainMessage(MSG_DOWNLOAD_PROGRESS), 0);

            }


            public void onDownloadFailed() {
                doActionHandler.sendMessageDelayed(doActionHandler.obtainMessage(MSG_DOWNLOAD_FAILED), 0);


            }
        });


    }

    /**
     * From API 24 on, the package is shared as a content URI from the FileProvider with authority
     * packageName + ".fileprovider" and a read grant, because file URIs can no longer be passed to
     * other apps; older versions use a plain file URI.
     */
    private void installApk() {

        if (Build.VERSION.SDK_INT >= 24) {
            Intent intentas = new Intent();
            intentas.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentas.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentas.setAction(Intent.ACTION_VIEW);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            intentas.setDataAndType(contentUri, "application/vnd.android.package-archive");
            startActivity(intentas);
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            startActivity(intent);
        }


    }

    /**
     * 请求安装权限
     */

    private void installApkWithPermissionCheck() {

        // From API 26 on, installing needs the user's permission for unknown sources; without it
        // the user is sent to that settings page, and onActivityResult retries the install on
        // return.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();

            } else {
                //请求安装未知应用来源的权限
                CustomDialog.confirmDialog(this, "安装应用需要打开安装未知来源应用权限，请去设置中开启权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        startActivityForResult(intent, REQUEST_MANAGE_UNKNOWN_APP_SOURCES);
                        dialog.dismiss();

                    }
                });
            }
        } else {
            installApk();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MANAGE_UNKNOWN_APP_SOURCES: //安装未知应用包
                // Checks again because the user may come back without enabling the permission; in
                // that case nothing is installed.
                if (Build.VERSION.SDK_INT >= 26 && getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                }
                break;
        }
    }

    /**
     * 获取app版本号
     */
    public static int getAppVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so any positive server version is treated as newer.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }

    @Override
    protected void onResume() {
        // The alias is set again on every resume from the stored phone; an empty phone is skipped
        // inside setJpushAlias.
        String userPhone = UserInfoSharedPreferences.getUserPhone();

        setJpushAlias(userPhone);

        // Logged-in users get a fresh badge state from the server; otherwise the badge is hidden,
        // the stored unread count is reset to 0 and listeners are told through UnReadMailEvent.
        if (CommonUtil.isLogin()) {
            getInboxStatus();
        } else {
            badgeView.setVisibility(View.GONE);
            UserInfoSharedPreferences.setUnReadMail(0);
            EventBus.getDefault().post(new UnReadMailEvent());

        }
        // 只注册一次，onDestroy 中注销
        if (skipReceiver == null) {
            // Listens only for broadcasts with the "SKIP" action.
            skipReceiver = new SkipReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("SKIP");
            registerReceiver(skipReceiver, intentFilter);
        }
        super.onResume();
    }

    /**
     * Shows the badge when the response reports success and hides it otherwise; on error the
     * message is only logged and the badge keeps its state.
     */
    private void getInboxStatus() {


        GHApi.getInstance(this)
                .getHomeRedPoint(this)
                .subscribe(new BaseSubscriber<BaseResponse>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.i("jiangTest", ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {

                        boolean success = baseResponse.isSuccess();
                        badgeView.setVisibility(!success ? View.GONE : View.VISIBLE);
                    }
                });

    }

    /**
     * Any "SKIP" broadcast switches to tab 1, the discover tab, and selects its bar item.
     */
    class SkipReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            onPageChange(1);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset make onDestroy work when no receiver was registered and stop a
        // second unregister.
        if (skipReceiver != null) {
            unregisterReceiver(skipReceiver);
            skipReceiver = null;
        }
        super.onDestroy();
    }


    /**
     * Skips empty phones; otherwise increments the helper's shared static sequence and sends a
     * set-alias request with the new value and the phone as alias.
     */
    void setJpushAlias(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = phone;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    protected void configViewss() {
        // Requires fragmentList from initData. An offscreen limit of 4 covers all three other
        // pages, so no tab's fragment view is destroyed when switching.
        adapter = new MainActivityTabAdapter(getSupportFragmentManager(), fragmentList);
        vpMainContent.setOffscreenPageLimit(4);
        vpMainContent.setAdapter(adapter);
        vpMainContent.setCurrentItem(0);
        vpMainContent.setNoScroll(true);
        vpMainContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Forwards the selected index to every registered listener, in the order they were
                // added.
                for (ChangePagerListenter listenter : changeListenterList) {

                    listenter.currentPagerItem(position);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置默认选中项
        onPageChange(0);
        vpMainContent.setCurrentItem(0);
    }

    @OnClick({R.id.ll_main_home, R.id.ll_main_discover, R.id.ll_main_service, R.id.ll_main_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_main_home:
                onPageChange(0);
                break;
            case R.id.ll_main_discover:
                onPageChange(1);
                break;
            case R.id.ll_main_service:
                // The service and me tabs need a login; otherwise a dialog dismisses itself and
                // opens LoginActivity.
                if (UserInfoSharedPreferences.isLogin()) {

                    onPageChange(2);

                } else {
                    CustomDialog.confirmDialog(this, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.ll_main_me:
                if (UserInfoSharedPreferences.isLogin()) {
                    // Index 3 is the MeFragment from initData; the car list is reloaded only when
                    // the fragment is attached and the user arrives from another tab, so tapping
                    // the tab while on it does not reload.
                    MeFragment meFragment = (MeFragment) fragmentList.get(3);
                    if (meFragment != null && meFragment.isAdded()) {
                        if (vpMainContent.getCurrentItem() != 3) {
                            meFragment.getMyCarList();
                        }
                    }

                    onPageChange(3);
                } else {
                    CustomDialog.confirmDialog(this, "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;

        }
    }

    /**
     * Moves the pager without animation, then marks exactly one tab's icon and text selected; for
     * example, onPageChange(2) selects service and clears home, discover and me. Indexes 1 to 3
     * also log an analytics event, and an index outside 0 to 3 moves the pager but leaves the bar
     * unchanged.
     */
    public void onPageChange(int index) {

        vpMainContent.setCurrentItem(index, false);

        switch (index) {
            case 0:
                tvMainHome.setSelected(true);
                ivMainHome.setSelected(true);
                tvMainDiscover.setSelected(false);
                ivMainDiscover.setSelected(false);
                tvMainService.setSelected(false);
                ivMainService.setSelected(false);
                tvMainMe.setSelected(false);
                ivMainMe.setSelected(false);
                break;
            case 1:
                MobclickAgent.onEvent(this,"discovery");
                tvMainDiscover.setSelected(true);
                ivMainDiscover.setSelected(true);
                tvMainHome.setSelected(false);
                ivMainHome.setSelected(false);
                tvMainService.setSelected(false);
                ivMainService.setSelected(false);
                tvMainMe.setSelected(false);
                ivMainMe.setSelected(false);

                break;
            case 2:
                MobclickAgent.onEvent(this,"onlineService");
                tvMainService.setSelected(true);
                ivMainService.setSelected(true);
                tvMainDiscover.setSelected(false);
                ivMainDiscover.setSelected(false);
                tvMainHome.setSelected(false);
                ivMainHome.setSelected(false);
                tvMainMe.setSelected(false);
                ivMainMe.setSelected(false);
                break;
            case 3:
                MobclickAgent.onEvent(this,"my");
                tvMainMe.setSelected(true);
                ivMainMe.setSelected(true);
                tvMainService.setSelected(false);
                ivMainService.setSelected(false);
                tvMainDiscover.setSelected(false);
                ivMainDiscover.setSelected(false);
                tvMainHome.setSelected(false);
                ivMainHome.setSelected(false);


                break;

        }


    }

    public static void setChangePagerListenter(ChangePagerListenter listenter) {

        // Listeners stay registered; nothing in this class removes them.
        changeListenterList.add(listenter);
    }

    /**
     * Time of the last back press in milliseconds; 0 makes the first press always show the toast.
     */
    private long lastBackPressed = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit. Example: a press at 10000 shows the toast, a second
            // at 11500 gives 1500 < 2000 and exits, while one at 12500 only shows the toast again
            // and restarts the window.
            if (System.currentTimeMillis() - lastBackPressed < 2 * 1000) {

                lastBackPressed = System.currentTimeMillis();
                // Notifies the analytics SDK before System.exit ends the process.
                MobclickAgent.onKillProcess(this);
                System.exit(0);
                return true;

            } else {
                showShortToast("再次点击退出程序");
                lastBackPressed = System.currentTimeMillis();
                return false;
            }


        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Switches straight to the me tab with no login check, unlike the bottom bar click.
     */
    public void goMyPersonCenter() {
        onPageChange(3);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher either start the download or call one of the two denial handlers.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageDenied() {
        // Called when the storage request is refused but may still be asked again; the download
        // does not start.
        showShortToast("已拒绝STORAGE权限！");

    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void storageNeverAsk() {
        // Called when the refusal is marked never ask again; the download does not start.
        showShortToast("已拒绝STORAGE权限，并不再询问！");

    }
}
