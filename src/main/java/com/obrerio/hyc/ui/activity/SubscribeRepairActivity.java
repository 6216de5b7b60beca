/*
 * Runs the repair-booking screen. It reads the price, product codes and car from the launching
 * Intent, then recomputes the payable amount each time the parent ReservationActivity reports a
 * store, time slot, payment mode or points change. The total is reduced by the reservation-time
 * discount, then points, then the payment discount, which in percent form applies only to what
 * remains after the first two. Submission validates the form and builds a SubscribeRequest. It
 * sends the stored bearer token if it has not expired, otherwise refreshes the token and chains
 * the order call; on success it saves the store and opens the success screen.
 */
package com.obrerio.hyc.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.bean.TokenInfo;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.repair.OrderResult;
import com.obrerio.hyc.bean.repair.SubscribeRequest;
import com.obrerio.hyc.common.SysConfigSharedPreferences;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.CommonUtil;
import com.obrerio.hyc.utils.DeviceUtils;
import com.obrerio.hyc.utils.RegularUtils;
import com.obrerio.hyc.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Fills the parent's abstract hooks with repair-specific behaviour, reusing the parent's shared
 * price, points and view fields.
 */
public class SubscribeRepairActivity extends ReservationActivity {
    private String productCode;
    /**
     * Produced by splitting productCode on "@"; each element becomes one order entry.
     */
    private String[] prudutscodes;
    /**
     * Set by selectStoreSuccess; selectDateSuccess refuses to reload time slots while it is empty.
     */
    private String storeId;
    private UserInfo.MycarType mycarType;
    private String reservationCode;
    /**
     * Date from the date picker; when non-empty it replaces currentDate in the submitted request.
     */
    private String checkTime;

    /**
     * Payment, time slot and points callbacks all just rerun the price calculation, so the
     * displayed totals always reflect the latest selection.
     */
    @Override
    protected void selectPaymentSuccess(PayMentList.PaymentModesBean payment) {
        updateTotalPrice();
    }

    @Override
    protected void selectStoreReserveSuccess(String reservation) {
        updateTotalPrice();
    }

    @Override
    protected void updatePointsDiscountSuccess(String points) {
        updateTotalPrice();
    }

    /**
     * Example: totalPrice 300, reservationTimeDiscount "20", pointsDiscount "10", paymentDiscount
     * "5%" gives 300 - 20 - 10 = 270, then ceil(270 * 0.05) = 14, so discountPrice = 256.
     */
    private void updateTotalPrice() {
        // Parses the parent's string fields on every call, so each must hold a numeric string or
        // parsing throws.
        discountTimes = Double.parseDouble(reservationTimeDiscount);
        tvPeriodReduce.setText(new StringBuilder().append("- ¥").append(discountTimes).toString());
        periodReduceView.setVisibility(discountTimes > 0 ? View.VISIBLE : View.GONE);
        // Long.parseLong requires an integer string here; a value such as "10.5" throws.
        discountPoints = Long.parseLong(pointsDiscount);
        //判断付款方式优惠
        if (paymentDiscount.contains("%")) {//打折
            // Only the number before the first "%" is used, so "5%" means 5 percent off.
            double subsciptDiscount = Double.parseDouble(paymentDiscount.substring(0, paymentDiscount.indexOf("%")));
            double persent = subsciptDiscount / (double) 100;
            // Rounds the percentage discount up to a whole yuan.
            discountPayment = Math.ceil((totalPrice - discountTimes - discountPoints) * persent);
        } else {
            // Without "%", the payment discount is a fixed amount.
            discountPayment = Double.parseDouble(paymentDiscount);
        }
        tvPayWayReduce.setText("- ¥" + discountPayment);
        payWayReduceView.setVisibility(discountPayment > 0 ? View.VISIBLE : View.GONE);
        // Can go negative when discounts exceed the total; forMartData rejects that case at submit
        // time.
        discountPrice = totalPrice - discountTimes - discountPoints - discountPayment;
        // Only the label is clamped to zero; discountPrice itself keeps its negative value.
        if (discountPrice > 0) {
            tvRelPeice.setText("¥" + Math.round(discountPrice));
        } else {
            tvRelPeice.setText("¥" + 0);
        }
        if (storeAmount > 0) {
            // The cast truncates the quotient before multiplying, so points are earned per full
            // storeAmount block: 256 / 100 truncates to 2, and 2 * storePoints 5 = 10.
            getPoints = (long) (discountPrice / (double) storeAmount) * storePoints;
            tvGetPoints.setText("+ " + getPoints);
            // Earned points are shown only for online payment or before a payment mode is chosen.
            getPointsView.setVisibility(getPoints > 0 && (currentPayment == null || TextUtils.equals(currentPayment.getPaymentType(), "ONLINE")) ? View.VISIBLE : View.GONE);
        } else {
            getPointsView.setVisibility(View.GONE);
        }
        if (pointsUseConfig != null) {
            // Increase is allowed when the user holds at least one step's points and the remaining
            // price is not below that step's amount.
            if (userPoints > 0 && userPoints >= pointsUseConfig.getPoints() && !(discountPrice < (double) pointsUseConfig.getAmount())) {
                ivIncrease.setEnabled(true);
            } else {
                ivIncrease.setEnabled(false);
            }
            // Reduce is allowed only while the parent's count is above zero, that is, after points
            // have been applied.
            if (userPoints > 0 && count > 0) {
                ivReduce.setEnabled(true);
            } else {
                ivReduce.setEnabled(false);
            }
        }
    }

