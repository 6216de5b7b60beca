/*
 * Shows the app's home screen: a seasonal banner, a login greeting, a city label and a set of
 * service entries that open other screens, most of them only for a logged-in user. The chosen city
 * is kept in SysConfigSharedPreferences and reaches the label from four sources: configViews at
 * start, a "SAVE" broadcast, the city picker result, and a fix from the Baidu LocationClient.
 * initDatas has to run before onResume and onDestroy, because it creates the location client and
 * sets the flag that makes onResume ask for location permission once. The location listener stores
 * the coordinates, then either fills in the city on first run or offers to switch when the city
 * differs, and then stops the client.
 */
package com.obrerio.hyc.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BaseFragment;
import com.obrerio.hyc.bean.SeasonResponse;
import com.obrerio.hyc.common.ChangePagerListenter;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.activity.ComplainSuggestActivity;
import com.obrerio.hyc.ui.activity.FastUpkeepActivity;
import com.obrerio.hyc.ui.activity.LoginActivity;
import com.obrerio.hyc.ui.activity.MainActivity;
import com.obrerio.hyc.ui.activity.OtherReservationActivity;
import com.obrerio.hyc.ui.activity.QuickPaint1Activity;
import com.obrerio.hyc.ui.activity.RepairActivity;
import com.obrerio.hyc.ui.activity.RescueCallActivity;
import com.obrerio.hyc.ui.activity.SelectCityActivity;
import com.obrerio.hyc.ui.activity.WebWXSmartCarActivity;
import com.obrerio.hyc.ui.activity.XcarExpertAskActivity;
import com.obrerio.hyc.ui.activity.insurance.InsuranceRepairActivity;
import com.obrerio.hyc.ui.activity.shop.ShopActivity;
import com.obrerio.hyc.ui.activity.store.SelectStoreActivity;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.NetWorkUtils;
import com.obrerio.hyc.view.CircleImageView;
import com.obrerio.hyc.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description 首页
 */
