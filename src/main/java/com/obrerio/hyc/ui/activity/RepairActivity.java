/*
 * Lets the user pick one of their saved cars and loads the repair packages offered for that car's
 * model and city. It adds up the prices of the ticked packages and passes the choice to
 * SubscribeRepairActivity. configViewss picks the starting car and calls updataCheckCarInfo, which
 * shows the car and calls getRepairList; a successful load replaces productsList and builds a new
 * RepairListAdapter that gets this activity as its DataChangeListenter. The booking button reads
 * the same productsList through rexCheckProducet and getProductCode. A receiver registered in
 * initData and unregistered in onDestroy reloads the list for a newly added car, and onResume then
 * shows that car in the header.
 */
package com.obrerio.hyc.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.repair.RepairProducts;
import com.obrerio.hyc.bean.shop.ShopReservationRes;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.ui.adapter.RepairListAdapter;
import com.obrerio.hyc.ui.popupwindow.MyAutoPopupWindow;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TextViewDel;
import com.obrerio.hyc.view.TopBarTitle;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements DataChangeListenter so the list adapter can ask for the totals to be recomputed.
 */
public class RepairActivity extends BaseActivity implements RepairListAdapter.DataChangeListenter {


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
    @BindView(R.id.elv_repair)
    MyExpandableListView elvRepair;
    @BindView(R.id.tv_total_prices)
    TextViewDel tvTotalPrices;
    @BindView(R.id.tv_rel_peice)
    TextView tvRelPeice;
    @BindView(R.id.btn_repair)
    Button btnRepair;
    @BindView(R.id.tv_price_des)
    TextView tvPriceDes;
    @BindView(R.id.tv_prices)
    TextView tvPrices;

    /**
     * Sum of the ticked package prices; dataChange rebuilds it from scratch, and it is reset to 0
     * whenever a new list arrives.
     */
    private double totalPrice;

    private String currentCarTypeCode;

    /**
     * Latest product list from getRepairList and null until the first successful load;
     * rexCheckProducet checks for null, while dataChange and getProductCode expect a loaded list.
     */
    private RepairProducts productsList;

    RepairListAdapter repairListAdapter;

    private ShopReservationRes shopReservationRes;

    /**
     * Car currently shown in the header and sent to the booking screen.
     */
    private UserInfo.MycarType mycarType;

    /**
     * Car waiting to be shown in the header; the broadcast receiver or the booking button sets it,
     * and onResume applies it and clears it.
     */
    private UserInfo.MycarType currentmycarType;

    /**
     * Optional store from the caller; its code narrows the product query, and the store is
     * forwarded to the booking screen when present.
     */
    private StoreDetail storeDetail;

