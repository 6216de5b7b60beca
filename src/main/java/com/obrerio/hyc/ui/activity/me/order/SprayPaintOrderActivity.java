/*
 * Shows the details of one appointment order, looked up by the order code passed in the launching
 * intent, and lets the user pay, cancel, evaluate or change the payment method. Loading starts one
 * second after initData, when the pull-to-refresh view is set refreshing; its listener calls
 * getOrderDetails, whose result goes to UpdateViewData. UpdateViewData stores the order in
 * orderConmentDetails and fills every view, then works out which buttons to show from the order
 * status, payment type, payment status and the paymentChanged flag. For unpaid orders, a handler
 * message repeats once a second to count down a 30-minute online payment window. A payment result
 * message with PAID, or a change of payment method returned from PaymentActivity, triggers a
 * reload or a redraw.
 */
package com.obrerio.hyc.ui.activity.me.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrerio.hyc.R;
import com.obrerio.hyc.api.GHApi;
import com.obrerio.hyc.api.exception.ApiException;
import com.obrerio.hyc.api.subscriber.BaseSubscriber;
import com.obrerio.hyc.base.BasePayActivity;
import com.obrerio.hyc.bean.AlipayResult;
import com.obrerio.hyc.bean.OrderDetails;
import com.obrerio.hyc.bean.PayMentList;
import com.obrerio.hyc.bean.repair.OrderResult;
import com.obrerio.hyc.common.OrderStatus;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.ChangePayWayEvent;
import com.obrerio.hyc.ui.activity.PaymentActivity;
import com.obrerio.hyc.ui.activity.RefundCauseActivity;
import com.obrerio.hyc.ui.activity.me.EvaluateActivity;
import com.obrerio.hyc.ui.adapter.evaluate.AdavanceOrderDataAdapter;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.ZXingEncoder;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容维修保养预约订单详情
 */
