/*
 * Drives the quick paint reservation screen on top of ReservationActivity, sharing that class's
 * price, store, payment and points fields. configData seeds the screen from intent extras and sets
 * today as the reservation date. The base class's selection callbacks (store, date, payment,
 * points) save the choice and recompute the price breakdown through updateTotalPrice. reservation
 * checks the form, submits a painting order through GHApi.painReservat, and on success saves the
 * store and opens QuickPainSuccessActivity.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.DeviceUtils;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class QuickPaint2Activity extends ReservationActivity {

    /**
     * Set only in selectStoreSuccess; while empty, date selection shows a hint and reservation is
     * refused.
     */
    String storeCode;
    /**
     * Holds a yyyyMMdd string, today by default from configData and replaced by selectDateSuccess.
     */
    String reservationDate;
    String carType;
    String remark;
    /**
     * Comma-separated package codes; they are sent with '@' separators when querying reservation
     * times, but unchanged to painReservat.
     */
    String packageCodeList;
    String myCarTypeCode;

    @Override
    protected String getTopTitle() {
        return "快速喷漆";
    }

    //选择支付方式成功
    @Override
    protected void selectPaymentSuccess(PayMentList.PaymentModesBean paymentModesBean) {
        updateTotalPrice();
    }

    //选择门店后预约时段返回
    @Override
    protected void selectStoreReserveSuccess(String storeCode) {
        updateTotalPrice();
    }

    @Override
    protected void updatePointsDiscountSuccess(String result) {
        updateTotalPrice();
    }

    /**
     * Computes the payable amount as totalPrice minus the time-slot, points and payment discounts.
     * For example, with totalPrice 500, reservationTimeDiscount "20", pointsDiscount "30" and
     * paymentDiscount "5%", the payment discount is ceil((500-20-30)*0.05) = ceil(22.5) = 23, so
     * discountPrice is 427 and "¥427" is shown. Each discount row is shown only when its value is
     * above zero.
     */
    private void updateTotalPrice() {
        //时段优惠
        discountTimes = Double.parseDouble(reservationTimeDiscount);
        tvPeriodReduce.setText("- ¥" + discountTimes);
        periodReduceView.setVisibility(discountTimes > 0 ? View.VISIBLE : View.GONE);
        //  积分优惠
        discountPoints = Long.parseLong(pointsDiscount);
        //支付方式优惠
        if (paymentDiscount.contains("%")) {//按百分比
            String percentage = paymentDiscount.substring(0, paymentDiscount.indexOf("%"));
            double percent = Double.parseDouble(percentage) / 100;
            discountPayment = Math.ceil((totalPrice - discountTimes - discountPoints) * percent);
        } else {//固定值
            discountPayment = Double.parseDouble(paymentDiscount);
        }
        tvPayWayReduce.setText("- ¥" + discountPayment);
        payWayReduceView.setVisibility(discountPayment > 0 ? View.VISIBLE : View.GONE);
        discountPrice = totalPrice - discountTimes - discountPoints - discountPayment;
        // Only the display is clamped to ¥0; discountPrice itself may stay negative, and
        // reservation checks it later.
        if (discountPrice > 0) {
            tvRelPeice.setText("¥" + Math.round(discountPrice));
        } else {
            tvRelPeice.setText("¥0");
        }
        // 可得积分
        if (storeAmount > 0) {
            // The cast truncates before multiplying: discountPrice 427, storeAmount 100 and
            // storePoints 5 give (long)4.27 = 4, then 4*5 = 20 points.
            getPoints = (long) (discountPrice / storeAmount) * storePoints;
            tvGetPoints.setText("+ " + getPoints);
            // Earned points are shown only when positive and when no payment is chosen yet or the
            // chosen payment type is ONLINE.
            getPointsView.setVisibility(getPoints > 0 && (currentPayment == null || TextUtils.equals(currentPayment.getPaymentType(), "ONLINE")) ? View.VISIBLE : View.GONE);
        } else {
            getPointsView.setVisibility(View.GONE);
        }
        if (pointsUseConfig != null) {
            // Increasing points use needs enough user points for one step and a payable amount not
            // below the configured amount; reducing needs points and a count above zero.
            if (userPoints > 0 && userPoints >= pointsUseConfig.getPoints() && !(discountPrice < pointsUseConfig.getAmount())) {
                ivIncrease.setEnabled(true);
            } else {
                ivIncrease.setEnabled(false);
            }
            if (userPoints > 0 && count > 0) {
                ivReduce.setEnabled(true);
            } else {
                ivReduce.setEnabled(false);
            }
        }
    }

    @Override
    protected String getProductList() {
        return null;
    }

    //选择了门店成功
    @Override
    protected void selectStoreSuccess(String storeCode) {
        this.storeCode = storeCode;
        getDefaultServiceadvisor(storeCode);
        getStoreReservetime(storeCode, packageCodeList.replaceAll(",", "@"));
        // The store's painting amount and points feed the earned-points calculation in
        // updateTotalPrice.
        storeAmount = currentStore.getPaintingAmount();
        storePoints = currentStore.getPaintingPoints();
        updateTotalPrice();
    }

    //选择日期
    @Override
    protected void selectDateSuccess(String weekDate, String dateStr) {
        // The date is kept even without a store, so times can be fetched for it once a store is
        // chosen.
        reservationDate = dateStr;
        if (TextUtils.isEmpty(storeCode)) {
            CustomDialog.showHintDialog(QuickPaint2Activity.this, "请先选择门店");
        } else {
            getStoreReservetime(storeCode, packageCodeList.replaceAll(",", "@"));
        }
    }

    @Override
    protected void configData() {
        tvPriceDes.setText("(含工时费)");
        llTechnician.setVisibility(View.GONE);
        Intent intent = getIntent();
        // Requires the launching intent to carry extras; every value below is read from them.
        String carImageUrl = intent.getExtras().getString("carImageUrl");
        Glide.with(this).load(carImageUrl)
                .override(100, 100)
                .placeholder(R.drawable.default_auto_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivAutoLogo);
        String carName = intent.getExtras().getString("carName");
        setBrandName(carName);
        tvAutoName.setText(carName);
        etCarNumber.setText(intent.getExtras().getString("carNo"));
        carType = intent.getExtras().getString("carType");
        // Read as an int, so the starting total is a whole amount, and the payable amount starts
        // equal to it.
        totalPrice = intent.getExtras().getInt("totalPrice");
        orderType = "PAINTING";
        discountPrice = totalPrice;
        tvTotalPrices.setText("¥" + Math.round(totalPrice));
        if (discountPrice > 0) {
            tvRelPeice.setText("¥" + Math.round(discountPrice));
        } else {
            tvRelPeice.setText("¥0");
        }
        remark = intent.getExtras().getString("remark");
        myCarTypeCode = intent.getExtras().getString("myCarTypeCode");
        packageCodeList = intent.getExtras().getString("packageCodeList");
        Date date = new Date();
        // Defaults the reservation date to today in yyyyMMdd form until the user picks another
        // date.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        reservationDate = format.format(date);
    }

    //提交预约订单
    @Override
    protected void reservation() {
        // Checks run in order; the first one that fails shows its hint and stops the submission.
        if (TextUtils.isEmpty(UserInfoSharedPreferences.getAccessToken())) {
            CustomDialog.showHintDialog(this, "请登录");
            return;
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            CustomDialog.showHintDialog(this, "请填写联系人");
            return;
        } else if (TextUtils.isEmpty(etContact.getText().toString())) {
            CustomDialog.showHintDialog(this, "请填写联系电话");
            return;
        } else if (TextUtils.isEmpty(etCarNumber.getText().toString())) {
            CustomDialog.showHintDialog(this, "请填写车牌号");
            return;
        } else if (!RegularUtils.isCarnumber(etCarNumber.getText().toString())) {
            CustomDialog.showHintDialog(this, "请输入正确的车牌号");
            return;
        } else if (TextUtils.isEmpty(storeCode)) {
            CustomDialog.showHintDialog(this, "请选择门店");
            return;
        } else if (reservationTimeAdapter.getCurrentSelectTime() == null) {
            CustomDialog.showHintDialog(this, "请选择预约时段");
            return;
        } else if (TextUtils.isEmpty(reservationDate)) {
            CustomDialog.showHintDialog(this, "请选择预约时间");
            return;
        } else if (currentServiceadvisor == null) {
            CustomDialog.showHintDialog(this, "门店没有服务顾问");
            return;
        } else if (currentPayment == null) {
            CustomDialog.showHintDialog(this, "请选择支付方式");
            return;
        } else if (reservationTimeAdapter.getCurrentSelectTime() == null) {
            CustomDialog.showHintDialog(this, "请选择预约时间段");
            return;
        }
        // When points are used, a payable amount of exactly zero is accepted but a negative one is
        // refused; without points, zero or less is refused.
        if ((discountPoints > 0 && discountPrice < 0) || (discountPoints <= 0 && discountPrice <= 0)) {
            CustomDialog.showHintDialog(this, "账单金额有误");
            return;
        }
        // The loading dialog is closed in onError or onCompleted.
        showLoadingDialog("");
        MobclickAgent.onEvent(QuickPaint2Activity.this, "paintingAppointmentConfirm");
        String reservationTime = reservationTimeAdapter.getCurrentSelectTime().getCode();
        String androidSystem = DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel();
        // The plate number is sent upper-cased, and usePoints as a string, along with the device
        // description and UUID.
        addSubscrebe(GHApi.getInstance(this)
                .painReservat(packageCodeList, storeCode, reservationTime, reservationDate
                        , payment, etName.getText().toString(), etCarNumber.getText().toString().toUpperCase(), carType
                        , myCarTypeCode, currentServiceadvisor.getCode(), etContact.getText().toString(),
                        remark, ckServer.isChecked(), androidSystem, DeviceUtils.getDeviceUUID(this), String
                        .valueOf(usePoints))
                .subscribe(new BaseSubscriber<HashMap>() {
                    @Override
                    protected void onError(ApiException ex) {
                        dismissLoadingDialog();
                        CustomDialog.showHintDialog(QuickPaint2Activity.this, ex.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(HashMap hashMap) {
                        // Saves the chosen store for this user, brand and city before moving on.
                        storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(), brandCode, SysConfigSharedPreferences.getCityCode(), currentStore.getStoreName(), currentStore.getStoreCode());
                        Intent intent = new Intent();
                        intent.putExtra("contact", etContact.getText().toString());
                        intent.putExtra("name", etName.getText().toString());
                        intent.putExtra("carNumber", etCarNumber.getText().toString());
                        intent.putExtra("orderId", hashMap.get("orderId").toString());
                        intent.putExtra("payment", payment);
                        intent.putExtra("successcontent", (String) hashMap.get("successContent"));
                        // usePoints is parsed through BigDecimal so a value such as "30.0" becomes
                        // 30.
                        intent.putExtra("usePoints", new BigDecimal(hashMap.get("usePoints").toString()).longValue());
                        intent.setClass(QuickPaint2Activity.this, QuickPainSuccessActivity.class);
                        startActivity(intent);
                    }
                }));
    }
}
