/*
 * Runs the quick-maintenance entry screen: it picks the user's car, collects mileage and a
 * purchase month, and asks the server for that car's maintenance package. The car can come from a
 * reservation passed in the intent, the first saved car, the car popup or an add-car broadcast.
 * initData reads the intent extras, opens the buy-time DAO, registers the add-car receiver and
 * builds the date picker. configViewss then chooses currentMyCarType and fills the car and
 * buy-time views. currentMyCarType is the shared state later steps read; a usable package saves
 * the buy time for that car and opens SelectUpkeepActivity with all inputs.
 */
package com.obrerio.hyc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.obrerio.hyc.bean.StoreDetail;
import com.obrerio.hyc.bean.UpkeepPackage;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.shop.ShopReservationRes;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.db.dao.MyCarBuyTimeDao;
import com.obrerio.hyc.ui.popupwindow.DateSelectPopupWindow;
import com.obrerio.hyc.ui.popupwindow.MyAutoPopupWindow;
import com.obrerio.hyc.utils.KeyboardUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：双人快保
 */

public class FastUpkeepActivity extends BaseActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.iv_my_auto)
    ImageView ivMyAuto;
    @BindView(R.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R.id.ll_my_auto)
    LinearLayout llMyAuto;
    @BindView(R.id.ll_add_auto)
    LinearLayout llAddAuto;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.et_mileage)
    EditText etMileage;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.rl_buy_time)
    RelativeLayout rlBuyTime;
    @BindView(R.id.ll_go_upkeep)
    LinearLayout llGoUpkeep;
    /**
     * Car the package is requested for; it stays null when no saved car fits, which blocks
     * submission in onClick.
     */
    private UserInfo.MycarType currentMyCarType;
    private DateSelectPopupWindow dateSelectPopupWindow;
    private MyCarBuyTimeDao myCarBuyTimeDao;
    /**
     * When non-null it decides both the initial car choice and the city code used for the package
     * request.
     */
    private ShopReservationRes shopReservationRes;//保养预约返回结果
    /**
     * Optional; its store code is sent with the request (empty string when absent) and it is
     * passed on to the next screen.
     */
    private StoreDetail storeDetail;// 门店详情

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast_upkeep;
    }

    @Override
    protected void initData() {
        // Both extras may be absent; later code treats a null storeDetail as no store and a null
        // shopReservationRes as no reservation.
        storeDetail = (StoreDetail) getIntent().getSerializableExtra("store");
        shopReservationRes = (ShopReservationRes) getIntent().getSerializableExtra("ShopReservationRes");
        myCarBuyTimeDao = new MyCarBuyTimeDao(this);
        // Registered here and unregistered in onDestroy, so a car added on another screen while
        // this one is open updates the selection.
        receiver = new AddMyCarSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter("com.obrerio.hyc.receiver.add_auto_success_action");
        registerReceiver(receiver, intentFilter);

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");//购买时间
        // The picker is built once and reused on every buy-time click; it receives the current
        // year and month as a yyyyMM string.
        dateSelectPopupWindow = new DateSelectPopupWindow(this, simpleDateFormat.format(date));//日期选择器
    }

    /**
     * Expects initData to have run first: it reads shopReservationRes, and updateBuyTime uses
     * myCarBuyTimeDao.
     */
    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("双人快保");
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
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        // With a reservation naming a car type, only a saved car whose model code equals the
        // reservation's code (ignoring case) is chosen; if none matches, no car is chosen and
        // there is no fallback to the first car.
        if (shopReservationRes != null && !TextUtils.isEmpty(shopReservationRes.getCarTypeName())) {
            for (UserInfo.MycarType myCarType : myCarList) {
                if (myCarType.getModelCode().equalsIgnoreCase(shopReservationRes.getCarTypeCode())) {
                    currentMyCarType = myCarType;
                    break;
                }
            }
        } else {
            // Without a reservation the first saved car is the default; a null or empty list
            // leaves no car selected.
            if (myCarList != null && myCarList.size() > 0) {
                currentMyCarType = myCarList.get(0);
            }
        }
        if (currentMyCarType != null) {
            updateDisplaySelectCar();
        } else {
            // With no car the user is only told to add one; the screen stays open, and the add-car
            // row or its broadcast can fill the car in later.
            CustomDialog.showHintDialog(this, "请先添加车型");
        }

        // Runs even when no car is selected, so the buy-time field shows at least the current
        // month.
        updateBuyTime();
    }

    /**
     * 更新购买时间
     */
    private void updateBuyTime() {
        // Shows the current month in yyyy.MM form first, then replaces it with the month stored
        // for the selected car, keyed by its mycarTypeCode, if an earlier usable package request
        // saved one.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM");//购买时间
        tvBuyTime.setText(simpleDateFormat.format(date));
        if (currentMyCarType != null) {
            String buyTimeByMyCarTypeCode = myCarBuyTimeDao.getBuyTimeByMyCarTypeCode(currentMyCarType.getMycarTypeCode());
            if (!TextUtils.isEmpty(buyTimeByMyCarTypeCode)) {
                tvBuyTime.setText(buyTimeByMyCarTypeCode);
            }
        }
    }

    /**
     * Single handler for the four clickable rows; each click lands here and the switch dispatches
     * on the view id.
     */
    @OnClick({R.id.ll_go_upkeep, R.id.rl_buy_time, R.id.ll_add_auto, R.id.ll_my_auto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_upkeep://去保养
                String mileage = etMileage.getText().toString().trim();
                String buyTime = tvBuyTime.getText().toString().trim();
                // Checks run in the order car, mileage, buy time, mileage range, and the first
                // failure shows its own hint; nothing is sent until all pass.
                if (currentMyCarType != null) {
                    if (!TextUtils.isEmpty(mileage)) {
                        if (!TextUtils.isEmpty(buyTime)) {
                            // 超出int范围的里程同样视为不合理
                            boolean reasonableMileage;
                            try {
                                // For example "120000" passes, "1000001" fails the bound, and
                                // "12.5" or "3000000000" throw and are treated as unreasonable.
                                reasonableMileage = Integer.parseInt(mileage) <= 1000000;
                            } catch (NumberFormatException e) {
                                reasonableMileage = false;
                            }
                            if (reasonableMileage) {
                                // The analytics event is recorded before the request, so it counts
                                // attempts rather than successful lookups.
                                MobclickAgent.onEvent(this, "goToMaintenance");
                                getUpkeepPackage(mileage, buyTime);
                            } else {
                                CustomDialog.showHintDialog(this, "请输入合理的里程数");
                            }
                        } else {
                            CustomDialog.showHintDialog(this, R.string.buytime_can_not_empty);
                        }
                    } else {
                        CustomDialog.showHintDialog(this, R.string.mileage_can_not_empty);
                    }
                } else {
                    CustomDialog.showHintDialog(this, "请选择车型");
                }
                break;
            case R.id.ll_my_auto://我的车型
                // A new car popup is built on every click; its sureCallBack replaces the selected
                // car and reloads that car's saved buy time.
                MyAutoPopupWindow popupWindow = new MyAutoPopupWindow(this);
                popupWindow.Show();
                KeyboardUtils.hideSoftInput(this);
                // The window is dimmed to half opacity while the popup is up, and the dismiss
                // listener restores full opacity, so the two must stay paired.
                WindowManager.LayoutParams attributes1 = getWindow().getAttributes();
                attributes1.alpha = 0.5f;
                getWindow().setAttributes(attributes1);
                popupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1f;
                        getWindow().setAttributes(attributes);
                    }
                });
                popupWindow.setMyAutoInterFace(new MyAutoPopupWindow.MyAutoInterFace() {
                    @Override
                    public void sureCallBack(UserInfo.MycarType userMyCarType) {
                        currentMyCarType = userMyCarType;
                        updateDisplaySelectCar();
                        // Buy time is refreshed after the car changes because stored buy times are
                        // kept per car.
                        updateBuyTime();
                    }
                });
                break;
            case R.id.ll_add_auto://添加车型
                // The new car comes back through AddMyCarSuccessReceiver, not through an activity
                // result.
                startActivity(new Intent(this, SelectAutoBrandActivity.class));
                break;
            case R.id.rl_buy_time:
                //隐藏键盘
                KeyboardUtils.hideSoftInput(this);
                //这是背景的透明度
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 0.5f;
                getWindow().setAttributes(attributes);
                // The shared picker's dismiss and time listeners are set again on every click,
                // replacing the previous ones rather than stacking.
                dateSelectPopupWindow.showAtLocation((View) this.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                dateSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1f;
                        getWindow().setAttributes(attributes);
                    }
                });
                dateSelectPopupWindow.setTimeInterFace(new DateSelectPopupWindow.TimeInterFace() {
                    @Override
                    public void sureCallBack(String time) {
                        if (!TextUtils.isEmpty(time)) {
                            // Picker output uses dashes; it is shown with dots to match the
                            // yyyy.MM form from updateBuyTime and turned back into dashes before
                            // leaving the screen. An empty result keeps the previous text.
                            tvBuyTime.setText(time.replace("-", "."));
                        }
                    }
                });
                break;
        }
    }

    /**
     * 获取套餐包
     *
     * @param mileage
     */
    private void getUpkeepPackage(final String mileage, final String buyTime) {
        // The saved city is the default; a reservation's city wins even when it is empty, in which
        // case the dialog below closes the screen.
        String cityCode = SysConfigSharedPreferences.getCityCode();
        //有预约信息时使用预约中的城市
        if (shopReservationRes != null) {
            cityCode = shopReservationRes.getCityCode();
        }
        if (TextUtils.isEmpty(cityCode)) {
            // Without a city no request is made, and confirming the dialog finishes this activity
            // instead of returning to the form.
            CustomDialog.confirmDialog(this, "您还没有选择城市，请选择城市", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else {
            // The loading dialog is cleared on both the error path and the completion path.
            showLoadingDialog("");
            // The store code falls back to an empty string when no store was passed in.
            addSubscrebe(GHApi.getInstance(this).getUpkeepPackage(currentMyCarType.getModelCode(), cityCode, storeDetail != null ? storeDetail.getStoreCode() : "")
                    .subscribe(new BaseSubscriber<UpkeepPackage>() {
                        @Override
                        protected void onError(ApiException e) {
                            CustomDialog.showHintDialog(FastUpkeepActivity.this, e.getMessage());
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(UpkeepPackage upkeepPackage) {
                            // A package counts as usable only when both the mandatory and the
                            // optional lists are non-empty; any other result, including null,
                            // shows the not-available hint.
                            if (upkeepPackage != null && upkeepPackage.getMandatory() != null && upkeepPackage.getOptional()  != null && upkeepPackage.getMandatory().size() >0 && upkeepPackage.getOptional().size() >0) {
                                MyCarBuyTimeDao myCarBuyTimeDao = new MyCarBuyTimeDao(FastUpkeepActivity.this);
                                // The buy time is saved for this car only after a usable package
                                // arrives, in its dotted form, so updateBuyTime can restore it
                                // next time.
                                myCarBuyTimeDao.saveCarBuyTime(currentMyCarType.getMycarTypeCode(), buyTime);
                                Intent intent = new Intent(FastUpkeepActivity.this, SelectUpkeepActivity.class);
                                intent.putExtra("mileage", mileage);
                                // The next screen receives the month with dashes, so a shown
                                // yyyy.MM value becomes yyyy-MM.
                                intent.putExtra("buyTime", buyTime.replace(".", "-"));
                                intent.putExtra("currentMyCarType", currentMyCarType);
                                intent.putExtra("upkeepPackage", upkeepPackage);
                                if (storeDetail != null) {
                                    intent.putExtra("store", storeDetail);
                                }
                                startActivity(intent);
                            } else {
                                CustomDialog.showHintDialog(FastUpkeepActivity.this, "不存在该车型的服务包");
                            }
                        }
                    }));
        }
    }

    /**
     * Listens for the add-car broadcast and makes the car in its selectCar extra the current one;
     * unlike the popup path, it does not reload the saved buy time.
     */
    class AddMyCarSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.obrerio.hyc.receiver.add_auto_success_action")) {
                currentMyCarType = (UserInfo.MycarType) intent.getSerializableExtra("selectCar");
                updateDisplaySelectCar();
            }
        }
    }

    private AddMyCarSuccessReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is null only if initData never ran, so there is nothing to unregister.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 更新展示选定车型
     */
    private void updateDisplaySelectCar() {
        // Dereferences currentMyCarType, so a car must be set before this is called.
        String mycarTypeLogoImageUrl = currentMyCarType.getMycarTypeLogoImageUrl();
        String mycarTypeName = currentMyCarType.getMycarTypeName();
        // The logo is loaded at 100x100 with a default placeholder, and DiskCacheStrategy.RESULT
        // caches the resized image rather than the original download.
        Glide.with(this)
                .load(mycarTypeLogoImageUrl)
                .override(100, 100)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivMyAuto);
        tvAutoName.setText(mycarTypeName);
    }
}