@RuntimePermissions
public class HomeFragment extends BaseFragment implements ChangePagerListenter {
    @BindView(R.id.iv_top_image)
    ImageView ivTopImage;
    @BindView(R.id.tv_rescue)
    TextView tvRescue;
    @BindView(R.id.tv_repair)
    TextView tvRepair;
    @BindView(R.id.tv_upkeep)
    TextView tvUpkeep;
    @BindView(R.id.tv_quick_paint)
    TextView tvQuickPaint;
    @BindView(R.id.tv_online_store)
    TextView tvOnlineStore;
    @BindView(R.id.tv_gh_store)
    TextView tvGhStore;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_home_un_register)
    CircleImageView ivHomeUnRegister;
    @BindView(R.id.tv_home_register_hint1)
    TextView tvHomeRegisterHint1;
    @BindView(R.id.tv_home_register_hint2)
    TextView tvHomeRegisterHint2;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.tv_insurance_repair)
    TextView tvInsuranceRepair;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_webwx)
    TextView tvWebwx;
    /**
     * Created and registered on the first onResume only, so later resumes reuse it instead of
     * registering a second receiver; it is unregistered in onDestroy.
     */
    private SaveReceiver saveReceiver;
    /**
     * Last city name read from preferences for the label; it is rewritten by configViews and by
     * each "SAVE" broadcast, while the other city updates write preferences and the label
     * directly.
     */
    private String LocalCity;


    /**
     * Listens for the "SAVE" action and re-reads the stored city into the label, so a city saved
     * on another screen shows up here without reloading the fragment.
     */
    class SaveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Whatever the stored value is goes straight onto the label, so an empty value clears
            // it instead of showing the "选择城市" placeholder that configViews uses.
            LocalCity = SysConfigSharedPreferences.getCityCode();
            tvLocation.setText(LocalCity);


        }
    }

    /**
     * Created in initDatas and started only after the location permission is granted; the listener
     * stops it after the first usable fix.
     */
    private LocationClient mLocationClient;
    /**
     * Set true in initDatas and cleared after the first permission check in onResume, so the
     * permission request and location start happen once per fragment instance rather than on every
     * resume.
     */
    private boolean mNeedReqLocation;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The greeting prefers the stored first name and falls back to the phone number; the "您好"
        // suffix is added in both cases.
        if (UserInfoSharedPreferences.isLogin()) {
            if (TextUtils.isEmpty(UserInfoSharedPreferences.getUserInfo().getFirstname())) {
                tvHomeRegisterHint1.setText(UserInfoSharedPreferences.getUserInfo().getPhoneNumber() + "您好");
            } else {
                tvHomeRegisterHint1.setText(UserInfoSharedPreferences.getUserInfo().getFirstname() + "您好");
            }
            if (!TextUtils.isEmpty(UserInfoSharedPreferences.getUserInfo().getHeadImageUrl())) {
                // The avatar is replaced only when a head image URL exists, so a logged-in user
                // without one keeps whatever image the view already shows.
                Glide.with(getActivity()).load(UserInfoSharedPreferences.getUserInfo().getHeadImageUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivHomeUnRegister);
            }
        }
        if (saveReceiver == null) {
            saveReceiver = new SaveReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("SAVE");
            getActivity().registerReceiver(saveReceiver, intentFilter);
        }



        // The permission dispatcher generated from @RuntimePermissions checks the location
        // permissions and calls getLocation only once they are granted; otherwise it routes to
        // locationDenied or locationNeverAsk.
        if (mNeedReqLocation){
            HomeFragmentPermissionsDispatcher.getLocationWithPermissionCheck(HomeFragment.this);
            mNeedReqLocation = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls rely on onResume having registered the receiver and on initDatas having
        // created the client.
        getActivity().unregisterReceiver(saveReceiver);
        mLocationClient.stop();
    }

    @Override
    public void initDatas() {
        // Registers this fragment for pager changes, so MainActivity can call currentPagerItem
        // when the user switches tabs.
        MainActivity.setChangePagerListenter(this);
        getSeason();
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        // The listener is registered and the options are applied before anything can call start,
        // so the first fix already uses the high-accuracy, address-bearing settings.
        mLocationClient.registerLocationListener(new MyLocationListener()); //注册监听函数
        initLocation();
        // Only sets the flag; the actual permission request waits for onResume.
        mNeedReqLocation = true;
    }

    /**
     * Loads the banner image from the season list: the first season with a non-empty image URL
     * wins and the loop stops there, so later seasons are ignored.
     */
    private void getSeason() {
        addSubscrebe(GHApi.getInstance(getActivity()).getSeason()
                .subscribe(new BaseSubscriber<SeasonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed, so on a failed request the banner keeps its current
                    // image.
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onNext(SeasonResponse response) {
                        if (response != null) {
                            for (SeasonResponse.Season season : response.getSeasons()) {
                                if (!TextUtils.isEmpty(season.getSeasonImgUrl())) {
                                    // The placeholder shows while the image loads; with
                                    // DiskCacheStrategy.RESULT, Glide caches the transformed image
                                    // rather than the source.
                                    Glide.with(getActivity()).load(season.getSeasonImgUrl()).placeholder(R.drawable.mine_car_logo)
                                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                            .into(ivTopImage);
                                    break;
                                }
                            }
                        }
                    }
                }));
    }


    @Override
    public void configViews() {
        LocalCity = SysConfigSharedPreferences.getCityCode();
        tvLocation.setText(LocalCity);


        // An empty or missing stored city shows the "选择城市" placeholder instead of a blank label.
        if (TextUtils.isEmpty(LocalCity)) {
            tvLocation.setText("选择城市");
        }
        ViewGroup.LayoutParams lp = ivTopImage.getLayoutParams();
        // The banner height is one third of the screen width, for example 1080 px wide gives a 360
        // px tall image, so the banner keeps a 3:1 ratio whatever the layout declares.
        lp.height = CommonUtil.getSceenHight(getActivity()).widthPixels / 3;
        ivTopImage.setLayoutParams(lp);
    }

    /**
     * 设置相关参数
     */
    public void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置高精度
        option.setCoorType("bd09ll"); // 设置坐标系为百度经纬度
        // Asks for a fix every 5000 ms while the client runs; the listener stops the client after
        // a GPS or network fix, so repeats happen only while fixes keep failing.
        option.setScanSpan(5000); // 设置发起定位请求时间间隔
        // Address information is needed because the listener reads bdLocation.getCity() to set the
        // city.
        option.setIsNeedAddress(true); // 设置需要地址信息
        option.setNeedDeviceDirect(true); // 设置需要设备方向
        mLocationClient.setLocOption(option);
    }


    @OnClick({R.id.tv_webwx, R.id.rl_location, R.id.tv_carefree,
            R.id.tv_insurance_repair,
            R.id.tv_upkeep,
            R.id.tv_other,
            R.id.rl_login,
            R.id.tv_quick_paint,
            R.id.tv_rescue,
            R.id.tv_repair, R.id.tv_webwx2, R.id.tv_ask,
            R.id.tv_webwx1,
            R.id.tv_online_store, R.id.tv_gh_store})

    public void onClick(View view) {
        // One Intent is built per click and captured by the login-dialog callbacks below; each
        // branch sets its own target class before starting it.
        Intent intent = new Intent();
        // The stored city is read once per click and gates the entries that need a city, namely
        // rescue and the store list.
        String cityCode = SysConfigSharedPreferences.getCityCode();
        switch (view.getId()) {
            case R.id.rl_location:
                MobclickAgent.onEvent(getActivity(), "clickCityButton");
                // The city picker opens only when the network is up; otherwise a hint dialog is
                // shown. The current label text is passed as "local", and the chosen city comes
                // back through onActivityResult with REQ_SELECT_CITY.
                if (!NetWorkUtils.isNetworkConnected(getContext())) {
                    CustomDialog.showHintDialog(getContext(), "请检查网络连接");
                } else {
                    intent.setClass(activity, SelectCityActivity.class);
                    intent.putExtra("local", tvLocation.getText().toString());
                    startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_CITY);
                }
                break;
            case R.id.rl_login:
                // When logged in, the person center is reached only if the host is MainActivity;
                // in any other host the tap does nothing.
                if (UserInfoSharedPreferences.isLogin()) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).goMyPersonCenter();
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_rescue:
                if (cityCode == null || TextUtils.isEmpty(cityCode)) {
                    CustomDialog.showHintDialog(getActivity(), "请选择城市");
                } else {
                    startActivity(RescueCallActivity.class);
                }
                break;
            case R.id.tv_carefree:
                if (UserInfoSharedPreferences.isLogin()) {
                    startActivity(CarefreeFragment.class);
                } else {
                    // Login-gated entries share this pattern: a confirm dialog whose button opens
                    // LoginActivity with the shared Intent and then dismisses itself; the target
                    // screen is not opened after login from here.
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }

                break;
            case R.id.tv_upkeep:
                if (UserInfoSharedPreferences.isLogin()) {
                    // The analytics event is sent only for logged-in users, so taps that end in
                    // the login dialog are not counted.
                    MobclickAgent.onEvent(getActivity(), "clickMaintenanceButton");
                    intent.setClass(activity, FastUpkeepActivity.class);
                    startActivity(intent);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_repair:
                if (UserInfoSharedPreferences.isLogin()) {
                    MobclickAgent.onEvent(getActivity(), "repair");
                    intent.setClass(activity, RepairActivity.class);
                    startActivity(intent);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_quick_paint:
                if (UserInfoSharedPreferences.isLogin()) {
                    MobclickAgent.onEvent(getActivity(), "painting");
                    intent.setClass(activity, QuickPaint1Activity.class);
                    startActivity(intent);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_online_store:
                MobclickAgent.onEvent(getActivity(), "onlineStore");
                // The online shop opens with no login or city check.
                startActivity(ShopActivity.class);
                break;
            case R.id.tv_gh_store:
                MobclickAgent.onEvent(getActivity(), "cgaStore");
                if (cityCode == null || TextUtils.isEmpty(cityCode)) {
                    CustomDialog.showHintDialog(getActivity(), "请选择城市");
                } else {
                    intent.setClass(activity, SelectStoreActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_ask:
                MobclickAgent.onEvent(getActivity(), "expert");
                intent.setClass(activity, XcarExpertAskActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_webwx:
                // This event is sent before the login check, so it counts every tap, including
                // those that lead to the login dialog.
                MobclickAgent.onEvent(getActivity(), "webwx");
                if (UserInfoSharedPreferences.isLogin()) {
                    startActivity(WebWXSmartCarActivity.class);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_webwx1:
                if (UserInfoSharedPreferences.isLogin()) {
                    startActivity(ComplainSuggestActivity.class);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_webwx2:
                if (UserInfoSharedPreferences.isLogin()) {
                    // A class is passed to the startActivity(Class) helper, the same way as for
                    // the other class-based entries.
                    startActivity(FreeMaintanceCardFragment.class);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_insurance_repair:
                if (UserInfoSharedPreferences.isLogin()) {
                    MobclickAgent.onEvent(getActivity(), "insuranceRepair");
                    intent.setClass(activity, InsuranceRepairActivity.class);
                    startActivity(intent);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_other:
                // As with tv_webwx, the event is logged before the login check, so every tap is
                // counted.
                MobclickAgent.onEvent(getActivity(), "other");
                if (UserInfoSharedPreferences.isLogin()) {
                    startActivity(OtherReservationActivity.class);
                } else {
                    CustomDialog.confirmDialog(getActivity(), "您还没有登录，请先登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void currentPagerItem(int position) {
        // When the pager returns to the first tab and the user is no longer logged in, the
        // greeting, hint and avatar go back to their defaults, undoing the personalised values
        // onResume may have set earlier.
        if (position == 0 && !CommonUtil.isLogin()) {
            tvHomeRegisterHint1.setText("即刻登录");
            tvHomeRegisterHint2.setText("探索专属于你的养车体验");
            ivHomeUnRegister.setImageResource(R.drawable.index_log_ava);
        }
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void getLocation() {
        // Starting the client begins the periodic requests set in initLocation, and each result
        // arrives in MyLocationListener.onReceiveLocation.
        mLocationClient.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which picks getLocation, locationDenied
        // or locationNeverAsk based on grantResults.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(HomeFragment.this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationDenied() {
        showShortToast("已拒绝访问LOCATION权限！");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void locationNeverAsk() {
        showShortToast("已拒绝访问LOCATION权限，并不再询问！");
    }

    /**
     * Callers pass latitude first and longitude second, which matches the LatLng(latitude,
     * longitude) built here.
     */
    private void getCityResult(double v1, double v2) {
        GeoCoder mSearch = GeoCoder.newInstance();
        final LatLng latLn = new LatLng(v1, v2);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLn));
        // The result arrives asynchronously in onGetReverseGeoCodeResult; forward geocoding is
        // unused, so its callback is empty.
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult arg0) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
                String city = null;
                if (arg0 != null && arg0.getAddressDetail() != null && !TextUtils.isEmpty(arg0.getAddressDetail().city)) {
                    city = arg0.getAddressDetail().city;
                    // The last character of the city name is dropped unless it ends in "盟", which
                    // is kept whole. For example, a four-character name becomes its first three
                    // characters, while a name ending in "盟" is unchanged.
                    final String cityName = city.substring(0, city.endsWith("盟") ? city.length() : city.length() - 1);
                    String defaultCity = SysConfigSharedPreferences.getCityCode();
                    // Asks only when the located city differs from the stored one; on confirm, the
                    // label and both city preferences get the trimmed name, and cancelling leaves
                    // everything as it was.
                    if (!defaultCity.equals(cityName)) {
                        CustomDialog.confirmDialog(getActivity(), "当前定位城市" + cityName + ",是否切换城市?", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                tvLocation.setText(cityName);
                                SysConfigSharedPreferences.setCityCode(cityName);
                                SysConfigSharedPreferences.setCityCodeExtra(cityName);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is handled; a cancelled pick changes
        // nothing. The chosen name updates the label and both city preferences, as the switch
        // dialog does.
        if (resultCode == Activity.RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_CITY) {
            String cityName = data.getStringExtra("cityName");
            tvLocation.setText(cityName);
            SysConfigSharedPreferences.setCityCode(cityName);
            SysConfigSharedPreferences.setCityCodeExtra(cityName);
        }
    }

    /**
     * Handles each fix from the LocationClient. A GPS or network fix stores the coordinates,
     * resolves the city and stops the client; any other fix type writes fixed fallback coordinates
     * and leaves the client running.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                String location = null;
                String latitude = null;
                // Coordinates are stored as strings built by concatenation; the reverse-geocode
                // paths below parse them back with Double.valueOf.
                location = bdLocation.getLongitude() + "";
                latitude = bdLocation.getLatitude() + "";
                SysConfigSharedPreferences.setLongitude(location);
                SysConfigSharedPreferences.setLatitude(latitude);
                // With no stored city, the located city is saved silently. With a stored city, a
                // differing located city leads to the switch dialog below.
                if (TextUtils.isEmpty(SysConfigSharedPreferences.getCityCode())) {
                    /**首次进入App定位**/
                    if (!TextUtils.isEmpty(bdLocation.getCity())) {
                        // This first-run path uses the same "盟" rule as the other paths.
                        // The isEmpty test above guarantees at least one character, so the
                        // substring end is never negative.
                        String city = bdLocation.getCity().substring(0, bdLocation.getCity().endsWith("盟") ? bdLocation.getCity().length() : bdLocation.getCity().length() - 1);
                        tvLocation.setText(city);
                        SysConfigSharedPreferences.setCityCode(city);
                        SysConfigSharedPreferences.setCityCodeExtra(city);
                    } else {
                        GeoCoder mSearch = GeoCoder.newInstance();
                        // When the SDK gives no city name, the coordinates are reverse-geocoded
                        // and the trimmed city is stored without asking, because there is no
                        // earlier choice to override.
                        final LatLng latLn = new LatLng(Double.valueOf(latitude), Double.valueOf(location));
                        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLn));
                        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddressDetail() != null && !TextUtils.isEmpty(reverseGeoCodeResult.getAddressDetail().city)) {
                                    String city = reverseGeoCodeResult.getAddressDetail().city;
                                    city = city.substring(0, city.endsWith("盟") ? city.length() : city.length() - 1);
                                    tvLocation.setText(city);
                                    SysConfigSharedPreferences.setCityCode(city);
                                    SysConfigSharedPreferences.setCityCodeExtra(city);
                                }
                            }
                        });
                    }
                } else {
                    if (!TextUtils.isEmpty(bdLocation.getCity())) {
                        String city = bdLocation.getCity();
                        final String cityName = city.substring(0, city.endsWith("盟") ? city.length() : city.length() - 1);
                        String defaultCity = SysConfigSharedPreferences.getCityCode();
                        // The comparison uses the trimmed name, but the dialog text shows the
                        // untrimmed SDK name; on confirm the trimmed name is saved.
                        if (!defaultCity.equals(cityName)) {
                            CustomDialog.confirmDialog(getActivity(), "当前定位城市" + bdLocation.getCity() + ",是否切换城市?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    tvLocation.setText(cityName);
                                    SysConfigSharedPreferences.setCityCode(cityName);
                                    SysConfigSharedPreferences.setCityCodeExtra(cityName);
                                }
                            });
                        }
                    } else {
                        // Without an SDK city name, getCityResult does the same compare-and-ask
                        // through reverse geocoding.
                        getCityResult(Double.valueOf(latitude), Double.valueOf(location));
                    }
                }
                // Stopping after the first GPS or network fix prevents the 5000 ms scan from
                // showing the switch dialog again and again.
                mLocationClient.stop();
            } else {
                // Failed fix types still leave usable coordinates in preferences for other
                // screens; the client is not stopped, so the next scan tries again.
                SysConfigSharedPreferences.setLongitude("114.57982");
                SysConfigSharedPreferences.setLatitude("38.042017");
            }
        }
    }

}