    private AddMyCarSuccessReceiver receiver;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initData() {
        // Either extra may be absent; later code checks each for null.
        storeDetail = (StoreDetail) getIntent().getSerializableExtra("store");
        shopReservationRes = (ShopReservationRes) getIntent().getSerializableExtra("ShopReservationRes");
        receiver = new AddMyCarSuccessReceiver();
        // This action must match the one checked in AddMyCarSuccessReceiver.onReceive.
        IntentFilter intentFilter = new IntentFilter("com.obrerio.hyc.receiver.add_auto_success_action");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("小机修");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {
                MobclickAgent.onEvent(RepairActivity.this, "repairItemsDescription");
                startActivity(new Intent(RepairActivity.this, RepairInstructionActivity.class));
            }
        });
        // If a reservation with a car type name was passed in, the saved car whose model code
        // equals the reservation's car type code, ignoring case, is chosen; otherwise the first
        // saved car is used. If nothing is chosen, mycarType stays null, only a hint dialog is
        // shown and no product list is loaded.
        List<UserInfo.MycarType> myCarList = UserInfoSharedPreferences.getMyCarList();
        if (shopReservationRes != null && !TextUtils.isEmpty(shopReservationRes.getCarTypeName())) {
            for (UserInfo.MycarType mycarType : myCarList) {
                if (mycarType.getModelCode().equalsIgnoreCase(shopReservationRes.getCarTypeCode())) {
                    this.mycarType = mycarType;
                    break;
                }
            }
        } else {
            if (myCarList != null && myCarList.size() > 0) {
                mycarType = myCarList.get(0);
            }
        }
        if (mycarType != null) {
            currentCarTypeCode = mycarType.getMycarTypeCode();
            updataCheckCarInfo(mycarType);
        } else {
            CustomDialog.showHintDialog(this, "请先添加车型");
        }
    }


    /**
     * 更新选中的车型相关信息
     */
    private void updataCheckCarInfo(UserInfo.MycarType mycarType) {
        // Recording the car here keeps mycarType in step with the popup's choice, so the booking
        // button sends the same car whose products are listed.
        this.mycarType = mycarType;
        // The logo is requested at 100 by 100 pixels, and the default logo shows until it arrives.
        Glide.with(this).load(mycarType.getMycarTypeLogoImageUrl()).override(100, 100)
                .placeholder(R.drawable.default_auto_logo).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivMyAuto);
        tvAutoName.setText(mycarType.getMycarTypeName());
        // Products are looked up by model code, not by the saved car's own code.
        getRepairList(mycarType.getModelCode());
    }


    @OnClick({R.id.ll_my_auto, R.id.ll_add_auto, R.id.btn_repair})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_auto://选择我的车型
                MyAutoPopupWindow myAutoPopupWindow = new MyAutoPopupWindow(RepairActivity.this);
                myAutoPopupWindow.Show();
                // The window is dimmed to half opacity while the popup is open, and the dismiss
                // listener restores full opacity.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                myAutoPopupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                myAutoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 1f;
                        getWindow().setAttributes(params);
                    }

                });
                // Confirming a car in the popup refreshes the header and reloads the products for
                // that car.
                myAutoPopupWindow.setMyAutoInterFace(new MyAutoPopupWindow.MyAutoInterFace() {
                    @Override
                    public void sureCallBack(UserInfo.MycarType mycarType) {
                        updataCheckCarInfo(mycarType);
                    }
                });
                break;
            case R.id.ll_add_auto:
                // The car is added on another screen, and the result comes back through
                // AddMyCarSuccessReceiver.
                startActivity(new Intent(this, SelectAutoBrandActivity.class));
                break;
            case R.id.btn_repair:
                // The booking screen receives the car, the total rounded to a whole number (75.7
                // becomes "76"), the ticked product codes joined by @, the optional store and the
                // car's brand code. getProductCode runs only after rexCheckProducet has found at
                // least one ticked package.
                if (rexCheckProducet()) {
                    MobclickAgent.onEvent(RepairActivity.this, "goToMakeAppointmentFromRepair");
                    // Copying the car into currentmycarType makes onResume redraw the header with
                    // it when the user comes back.
                    currentmycarType = mycarType;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("carinfo", mycarType);
                    bundle.putString("price", String.valueOf(Math.round(totalPrice)));
                    bundle.putString("productcode", getProductCode());
                    if (storeDetail != null) {
                        bundle.putSerializable("store", storeDetail);
                    }
                    Intent intent = new Intent(this, SubscribeRepairActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("brandCode", mycarType.getBrandCode());
                    startActivity(intent);
                } else {
                    CustomDialog.showHintDialog(this, "请选择维修项目");
                }
                break;
        }
    }

    @Override
    public void dataChange() {
        // Totals are rebuilt from every ticked package in every group rather than adjusted by the
        // last change, so the click order does not matter. Example: ticked prices 45.5 and 30.2
        // give 75.7, and all three price views show "¥76".
        totalPrice = 0;
        for (int i = 0; i < productsList.getProducts().size(); i++) {
            for (RepairProducts.ProductsBean.PackageListBean packageListBean : productsList.getProducts().get(i).getPackageList()) {
                if (packageListBean.isOnClick()) {
                    totalPrice = add(totalPrice, Double.valueOf(packageListBean.getProductPrice()));
                }
            }
        }
        tvPrices.setText("¥" + String.valueOf(Math.round(totalPrice)));
        tvTotalPrices.setText("¥" + String.valueOf(Math.round(totalPrice)));
        tvRelPeice.setText("¥" + String.valueOf(Math.round(totalPrice)));
    }


    /**
     * Turns both values into BigDecimals built from their exact binary values, adds them, and
     * converts the sum back to a double once.
     */
    public double add(double num1, double num2) {
        BigDecimal b1 = new BigDecimal(Double.valueOf(num1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(num2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 获取维修项目的productCode
     */
    private String getProductCode() {
        // Each ticked code is followed by @ and the last @ is cut off, so codes A1 and B2 give
        // "A1@B2". With nothing ticked the buffer is empty and substring(0, -1) throws, so callers
        // must check rexCheckProducet first.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < productsList.getProducts().size(); i++) {
            for (RepairProducts.ProductsBean.PackageListBean packageListBean : productsList.getProducts().get(i).getPackageList()) {
                if (packageListBean.isOnClick()) {
                    sb.append(packageListBean.getProductCode() + "@");
                }
            }
        }
        return sb.substring(0, sb.length() - 1).toString();
    }

    /**
     * 检查是否选中项目
     */
    private boolean rexCheckProducet() {
        // Returns true at the first ticked package in any group; a null list, or one with nothing
        // ticked, gives false.
        if (productsList != null) {
            for (int i = 0; i < productsList.getProducts().size(); i++) {
                for (RepairProducts.ProductsBean.PackageListBean packageListBean : productsList.getProducts().get(i).getPackageList()) {
                    if (packageListBean.isOnClick()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取报修项目
     */
    private void getRepairList(String modelCode) {
        // A reservation's city code overrides the saved one. If the result is empty, no request is
        // made: the user is asked to pick a city, and the screen closes once the dialog is
        // confirmed.
        String cityCode = SysConfigSharedPreferences.getCityCode();
        if (shopReservationRes != null) {
            cityCode = shopReservationRes.getCityCode();
        }
        if (TextUtils.isEmpty(cityCode)) {
            CustomDialog.confirmDialog(this, "您还没有选择城市，请选择城市", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            return;
        }
        showLoadingDialog("");
        // The store code is sent when a store was passed in, otherwise an empty string, and the
        // subscription is handed to addSubscrebe.
        addSubscrebe(GHApi.getInstance(RepairActivity.this).getRepairducts(modelCode, cityCode, storeDetail != null ? storeDetail.getStoreCode() : "").subscribe(new BaseSubscriber<RepairProducts>() {
            @Override
            protected void onError(ApiException ex) {
                dismissLoadingDialog();
                // On failure an existing list is emptied so the previous car's products do not
                // stay on screen; the adapter and productsList are always set together in onNext.
                if (repairListAdapter != null) {
                    productsList.getProducts().clear();
                    repairListAdapter.notifyDataSetChanged();
                }
                CustomDialog.showHintDialog(RepairActivity.this, ex.getMessage());
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onNext(RepairProducts repairProducts) {
                // A new list starts with nothing ticked, so the totals go back to zero; these
                // lines write the unrounded text "¥0.0", not the rounded form that dataChange
                // writes.
                totalPrice = 0;
                tvPrices.setText("¥" + String.valueOf(totalPrice));
                tvTotalPrices.setText("¥" + String.valueOf(totalPrice));
                tvRelPeice.setText("¥" + String.valueOf(totalPrice));
                productsList = null;
                productsList = repairProducts;
                // A fresh adapter is built for each list, with this activity as its
                // DataChangeListenter.
                repairListAdapter = new RepairListAdapter(RepairActivity.this, productsList, RepairActivity.this);
                elvRepair.setAdapter(repairListAdapter);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData so it does not outlive the activity.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Handles the add-car broadcast: it takes the car from the selectCar extra and reloads
     * products for that car's model at once, and it leaves the header update to onResume through
     * currentmycarType.
     */
    class AddMyCarSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.obrerio.hyc.receiver.add_auto_success_action")) {
                currentmycarType = (UserInfo.MycarType) intent.getSerializableExtra("selectCar");
                getRepairList(currentmycarType.getModelCode());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows a car chosen while this screen was in the background, then clears it so later
        // resumes skip the redraw; the product list is not reloaded here.
        if (currentmycarType != null) {
            mycarType = currentmycarType;
            currentmycarType = null;
            Glide.with(this).load(mycarType.getMycarTypeLogoImageUrl()).override(100, 100)
                    .placeholder(R.drawable.default_auto_logo).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivMyAuto);
            tvAutoName.setText(mycarType.getMycarTypeName());
        }
    }
}