public class SprayPaintOrderActivity extends BasePayActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    private AdavanceOrderDataAdapter adapter;
    @BindView(R.id.tv_miantain_price)
    TextView tvMiantainPrice;
    @BindView(R.id.tv_favorable)
    TextView tvFavorable;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_store_img)
    ImageView ivStoreImg;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_take_car)
    ImageView ivTakeCar;
    @BindView(R.id.list_item)
    MyListView listItem;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.sv_spraypaint)
    PullToRefreshScrollView svSprayPaint;
    @BindView(R.id.flag_state)
    TextView flagState;
    @BindView(R.id.flag_total_price)
    TextView flagTotalPrice;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_change_payway_order)
    Button changePayWayBtn;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btmView)
    View btmView;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_number_flag)
    TextView tvNumberFlag;
    @BindView(R.id.tv_createtime_flag)
    TextView tvCreatetimeFlag;
    @BindView(R.id.tv_complete_flag)
    TextView tvCompleteFlag;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.tv_points_reduce)
    TextView tvPointsReduce;
    @BindView(R.id.usePointsView)
    View usePointsView;
    @BindView(R.id.tv_get_points)
    TextView tvGetPoints;
    @BindView(R.id.getPointsView)
    View getPointsView;
    @BindView(R.id.countDownView)
    View countDownView;
    @BindView(R.id.tv_count_downTime)
    TextView countDownTextView;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_take_car)
    LinearLayout llTakeCar;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;
    @BindView(R.id.ll_verfication_code)
    LinearLayout llVerificationCode;

    private String PROCESSING = "PROCESSING";
    private String CREATED = "CREATED";

    private String CANCELLED = "CANCELLED";
    private String COMPLETED = "COMPLETED";
    /**
     * Taken from the launching intent's "orderCode" extra, sent with the phone number in each
     * details request, and passed on to RefundCauseActivity on cancel.
     */
    private String orderCode;
    /**
     * Latest order loaded or returned by a payment change, and null until the first success; the
     * countdown, the click handler and onActivityResult all read it, and only the btn_pay branch
     * checks it for null.
     */
    private OrderDetails orderConmentDetails;
    /**
     * Backing list owned by the adapter; it is cleared and refilled in place so that
     * notifyDataSetChanged shows the new rows.
     */
    List<OrderDetails.EntriesBean> entrieList = new ArrayList<>();
    /**
     * Read once in initData from the stored user info; goes with orderCode in every details
     * request.
     */
    private String phoneNumber;

    /**
     * Message code for one countdown tick; set apart from 100, the payment result code handled in
     * the same switch.
     */
    private static final int REFRESH_COUNT_DOWN = 0;

    /**
     * Handles countdown ticks (returns true) and payment results (returns false after handling);
     * any other code goes to the superclass.
     */
    @Override
    protected boolean dispatchMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_COUNT_DOWN:
                // The payment window is 30 minutes, 1,800,000 ms, counted from the order's
                // remaining-time base timestamp.
                long caculateTime = 30 * 60 * 1000;
                if (orderConmentDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("ONLINE")) {
                    long currenttime = System.currentTimeMillis();
                    long orderTimeSnap = DateUtils.getTimeSnapshotFromDateString(orderConmentDetails.getRemaningCaculateTime());
                    // Example: if the base time was 10 minutes ago, remainTime = 1,800,000 -
                    // 600,000 = 1,200,000 ms, so 20 minutes is shown.
                    long remainTime = caculateTime - (currenttime - orderTimeSnap);
                    if (remainTime > 0) {
                        countDownView.setVisibility(View.VISIBLE);
                        countDownTextView.setText(DateUtils.formatTimeSnap(remainTime));
                        // Each tick schedules the next, so the countdown stops by itself once the
                        // window runs out, because the else branch sends no further message.
                        sendEmptyMessageDelayed(REFRESH_COUNT_DOWN, 1000);
                        btnCancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        // Window expired: with online payment the order can no longer be paid or
                        // cancelled here, so both buttons and the countdown are hidden.
                        countDownView.setVisibility(View.GONE);
                        btnPay.setVisibility(View.GONE);
                        btnCancelOrder.setVisibility(View.GONE);
                    }
                } else {
                    countDownView.setVisibility(View.GONE);
                    // Offline payment has no deadline; only hide the change and cancel buttons for
                    // statuses at or past the start of work.
                    checkOffLineBtnStatus(orderConmentDetails);
                }
                // Hides the change button once the payment method has been changed; otherwise it
                // re-applies its current visibility and so leaves it as it is.
                if (orderConmentDetails.getPaymentChanged()) {
                    changePayWayBtn.setVisibility(View.GONE);
                } else {
                    int visibility = changePayWayBtn.getVisibility();
                    changePayWayBtn.setVisibility(visibility);
                }
                return true;
            case 100:
                // msg.obj is cast to AlipayResult, so any message with code 100 must carry one.
                AlipayResult alipayResult = (AlipayResult) msg.obj;
                if (alipayResult.getPayStatus().equalsIgnoreCase("PAID")) {
                    // On PAID, sends a "REFRESH" broadcast limited to this app's package, then
                    // reloads the details so that the status and buttons update.
                    Intent registerReceiver = new Intent();
                    registerReceiver.setAction("REFRESH");
                    registerReceiver.setPackage(getPackageName());
                    sendBroadcast(registerReceiver);
                    getOrderDetails();
                }
                break;
            default:
                return super.dispatchMessage(msg);

        }
        return false;
    }

    @Override
    protected void initData() {
        // The adapter must be attached to entrieList before any load, because UpdateViewData only
        // changes the list's contents.
        adapter = new AdavanceOrderDataAdapter(this, entrieList);
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        Intent intent = getIntent();
        orderCode = intent.getStringExtra("orderCode");
        listItem.setAdapter(adapter);
        // Only pulling down from the top triggers a refresh.
        svSprayPaint.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The first load goes through the refresh UI: setRefreshing fires the listener registered
        // just below, which calls getOrderDetails. The listener is set well before the one-second
        // delay ends.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                svSprayPaint.setRefreshing();
            }
        }, 1000);
        svSprayPaint.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getOrderDetails();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spraypaint_order;
    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_order_details));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setRightBack() {

            }

            @Override
            public void setLeftBack() {
                finish();
            }
        });
        usePointsView.setVisibility(View.GONE);
        getPointsView.setVisibility(View.GONE);
    }


    /**
     * Fetches the order by phone number and order code; onNext stores it and redraws, onError
     * shows the message, and both end the refresh animation. The loading dialog is closed in
     * onError or onCompleted.
     */
    private void getOrderDetails() {
        UserInfoSharedPreferences.getTokenInfo().getExpires_in();
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getOrderDetails(phoneNumber, orderCode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException apiException) {
                dismissLoadingDialog();
                svSprayPaint.onRefreshComplete();
                CustomDialog.showHintDialog(SprayPaintOrderActivity.this, apiException.getMessage());
            }

            @Override
            public void onNext(OrderDetails orderConmentDetails) {
                svSprayPaint.onRefreshComplete();
                SprayPaintOrderActivity.this.orderConmentDetails = orderConmentDetails;
                UpdateViewData(orderConmentDetails);

            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }
        }));
    }

    @OnClick({R.id.btn_change_payway_order, R.id.btn_pay, R.id.btn_cancel_order})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                if (orderConmentDetails != null) {
                    // In FINISH_OPERATION UpdateViewData relabels this button for evaluation, so a
                    // click opens EvaluateActivity with type PAINTING and the order code instead
                    // of paying.
                    if (orderConmentDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {
                        Intent intent = new Intent(this, EvaluateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", "PAINTING");
                        bundle.putString("ORDERID", orderConmentDetails.getCode());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        OrderResult orderResult = new OrderResult();
                        orderResult.setCreateDate(orderConmentDetails.getCreatedTime());
                        orderResult.setOrderId(orderConmentDetails.getCode());
                        // Starts payment with the order code and the code of the order's current
                        // payment mode.
                        startPay(orderConmentDetails.getCode(), orderConmentDetails.getPaymentMode().getCode());
                    }
                }
                break;
            case R.id.btn_cancel_order:
                // Cancel goes to the refund-cause screen and closes this one, so no stale details
                // are left behind it.
                Intent intent = new Intent(this, RefundCauseActivity.class);
                intent.putExtra("orderCode", orderCode);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_change_payway_order:
                intent = new Intent();
                intent.setClass(this, PaymentActivity.class);
                // The chosen mode comes back through onActivityResult with this request code.
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_PAYMENT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment-mode pick is handled; the result must carry a parcelable
        // "paymentMode" whose code is sent to the server.
        if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_PAYMENT) {
            PayMentList.PaymentModesBean paymentModesBean = data.getParcelableExtra("paymentMode");
            String code = paymentModesBean.getCode();
            changePayWayOrder(orderConmentDetails.getCode(), code);
        }
    }

    /**
     * Asks the server to switch the order to the given payment mode. The returned order is redrawn
     * and a ChangePayWayEvent is posted on the default EventBus for other subscribers. The loading
     * dialog is closed in onNext or onError.
     */
    private void changePayWayOrder(String orderId, String paymode) {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).changePayWayObservable(this, orderId, paymode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException apiException) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(SprayPaintOrderActivity.this, apiException.getMessage());
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                dismissLoadingDialog();
                UpdateViewData(orderDetails);
                ChangePayWayEvent changePayWayEvent = new ChangePayWayEvent();
                EventBus.getDefault().post(changePayWayEvent);
            }
        }));
    }

    /**
     * Fills all views from one order. The button visibility steps run in order and each later step
     * can override an earlier one: payment type, then status, then payment status, the expired
     * window, checkOffLineBtnStatus and finally paymentChanged.
     */
    private void UpdateViewData(OrderDetails orderDetails) {
        this.orderConmentDetails = orderDetails;
        tvCityName.setText(orderDetails.getDealerStore().getStoreName());
        tvStoreAddress.setText(orderDetails.getDealerStore().getStoreAddress());
        tvStorePhone.setText(orderDetails.getDealerStore().getPhoneNumber());
        // The same total is shown both as the maintenance price and as the total.
        String price = String.valueOf(orderDetails.getTotalPrice().getValue());
        tvMiantainPrice.setText(price);
        tvTotalPrices.setText(price);
        if (orderDetails.getPaymentMode().getDiscount() != null) {
            tvFavorable.setText(String.format(getString(R.string.text_discounts), orderDetails.getPaymentMode().getDiscount()));
        }
        tvNumber.setText(orderDetails.getCode());
        tvBeginTime.setText(orderDetails.getCreatedTime());
        tvEndTime.setText(orderDetails.getCompleteTime());
        if (!orderDetails.isC2takecar()) {
            llTakeCar.setVisibility(View.GONE);
        } else {
            llTakeCar.setVisibility(View.VISIBLE);
            ivTakeCar.setSelected(orderDetails.isC2takecar());
        }
        long usePoints = orderDetails.getUsePoints();
        tvUsePoints.setText("- " + usePoints);
        double priceNoPoints = orderDetails.getPriceNoPoints();
        // The points deduction is the price without points minus the charged total. Example: 120.0
        // - 100 = 20.0, which rounds to "- ¥20". parseDouble throws if the total value is not
        // numeric.
        double usePointsPrices = priceNoPoints - Double.parseDouble(orderDetails.getTotalPrice().getValue());
        long round = Math.round(usePointsPrices);
        tvPointsReduce.setText("- ¥" + round);

        usePointsView.setVisibility(usePoints > 0 ? View.VISIBLE : View.GONE);
        long gotPoints = orderDetails.getGotPoints();
        tvGetPoints.setText("+ " + gotPoints);
        getPointsView.setVisibility(gotPoints > 0 ? View.VISIBLE : View.GONE);

        // The change button starts hidden; only the status and payment-status checks below can
        // show it again.
        changePayWayBtn.setVisibility(View.GONE);
        // OFFLINE orders (any case) get no discount line and no pay button; the status chain below
        // may show the pay button again for evaluation.
        tvFavorable.setVisibility(orderDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("OFFLINE") ? View.GONE : View.VISIBLE);
        btnPay.setVisibility(orderDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("OFFLINE") ? View.GONE : View.VISIBLE);
        if (orderDetails.getPaymentMode().getPaymentType().equals("OFFLINE")) {
            tvFavorable.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }
        // Each status sets the state label and the cancel and pay buttons; any status not listed
        // shows "N/A" with both buttons hidden.
        if (orderDetails.getStatus().equals(OrderStatus.AWAITING_PAYMENT)) {
            tvState.setText("待完成");
            changePayWayBtn.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
            // Awaiting payment: the pay button appears only for online payment.
            if (orderDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("ONLINE")) {
                btnPay.setVisibility(View.VISIBLE);
            } else {
                btnPay.setVisibility(View.GONE);
            }
        } else if (orderDetails.getStatus().equals(OrderStatus.ON_VALIDATION)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            tvState.setText("待验证");
            //未付款时可以修改支付方式
            if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
        } else if (orderDetails.getStatus().equals(OrderStatus.CHECKED_VALID)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            tvState.setText("验证有效");
            //未付款时可以修改支付方式
            if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
        } else if (orderDetails.getStatus().equals(OrderStatus.START_OPERATION)) {
            tvState.setText("作业开始");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {
            tvState.setText("已结算");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
            btnPay.setText("评价");
        } else if (orderDetails.getStatus().equals(OrderStatus.COMPLETED)) {
            tvState.setText("已完成");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            tvState.setText("已取消");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.CHECKED_INVALID)) {
            tvState.setText("验证无效");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else {
            tvState.setText("N/A");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }
        // Rows are replaced only when the new order has entries; an empty or missing list keeps
        // the rows already shown.
        if (orderDetails != null && orderDetails.getEntries() != null && orderDetails.getEntries().size() > 0) {
            entrieList.clear();
            entrieList.addAll(orderDetails.getEntries());
            adapter.notifyDataSetChanged();
        }

        // Loads the store image with a default placeholder, caching the resized result on disk.
        Glide.with(this)
                .load(orderDetails.getStoreImage())
                .placeholder(R.drawable.default_store_detail_top)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivStoreImg);
         if (TextUtils.isEmpty(orderDetails.getRemark())){
            llRemark.setVisibility(View.GONE);
        }else{
            llRemark.setVisibility(View.VISIBLE);
             tvRemark.setText(orderDetails.getRemark());
         }

        // An unpaid order that is not cancelled starts a countdown tick at once. The tick runs on
        // the handler after this method returns, so its visibility changes come after everything
        // set here.
        if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)
                && !orderDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            sendEmptyMessageDelayed(REFRESH_COUNT_DOWN, 0);
            changePayWayBtn.setVisibility(View.VISIBLE);
        } else {
            countDownView.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);

        }
        //在线支付且倒计时已结束仍未付款时，隐藏修改支付方式
        long currenttime = System.currentTimeMillis();
        long orderTimeSnap = DateUtils.getTimeSnapshotFromDateString(orderConmentDetails.getRemaningCaculateTime());
        long caculateTime = 30 * 60 * 1000;
        long remainTime = caculateTime - (currenttime - orderTimeSnap);
        if (remainTime < 0 && orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
            if (orderDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("ONLINE")) {
                changePayWayBtn.setVisibility(View.GONE);
            }
        }
        // Re-applies the hiding for statuses at or past the start of work after the payment-status
        // step above.
        checkOffLineBtnStatus(orderDetails);
        if (orderDetails.getPaymentChanged()) {
            changePayWayBtn.setVisibility(View.GONE);
        } else {
            int visibility = changePayWayBtn.getVisibility();
            changePayWayBtn.setVisibility(visibility);
        }
        // The bottom action bar stays hidden until an order has been drawn.
        btmView.setVisibility(View.VISIBLE);
        //添加验证码
        String verifyCode = orderDetails.getVerifyCode();
        if (!TextUtils.isEmpty(verifyCode)) {
            //显示
            llVerificationCode.setVisibility(View.VISIBLE);
            // The barcode is 80% of the screen width, 120 px high, with 16 dp of padding; on a
            // 1080 px wide screen it is 864 px wide.
            int deviceWidth = ScreenUtils.getScreenWidth(getApplicationContext());
            int vindowWidth = (int) (deviceWidth * 0.8f);
            int padding = DensityUtil.dip2px(getApplicationContext(), 16f);
            Bitmap codeBitmap = ZXingEncoder.syncEncodeBarcode(verifyCode, vindowWidth, 120, padding);
            ivVerificationCode.setImageBitmap(codeBitmap);
        } else {
            // When the code is gone, the image is cleared before its bitmap is recycled, so the
            // view never draws a recycled bitmap; this runs only if the code row is showing.
            if (llVerificationCode.getVisibility() == View.VISIBLE) {
                //隐藏
                BitmapDrawable drawable = (BitmapDrawable) ivVerificationCode.getDrawable();
                Bitmap bitmap = null;
                if (drawable != null) {
                    bitmap = drawable.getBitmap();
                }
                ivVerificationCode.setImageBitmap(null);
                llVerificationCode.setVisibility(View.GONE);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * For START_OPERATION, FINISH_OPERATION, COMPLETED or CANCELLED, hides the change and cancel
     * buttons and leaves other statuses untouched. Used both by UpdateViewData and by the offline
     * branch of each countdown tick.
     */
    void checkOffLineBtnStatus(OrderDetails orderConmentDetails) {
        if (orderConmentDetails.getStatus().equals(OrderStatus.START_OPERATION)
                || orderConmentDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)
                || orderConmentDetails.getStatus().equals(OrderStatus.COMPLETED)
                || orderConmentDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            changePayWayBtn.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
        }
    }

}