    @Override
    protected String getProductList() {
        return productCode;
    }

    @Override
    protected String getTopTitle() {
        return getString(R.string.activity_main_subscriberepair);
    }

    @Override
    protected void reservation() {
        forMartData();
    }

    @Override
    protected void configData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "price" extra must be a numeric string; "productcode" holds codes joined by "@".
            totalPrice = Double.parseDouble(bundle.getString("price"));
            productCode = bundle.getString("productcode");
            mycarType = (UserInfo.MycarType) bundle.getSerializable("carinfo");
            updataCheckCarInfo(mycarType);
            orderType = "REPAIR";
            // Before any discount is chosen, the payable amount equals the full total.
            discountPrice = totalPrice;
            tvTotalPrices.setText("¥" + Math.round(totalPrice));
            if (discountPrice > 0) {
                tvRelPeice.setText("¥" + Math.round(discountPrice));
            } else {
                tvRelPeice.setText("¥" + 0);
            }
            prudutscodes = productCode.split("@");
        }
        tvUserName.setText(UserInfoSharedPreferences.getUserInfo().getFirstname());

    }

    private void updataCheckCarInfo(UserInfo.MycarType type) {
        // Loads the car logo at 100x100 with a placeholder and caches the resized result on disk.
        Glide.with(this).load(type.getMycarTypeLogoImageUrl()).override(100, 100).placeholder(R.drawable.default_auto_logo).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivAutoLogo);
        setBrandName(type.getMycarTypeName());
        tvAutoName.setText(type.getMycarTypeName());
        etCarNumber.setText(type.getPlateNumber());
        // Puts the cursor after the prefilled plate number.
        etCarNumber.setSelection(etCarNumber.length());
    }

    /**
     * Loads the store's default advisor and technician and its time slots for the product codes.
     * The store's amount and points rate are stored before recalculating, so earned points use the
     * new store.
     */
    @Override
    protected void selectStoreSuccess(String id) {
        storeId = id;
        getDefaultChnicianAndAdvisor(storeId);
        getStoreReservetime(storeId, productCode);
        storeAmount = currentStore.getRepairAmount();
        storePoints = currentStore.getRepairPoints();
        updateTotalPrice();

    }


    /**
     * A date change reloads time slots only when a store is known; checkTime is saved either way.
     */
    @Override
    protected void selectDateSuccess(String date, String checkTime) {
        if (!TextUtils.isEmpty(storeId)) {
            getStoreReservetime(storeId, productCode);
        } else {
            CustomDialog.showHintDialog(this, "请先选择门店");
        }
        this.checkTime = checkTime;
    }

    /**
     * Percent case: subtracts reservationTimeDiscount first, then applies the percentage, e.g.
     * "300", "10%" with discount "20" gives 280 * 0.9 = 252. Otherwise it returns the BigDecimal
     * difference, e.g. "300", "20" gives 280.0.
     */
    public double subtract(String price, String discount) {

        Double amount = Double.parseDouble(price);
        if (discount.contains("%")) {
            Double disCountAmount = Double.parseDouble(discount.substring(0, discount.indexOf("%")));
            Double result = amount - Double.parseDouble(reservationTimeDiscount);
            return result * (1 - disCountAmount / 100);
        }
        return
                new BigDecimal(Double.valueOf(price)).subtract(new BigDecimal(Double.valueOf(discount))).doubleValue();
    }

    /**
     * Validates the form, builds the order request and hands it to submitOrder.
     */
    private void forMartData() {
        //验证账单金额即账单金额 与积分金额差额
        if ((discountPoints > 0 && discountPrice < 0) || discountPoints <= 0 && discountPrice <= 0) {
            CustomDialog.showHintDialog(this, "账单金额有误");
            return;
        }
        // Checks run in order: name, mobile, plate, store, time slot; the first one that fails
        // shows its hint and stops.
        if (!TextUtils.isEmpty(CommonUtil.getEditStr(etName))) {
            if (RegularUtils.isMobile(CommonUtil.getEditStr(etContact))) {
                if (RegularUtils.isCarnumber(CommonUtil.getEditStr(etCarNumber))) {
                    if (currentStore != null) {
                        if (reservationTimeAdapter.getCurrentSelectTime() != null) {
                            SubscribeRequest request = new SubscribeRequest();
                            List<SubscribeRequest.OrderEntriesBean> maintainProducts = new ArrayList();
                            SubscribeRequest.OrderEntriesBean entriesBean;
                            // Each product code is ordered with quantity 1.
                            for (int i = 0; i < prudutscodes.length; ++i) {
                                entriesBean = new SubscribeRequest.OrderEntriesBean();
                                entriesBean.setCode(prudutscodes[i]);
                                entriesBean.setQty(1);
                                maintainProducts.add(entriesBean);
                            }
                            request.setMobileUniqueCode(DeviceUtils.getDeviceUUID(this));
                            request.setPhoneModel(DeviceUtils.getManufacturer() + "-" + DeviceUtils.getModel());
                            request.setOrderEntries(maintainProducts);
                            request.setStoreCode(currentStore.getStoreCode());
                            request.setReservationCode(reservationTimeAdapter.getCurrentSelectTime().getCode());
                            request.setPaytype(payment);
                            // The plate is uppercased so lowercase input matches the stored form.
                            request.setPlateNumber(CommonUtil.getEditStr(etCarNumber).toUpperCase());
                            request.setReserverName(CommonUtil.getEditStr(etName));
                            if (!TextUtils.isEmpty(checkTime)) {
                                request.setReservationDate(checkTime);
                            } else {
                                // Falls back to the parent's currentDate with its dashes removed.
                                request.setReservationDate(currentDate.replace("-", ""));
                            }
                            request.setCarTypeCode(mycarType.getModelCode());
                            request.setMyCarTypeCode(mycarType.getMycarTypeCode());
                            request.setContactTel(CommonUtil.getEditStr(etContact));
                            request.setC2takecar(ckServer.isChecked());

                            // Advisor and technician are checked only after the request is built;
                            // a missing one stops submission with a hint.
                            if (currentServiceadvisor == null) {
                                CustomDialog.showHintDialog(this, "无服务顾问");
                                return;
                            }
                            request.setAdvisorCode(currentServiceadvisor.getCode());
                            if (currentCgatechnician == null) {
                                CustomDialog.showHintDialog(this, "无服务技师");
                                return;
                            }
                            request.setTechnicianCode(currentCgatechnician.getCode());
                            request.setUsePoints(String.valueOf(usePoints));
                            submitOrder(request);
                        } else {
                            CustomDialog.showHintDialog(this, "请选择预约时间");
                        }
                    } else {
                        CustomDialog.showHintDialog(this, "请选择门店");
                    }
                } else {
                    CustomDialog.showHintDialog(this, "请输入正确的车牌号");
                }
            } else {
                CustomDialog.showHintDialog(this, "请输入正确的电话");
            }
        } else {
            CustomDialog.showHintDialog(this, "请输入联系人姓名");
        }
    }


    /**
     * Logs an analytics event, then picks the direct or refresh-first path by token expiry.
     */
    private void submitOrder(final SubscribeRequest request) {
        MobclickAgent.onEvent(this, "repairAppointmentConfirm");
        TokenInfo authInfo = UserInfoSharedPreferences.getTokenInfo();
        // Compared with currentTimeMillis, so expires_in is treated as an absolute
        // epoch-millisecond time.
        if ((authInfo.getExpires_in() > System.currentTimeMillis())) {
            showLoadingDialog("");
            addSubscrebe(GHApi.getInstance(this).getRepairOrderResult(
                    "Bearer " + authInfo.getAccess_token(), request).subscribe(new BaseSubscriber<OrderResult>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    // Only this exact message text leads to the login prompt; any other error is
                    // shown as a plain hint.
                    if (e.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(SubscribeRepairActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SubscribeRepairActivity.this, LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(SubscribeRepairActivity.this, e.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(OrderResult result) {
                    // Remembers the booked store under the user's phone, brand and city before
                    // leaving.
                    storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(), brandCode, SysConfigSharedPreferences.getCityCode(), currentStore.getStoreName(), currentStore.getStoreCode());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requestifo", request);
                    bundle.putSerializable("orderinfo", result);
                    // The success screen receives the request and the result under the keys
                    // "requestifo" and "orderinfo".
                    startActivity(ReservationRepairSuccessActivity.class, bundle);
                }
            }));

        } else {
            showLoadingDialog("");
            // The refreshed token is saved inside flatMap before the order call, so this call and
            // later ones use the new access token.
            addSubscrebe(GHApi.getInstance(SubscribeRepairActivity.this).refershToken(authInfo.getRefresh_token()).flatMap(new Func1<TokenInfo, Observable<OrderResult>>() {
                @Override
                public Observable<OrderResult> call(TokenInfo tokenInfo) {
                    UserInfoSharedPreferences.setTokenInfo(tokenInfo);
                    return GHApi.getInstance(SubscribeRepairActivity.this).getRepairOrderResult(
                            "Bearer " + tokenInfo.getAccess_token(), request);
                }
            }).subscribe(new BaseSubscriber<OrderResult>() {
                @Override
                protected void onError(ApiException e) {
                    dismissLoadingDialog();
                    // Handles errors from either the refresh or the order call the same way as the
                    // direct path.
                    if (e.getMessage().equals("登录失效，请重新登录")) {
                        CustomDialog.confirmDialog(SubscribeRepairActivity.this, e.getMessage(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(SubscribeRepairActivity.this, LoginActivity.class);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    } else {
                        CustomDialog.showHintDialog(SubscribeRepairActivity.this, e.getMessage());
                    }
                }

                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(OrderResult result) {
                    storeDao.saveStore(UserInfoSharedPreferences.getUserPhone(), brandCode, SysConfigSharedPreferences.getCityCode(), currentStore.getStoreName(), currentStore.getStoreCode());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("requestifo", request);
                    bundle.putSerializable("orderinfo", result);
                    startActivity(ReservationRepairSuccessActivity.class, bundle);
                }
            }));

        }

    }
}
