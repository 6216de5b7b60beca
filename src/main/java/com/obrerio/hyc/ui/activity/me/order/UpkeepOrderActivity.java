/*
 * Shows one maintenance order, fetched by the "orderCode" intent extra, and offers the actions
 * allowed in its current state. initData wires the two item adapters and pull-to-refresh, then
 * triggers a refresh a second later; each refresh calls getOrderDetails, whose response goes
 * through UpdateViewData to fill the store, price, points and item sections and to decide which of
 * the cancel, pay and change-payment buttons show. For unpaid, uncancelled orders UpdateViewData
 * posts message 0, whose handler counts down a 30-minute window for ONLINE payment and re-checks
 * the buttons each second. A chosen payment mode is sent to the server and the returned order
 * re-rendered, and a PAID payment result sends a REFRESH broadcast and reloads the order.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.repair.OrderResult;
import com.obrerio.hyc.common.OrderStatus;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.ChangePayWayEvent;
import com.obrerio.hyc.ui.activity.PaymentActivity;
import com.obrerio.hyc.ui.activity.RefundCauseActivity;
import com.obrerio.hyc.ui.activity.me.EvaluateActivity;
import com.obrerio.hyc.ui.adapter.evaluate.UpkeepOrderDetailAdapter;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.ZXingEncoder;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.MyExpandableListView;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UpkeepOrderActivity extends BasePayActivity {
    /**
     * Equals the literal 0 handled in dispatchMessage, the countdown tick message.
     */
    private static final int REFRESH_COUNT_DOWN = 0;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.btmView)
    View btmView;
    @BindView(R.id.sv_upkeep)
    PullToRefreshScrollView svUpkeep;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.tv_miantain_price)
    TextView tvMiantainPrice;
    @BindView(R.id.tv_favorable)
    TextView tvFavorable;
    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.flag_total_price)
    TextView flagTotalPrice;
    @BindView(R.id.flag_state)
    TextView flagState;
    @BindView(R.id.countDownView)
    View countDownView;
    @BindView(R.id.getPointsView)
    View getPointsView;
    @BindView(R.id.usePointsView)
    View usePointsView;
    @BindView(R.id.tv_count_downTime)
    TextView countDownTextView;
    @BindView(R.id.list_mandatory)
    MyExpandableListView listMandatory;
    @BindView(R.id.list_optional)
    MyExpandableListView listOptional;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.list_store)
    LinearLayout listStore;
    @BindView(R.id.iv_store_img)
    ImageView ivStoreImg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_complete_flag)
    TextView tvCompleteFlag;
    @BindView(R.id.tv_createtime_flag)
    TextView tvCreatetimeFlag;
    @BindView(R.id.tv_number_flag)
    TextView tvNumberFlag;
    @BindView(R.id.rl_optional)
    RelativeLayout rlOptional;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.tv_points_reduce)
    TextView tvPointsReduce;
    @BindView(R.id.tv_get_points)
    TextView tvGetPoints;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.flag_price)
    TextView flagPrice;
    @BindView(R.id.ll_take_car)
    LinearLayout llTakeCar;
    @BindView(R.id.iv_take_car)
    ImageView ivTakeCar;
    @BindView(R.id.ll_verfication_code)
    LinearLayout llVerificationCode;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;

    /**
     * Each adapter is built over one of the two lists below and keeps that instance, so the lists
     * are cleared and refilled in place rather than replaced.
     */
    private UpkeepOrderDetailAdapter mandatoryOrderAdapter;
    private UpkeepOrderDetailAdapter optionalOrderAdapter;
    private List<OrderDetails.EntriesBean> mandatoryOrderList;
    private List<OrderDetails.EntriesBean> optionalOrderList;
    /**
     * Latest order from the server, set by getOrderDetails or changePayWayOrder through
     * UpdateViewData; null until the first response, which is why the click and result handlers
     * check it.
     */
    private OrderDetails orderConmentDetails;
    private String orderCode;
    private String phoneNumber;
    private String PROCESSING = "PROCESSING";
    private String CREATED = "CREATED";
    private String CANCELLED = "CANCELLED";//订单取消
    private String COMPLETED = "COMPLETED";//维修完成

    @BindView(R.id.btn_change_payway_order)
    Button changePayWayBtn;

    /**
     * Handles the countdown tick (0) and a payment result (100); any other message goes to the
     * superclass.
     */
    @Override
    protected boolean dispatchMessage(Message msg) {

        switch (msg.what) {
            case 0:

                //设置CountTime；


                if (!orderConmentDetails.getPaymentStatus().equals(OrderStatus.NOTPAID) || orderConmentDetails.getStatus().equals(OrderStatus.CANCELLED)) {
                    // Paid or cancelled orders need no countdown; returning without re-posting
                    // ends the tick. In the shown code message 0 is posted only by UpdateViewData
                    // after this field is set, and by the tick itself.
                    countDownView.setVisibility(View.GONE);
                    return true;
                }

                // Only ONLINE payment runs against a deadline; other payment types skip the
                // countdown and just keep the change-payment option.
                if (orderConmentDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("ONLINE")) {
                    // 30 minutes in milliseconds: 1000 × 60 × 30 = 1,800,000, computed in int and
                    // well inside its range.
                    long totalTime = 1000 * 60 * 30;
                    long currentTimestamp = System.currentTimeMillis();
                    // The deadline counts from the time string the server returns in
                    // getRemaningCaculateTime, parsed to epoch milliseconds.
                    long orderCreateTime = DateUtils.getTimeSnapshotFromDateString(orderConmentDetails.getRemaningCaculateTime());
                    long timeCost = currentTimestamp - orderCreateTime;

                    // Example: the reference time was 10 minutes ago, so timeCost is 600,000 and
                    // timeRemaining is 1,200,000 ms, which is still above zero and keeps the
                    // countdown visible.
                    long timeRemaining = totalTime - timeCost;

                    if (timeRemaining > 0) {
                        countDownView.setVisibility(View.VISIBLE);
                        countDownTextView.setText(DateUtils.formatTimeSnap(timeRemaining));
                        // The tick re-queues itself every second. It stops when time runs out, the
                        // payment type is not ONLINE, or the order is no longer unpaid, because none
                        // of those paths sends message 0 again.
                        sendEmptyMessageDelayed(0, 1000);
                        btnCancelOrder.setVisibility(View.VISIBLE);
                        changePayWayBtn.setVisibility(View.VISIBLE);
                        // Showing the cancel and change buttons above can be undone here for
                        // orders that are in operation, finished, completed or cancelled.
                        checkOffLineBtnStatus(orderConmentDetails);
                    } else {
                        // The window has passed, so the order can no longer be paid, cancelled or
                        // switched here, and the tick stops because nothing re-posts message 0.
                        countDownView.setVisibility(View.GONE);
                        btnPay.setVisibility(View.GONE);
                        btnCancelOrder.setVisibility(View.GONE);
                        changePayWayBtn.setVisibility(View.GONE);
                    }

                } else {
                    countDownView.setVisibility(View.GONE);
                    changePayWayBtn.setVisibility(View.VISIBLE);
                    checkOffLineBtnStatus(orderConmentDetails);
                }

                // An order whose payment was already changed never shows the change button,
                // whichever branch ran above.
                if (orderConmentDetails.getPaymentChanged()) {
                    changePayWayBtn.setVisibility(View.GONE);
                } else {
                    changePayWayBtn.setVisibility(changePayWayBtn.getVisibility());
                }


                return true;
            case 100:
                // The payment flow is expected to put an AlipayResult in msg.obj.
                AlipayResult result = (AlipayResult) msg.obj;
                String tradeStatus = result.getPayStatus();

                // Only a PAID status, in any letter case, has an effect. The REFRESH broadcast is
                // limited to this app's package so other screens can reload, and this screen
                // fetches the order again to show its new state.
                if (tradeStatus.equalsIgnoreCase("PAID")) {

                    Intent intent = new Intent();
                    intent.setAction("REFRESH");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);

                    getOrderDetails();
                }
                return false;
        }

        return super.dispatchMessage(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upkeep_order;
    }

    @Override
    protected void initData() {
        // Only the phone number is cached here; getOrderDetails reads the user info again on each
        // call.
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        // Null when the extra is absent; the value is sent unchanged to the detail request and the
        // refund screen.
        orderCode = getIntent().getStringExtra("orderCode");
        mandatoryOrderList = new ArrayList<>();
        optionalOrderList = new ArrayList<>();
        mandatoryOrderAdapter = new UpkeepOrderDetailAdapter(this, mandatoryOrderList);
        optionalOrderAdapter = new UpkeepOrderDetailAdapter(this, optionalOrderList);
        listMandatory.setAdapter(mandatoryOrderAdapter);
        listOptional.setAdapter(optionalOrderAdapter);
        svUpkeep.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Starts the first load a second after setup by putting the scroll view into refreshing
        // state, which calls the refresh listener set below and so getOrderDetails.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                svUpkeep.setRefreshing();
            }
        }, 1000);
        // Pulling down from the top (the only mode set above) reloads the order.
        svUpkeep.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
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

    /**
     * Shows the loading dialog and requests the order for the stored user's phone number and
     * orderCode. onNext stores and renders the result, onError shows the server message in a hint
     * dialog, and both onError and onCompleted stop the pull-to-refresh spinner and close the
     * dialog.
     */
    private void getOrderDetails() {
        showLoadingDialog("");
        UserInfoSharedPreferences.getTokenInfo();
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();

        addSubscrebe(GHApi.getInstance(this).getOrderDetails(userInfo.getPhoneNumber(), orderCode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException e) {
                svUpkeep.onRefreshComplete();
                dismissLoadingDialog();
                CustomDialog.showHintDialog(UpkeepOrderActivity.this, e.getMessage());
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                svUpkeep.onRefreshComplete();
                orderConmentDetails = orderDetails;
                UpdateViewData(orderDetails);
            }

            @Override
            public void onCompleted() {
                svUpkeep.onRefreshComplete();
                dismissLoadingDialog();
            }
        }));
    }

    @Override
    protected void configViewss() {
        // The left button closes the screen; the right button is hidden and its handler does
        // nothing.
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText(getString(R.string.activity_order_details));
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(ContextCompat.getDrawable(this, R.drawable.return_));
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                finish();
            }

            @Override
            public void setRightBack() {

            }
        });
        // The points rows stay hidden until UpdateViewData finds a positive points value.
        usePointsView.setVisibility(View.GONE);
        getPointsView.setVisibility(View.GONE);

    }

    /**
     * Renders a whole order and sets every button's visibility. Later steps override earlier ones:
     * a reset, then payment mode, then order status, then unpaid state, then
     * checkOffLineBtnStatus, then the expired-window check, then the payment-changed flag, which
     * has the last word on the change button.
     */
    private void UpdateViewData(OrderDetails orderDetails) {
        orderConmentDetails = orderDetails;

        tvCityName.setText(orderDetails.getDealerStore().getStoreName());
        tvStoreAddress.setText(orderDetails.getDealerStore().getStoreAddress());
        tvStorePhone.setText(orderDetails.getDealerStore().getPhoneNumber());

        // The total price is shown as both the maintenance price and the total.
        String totalPrice = String.valueOf(orderDetails.getTotalPrice().getValue());
        tvMiantainPrice.setText(totalPrice);
        tvTotalPrices.setText(totalPrice);
        // Without a discount the favourable label keeps its earlier text.
        if (orderDetails.getPaymentMode().getDiscount() != null)
            tvFavorable.setText(String.format(getString(R.string.text_discounts), orderDetails.getPaymentMode().getDiscount()));


        tvNumber.setText(orderDetails.getCode());
        tvBeginTime.setText(orderDetails.getCreatedTime());
        tvEndTime.setText(orderDetails.getCompleteTime());

        // Hidden first so that only the rules below can show it again.
        changePayWayBtn.setVisibility(View.GONE);


        if (!orderDetails.isC2takecar()) {
            llTakeCar.setVisibility(View.GONE);
        } else {
            llTakeCar.setVisibility(View.VISIBLE);
            ivTakeCar.setSelected(orderDetails.isC2takecar());
        }

        //积分抵扣
        long usePoint = orderDetails.getUsePoints();
        tvUsePoints.setText("- " + usePoint);

        // Money saved by points is the price without points minus the paid total; the total is a
        // string, so a non-numeric value throws NumberFormatException. Example: 300.0 − 280 =
        // 20.0, shown as "- ¥20"; Math.round rounds to the nearest whole number, so 19.5 also
        // shows as 20.
        double priceReduce = orderDetails.getPriceNoPoints() - Double.parseDouble(orderDetails.getTotalPrice().getValue());

        tvPointsReduce.setText("- ¥" + Math.round(priceReduce));
        // The row shows only for a positive number of points used; zero hides it.
        int isuse = usePoint > 0 ? View.VISIBLE : View.GONE;
        usePointsView.setVisibility(isuse);

        long getPoint = orderDetails.getGotPoints();
        tvGetPoints.setText("+ " + getPoint);
        int isget = getPoint > 0 ? View.VISIBLE : View.GONE;
        getPointsView.setVisibility(isget);

        // In-store payment hides the discount and the pay button, but the status branches below
        // can show the pay button again.
        tvFavorable.setVisibility(orderDetails.getPaymentMode().getCode().equals(OrderStatus.INSTORE) ? View.GONE : View.VISIBLE);
        btnPay.setVisibility(orderDetails.getPaymentMode().getCode().equals(OrderStatus.INSTORE) ? View.GONE : View.VISIBLE);

        // Each status sets the state label and the cancel and pay buttons. Unpaid orders in
        // validation can still switch payment, and an ALIPAY order awaiting payment gets the pay
        // button back even after the in-store rule.
        if (orderDetails.getStatus().equals(OrderStatus.AWAITING_PAYMENT)) {//显示待完成
            tvState.setText("待完成");
            changePayWayBtn.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
            if (orderDetails.getPaymentMode().getCode().equals(OrderStatus.ALIPAY)) {
                btnPay.setVisibility(View.VISIBLE);
            }
        } else if (orderDetails.getStatus().equals(OrderStatus.ON_VALIDATION)) {//显示待验证
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
            tvState.setText("待验证");
        } else if (orderDetails.getStatus().equals(OrderStatus.CHECKED_VALID)) {//显示审核验证成功
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
            tvState.setText("验证有效");
        } else if (orderDetails.getStatus().equals(OrderStatus.START_OPERATION)) {//显示作业开始
            tvState.setText("作业开始");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);

        } else if (orderDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {//显示作业完成
            // A finished operation reuses the pay button as the evaluate button; onClick checks
            // the same status to open the evaluation screen instead of paying.
            tvState.setText("已结算");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
            btnPay.setText("评价");
        } else if (orderDetails.getStatus().equals(OrderStatus.COMPLETED)) {//显示已完成
            tvState.setText("已完成");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.CANCELLED)) { //订单取消 CANCELLED
            tvState.setText("已取消");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.CHECKED_INVALID)) {//显示无效
            tvState.setText("验证无效");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else {
            tvState.setText("N/A");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }
        // Entries are split by their optional flag into the two adapter lists; a null or empty
        // entry list leaves both sections empty.
        optionalOrderList.clear();
        mandatoryOrderList.clear();
        List<OrderDetails.EntriesBean> list = orderDetails.getEntries();
        if (list != null && list.size() > 0) {
            for (OrderDetails.EntriesBean bean : list) {
                if (bean.isOptional())
                    optionalOrderList.add(bean);
                else
                    mandatoryOrderList.add(bean);
            }

        }

        // Opens groups 0 to size−1 in each list; initListener swallows group clicks, so they
        // cannot be collapsed.
        for (int i = 0; i < optionalOrderList.size(); i++) {
            listOptional.expandGroup(i);
        }
        for (int i = 0; i < mandatoryOrderList.size(); i++) {
            listMandatory.expandGroup(i);
        }
        // The optional section is hidden when no entry is optional.
        if (optionalOrderList.size() == 0) {
            rlOptional.setVisibility(View.GONE);
        } else {
            rlOptional.setVisibility(View.VISIBLE);
        }

        mandatoryOrderAdapter.notifyDataSetChanged();
        optionalOrderAdapter.notifyDataSetChanged();

        // Loads the store image with a placeholder, caching the transformed result on disk.
        Glide.with(this).load(orderDetails.getStoreImage()).placeholder(R.drawable.default_store_detail_top).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivStoreImg);
        // Unpaid, uncancelled orders start the countdown at once; the tick then decides the
        // countdown and the button states.
        if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID) && !orderDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            sendEmptyMessageDelayed(0, 0);

            changePayWayBtn.setVisibility(View.VISIBLE);
        } else {

            countDownView.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
        }
        // Applied here as well as in the tick, so the change and cancel buttons stay hidden for
        // orders in operation, finished, completed or cancelled, even if the tick has not run.
        checkOffLineBtnStatus(orderDetails);


        // Same 30-minute window as the tick. Example: the reference time was 31 minutes ago, so
        // timeRemaining is 1,800,000 − 1,860,000 = −60,000 and an unpaid ONLINE order loses the
        // change-payment button.
        long totalTime = 1000 * 60 * 30;
        long currentTimestamp = System.currentTimeMillis();
        long orderCreateTime = DateUtils.getTimeSnapshotFromDateString(orderConmentDetails.getRemaningCaculateTime());
        long timeCost = currentTimestamp - orderCreateTime;

        long timeRemaining = totalTime - timeCost;


        if (timeRemaining < 0 && orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID) &&
                orderDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("ONLINE")) {
            changePayWayBtn.setVisibility(View.GONE);
        }

        if (orderDetails.getPaymentChanged()) {
            changePayWayBtn.setVisibility(View.GONE);
        } else {
            changePayWayBtn.setVisibility(changePayWayBtn.getVisibility());
        }


        // The bottom bar is made visible once an order has been rendered.
        btmView.setVisibility(View.VISIBLE);

        // A verification code is drawn as a barcode 80% of the screen width and 120 px tall with a
        // 16 dp margin in pixels; on a 1080 px wide screen that is 864 px.
        String verificationCode = orderDetails.getVerifyCode();
        if (!TextUtils.isEmpty(verificationCode)) {
            llVerificationCode.setVisibility(View.VISIBLE);
            int width = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) * .8f);
            int margin = DensityUtil.dip2px(getApplicationContext(), 16);
            Bitmap bitmap = ZXingEncoder.syncEncodeBarcode(verificationCode, width, 120, margin);
            ivVerificationCode.setImageBitmap(bitmap);
        } else {
            // The previous barcode is detached from the view before it is recycled, so the
            // ImageView never draws a recycled bitmap; the cast holds because the image was set
            // with setImageBitmap, which wraps it in a BitmapDrawable.
            if (llVerificationCode.getVisibility() == View.VISIBLE) {//之前可能显示了
                BitmapDrawable currentDrawable = (BitmapDrawable) ivVerificationCode.getDrawable();
                Bitmap bitmap = null;
                if (currentDrawable != null) {
                    bitmap = currentDrawable.getBitmap();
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
     * Hides the change-payment and cancel buttons for the operation, finished, completed and
     * cancelled statuses and leaves them as they are for any other status.
     */
    void checkOffLineBtnStatus(OrderDetails details) {
        if (details.getStatus().equals(OrderStatus.START_OPERATION) ||
                details.getStatus().equals(OrderStatus.FINISH_OPERATION) ||
                details.getStatus().equals(OrderStatus.COMPLETED) ||
                details.getStatus().equals(OrderStatus.CANCELLED)) {
            changePayWayBtn.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling opens the refund-reason screen for this order and closes this one, so going back
     * does not return to this order. Changing payment opens the payment picker for a result,
     * handled in onActivityResult.
     */
    @OnClick({R.id.btn_cancel_order, R.id.btn_change_payway_order, R.id.btn_pay})
    protected void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_cancel_order:
                Intent intent1 = new Intent(this, RefundCauseActivity.class);
                intent1.putExtra("orderCode", orderCode);
                startActivity(intent1);
                finish();
                break;

            case R.id.btn_change_payway_order:

                Intent intent2 = new Intent();
                intent2.setClass(this, PaymentActivity.class);
                startActivityForResult(intent2, StartActivityRequestCode.REQ_SELECT_PAYMENT);
                break;
            case R.id.btn_pay:

                // Does nothing before the first order has loaded.
                if (orderConmentDetails != null) {

                    // The evaluation screen gets the order code as ORDERID with TYPE set to
                    // MAINTENANCE.
                    if (orderConmentDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {
                        Intent intent = new Intent(this, EvaluateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", "MAINTENANCE");
                        bundle.putString("ORDERID", orderConmentDetails.getCode());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {

                        OrderResult gotOrderResult = new OrderResult();
                        gotOrderResult.setCreateDate(orderConmentDetails.getCreatedTime());
                        gotOrderResult.setOrderId(orderConmentDetails.getCode());
                        // Payment goes through the superclass's startPay with the order code and
                        // the current payment mode code.
                        startPay(orderConmentDetails.getCode(), orderConmentDetails.getPaymentMode().getCode());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the new payment mode to the server. On success it closes the dialog, renders the
     * returned order with UpdateViewData and posts a ChangePayWayEvent on the default EventBus; on
     * failure it closes the dialog and shows the message. There is no onCompleted override, so the
     * dialog is closed in onNext and onError only.
     */
    void changePayWayOrder(String orderCode, String orderType) {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).changePayWayObservable(this, orderCode, orderType).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException e) {
                Log.i("jiangTest", e.getMessage());
                dismissLoadingDialog();
                CustomDialog.showHintDialog(UpkeepOrderActivity.this, e.getMessage());
            }

            @Override
            public void onNext(OrderDetails response) {
                dismissLoadingDialog();
                UpdateViewData(response);
                EventBus.getDefault().post(new ChangePayWayEvent());
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice from the payment picker counts; the order must already be
        // loaded, and the picked mode is read from the "paymentMode" extra.
        if (resultCode == RESULT_OK && requestCode == StartActivityRequestCode.REQ_SELECT_PAYMENT) {
            if (orderConmentDetails != null) {
                PayMentList.PaymentModesBean paymentMode = data.getParcelableExtra("paymentMode");
                String orderPaymentmode = paymentMode.getCode();
                changePayWayOrder(orderConmentDetails.getCode(), orderPaymentmode);
            }
        }
    }

    @Override
    protected void initListener() {
        // Returning true consumes the click, so the groups opened in UpdateViewData stay open.
        listMandatory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });

        listOptional.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                return true;
            }
        });
    }
}
