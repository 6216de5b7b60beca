/*
 * Shows the details of one service order and lets the user pay, leave an evaluation, change the
 * payment mode or cancel it. The details cover store, prices, points, status, line items and a
 * barcode. initData reads the order code from the Intent and starts a pull-to-refresh one second
 * later; the refresh listener calls getOrderDetails, and its result goes to UpdateViewData.
 * UpdateViewData stores the result in orderConmentDetails and layers several rules to decide which
 * buttons are visible. For unpaid, uncancelled orders a REFRESH_COUNT_DOWN message drives a
 * once-per-second countdown in dispatchMessage, which reads the same stored details. A
 * payment-mode change returns from PaymentActivity through onActivityResult to changePayWayOrder,
 * whose result is rendered by UpdateViewData again.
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
import com.obrerio.hyc.bean.repair.OrderResult;
import com.obrerio.hyc.common.OrderStatus;
import com.obrerio.hyc.common.StartActivityRequestCode;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.event.ChangePayWayEvent;
import com.obrerio.hyc.ui.activity.PaymentActivity;
import com.obrerio.hyc.ui.activity.RefundCauseActivity;
import com.obrerio.hyc.ui.activity.me.EvaluateActivity;
import com.obrerio.hyc.ui.adapter.order.MaintainOrderAdapter;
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

public class MaintainOrderActivity extends BasePayActivity {
    /**
     * Message code for the countdown tick handled in dispatchMessage; code 100 in the same switch
     * carries an Alipay result.
     */
    private static final int REFRESH_COUNT_DOWN = 0;

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.sv_maintain)
    PullToRefreshScrollView svMaintain;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.iv_store_img)
    ImageView ivStoreImg;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_address)
    TextView tvAddress;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;

    @BindView(R.id.tv_createtime_flag)
    TextView tvCreatetimeFlag;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_complete_flag)
    TextView tvCompleteFlag;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_number_flag)
    TextView tvNumberFlag;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_miantain_price)
    TextView tvMiantainPrice;
    @BindView(R.id.tv_favorable)
    TextView tvFavorable;

    @BindView(R.id.usePointsView)
    View usePointsView;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.tv_points_reduce)        //积分抵扣
    TextView tvPointsReduce;
    @BindView(R.id.getPointsView)
    View getPointsView;
    @BindView(R.id.tv_get_points)   //本次获积分
    TextView tvGetPoints;

    @BindView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @BindView(R.id.tv_count_downTime)
    TextView countDownTextView;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_change_payway_order)
    Button changePayWayBtn;
    @BindView(R.id.bn_cancel_order)
    Button btnCancelOrder;

    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.list_item)
    MyExpandableListView listItem;
    @BindView(R.id.list_store)
    LinearLayout LinStore;
    private List<OrderDetails.EntriesBean> entries = new ArrayList<>();
    private MaintainOrderAdapter adapter;
    @BindView(R.id.btmView)
    View btmView;
    private String orderCode, phoneNumber;
    @BindView(R.id.countDownView)
    View countDownView;
    @BindView(R.id.rl_take_car)
    RelativeLayout rlTakeCar;
    @BindView(R.id.iv_take_car)
    ImageView ivTakeCar;
    @BindView(R.id.ll_verfication_code)
    LinearLayout llVerificationCode;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;

    /**
     * Last details received from the server, null until the first load succeeds; written by
     * UpdateViewData and read by dispatchMessage, onClick and onActivityResult.
     */
    private OrderDetails orderConmentDetails;

    /**
     * Handles the countdown tick (returns true) and the Alipay result (falls out of the switch and
     * returns false); every other message goes to the base class.
     */
    @Override
    protected boolean dispatchMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_COUNT_DOWN:
                if (orderConmentDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("ONLINE")) {
                    // Online orders get a 30-minute (1,800,000 ms) window measured from the
                    // remaining-calculation time. Example: if that time was 10 minutes ago,
                    // payedTime is 600,000 and countDowm is 1,200,000, so the countdown is shown
                    // and the next tick is scheduled.
                    long countDowm = 30 * 60 * 1000L;
                    long payedTime = System.currentTimeMillis() - DateUtils.getTimeSnapshotFromDateString(orderConmentDetails.getRemaningCaculateTime());
                    countDowm -= payedTime;
                    if (countDowm > 0) {
                        countDownView.setVisibility(View.VISIBLE);
                        countDownTextView.setText(DateUtils.formatTimeSnap(countDowm));
                        // Re-sending is what keeps the countdown running. Each tick recomputes
                        // from the wall clock, so late ticks cause no drift; once the value
                        // reaches zero no message is sent and the loop stops.
                        sendEmptyMessageDelayed(REFRESH_COUNT_DOWN, 1000);
                        btnCancelOrder.setVisibility(View.VISIBLE);
                    } else {
                        // Expired window: the countdown, pay and cancel buttons are all hidden.
                        countDownView.setVisibility(View.GONE);
                        btnPay.setVisibility(View.GONE);
                        btnCancelOrder.setVisibility(View.GONE);
                    }
                } else {
                    // Non-online payment has no countdown; cancel and change visibility then
                    // depends only on the order status.
                    countDownView.setVisibility(View.GONE);
                    checkOffLineBtnStatus(orderConmentDetails);
                }
                // A server flag marking the payment mode as already changed hides the change
                // button whatever earlier steps decided.
                if (orderConmentDetails.getPaymentChanged()) {
                    changePayWayBtn.setVisibility(View.GONE);
                } else {
                    changePayWayBtn.setVisibility(changePayWayBtn.getVisibility());
                }
                return true;
            case 100: {
                // Alipay payment result
                AlipayResult alipayResult = (AlipayResult) msg.obj;
                // Only a PAID result acts. The REFRESH broadcast is limited to this app's package
                // by setPackage, and the details are then reloaded to show the new status.
                if (alipayResult.getPayStatus().equalsIgnoreCase("PAID")) {
                    Intent intent2 = new Intent();
                    intent2.setAction("REFRESH");
                    intent2.setPackage(getPackageName());
                    sendBroadcast(intent2);
                    getOrderDetails();
                }
                break;
            }
            default:
                return super.dispatchMessage(msg);
        }
        return false;
    }

    @Override
    protected void initData() {
        adapter = new MaintainOrderAdapter(this, entries);
        listItem.setAdapter(adapter);
        // Both the user's phone number and the order code from the Intent are sent with every
        // details request.
        phoneNumber = UserInfoSharedPreferences.getUserInfo().getPhoneNumber();
        orderCode = getIntent().getStringExtra("orderCode");

        svMaintain.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The first load is started one second after setup through the pull-to-refresh view, whose
        // listener registered below calls getOrderDetails.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                svMaintain.setRefreshing();
            }
        }, 1000);
        svMaintain.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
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
    protected void configViewss() {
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


        // Points rows start hidden; UpdateViewData shows each one only when its count is above
        // zero.
        usePointsView.setVisibility(View.GONE);
        getPointsView.setVisibility(View.GONE);

    }

    /**
     * The refresh indicator is stopped in all three callbacks. onNext stores the details and
     * renders them, while onError shows the server message in a hint dialog.
     */
    private void getOrderDetails() {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getOrderDetails(phoneNumber, orderCode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException e) {
                svMaintain.onRefreshComplete();
                dismissLoadingDialog();
                CustomDialog.showHintDialog(MaintainOrderActivity.this, e.getMessage());
            }

            @Override
            public void onCompleted() {
                svMaintain.onRefreshComplete();
                dismissLoadingDialog();

            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                svMaintain.onRefreshComplete();
                orderConmentDetails = orderDetails;
                UpdateViewData(orderConmentDetails);
            }
        }));
    }

    @OnClick({R.id.btn_pay, R.id.btn_change_payway_order,R.id.bn_cancel_order})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // Clicks before the first successful load do nothing.
                if (orderConmentDetails != null) {
                    // In FINISH_OPERATION the pay button is relabelled for evaluation by
                    // UpdateViewData, so here it opens EvaluateActivity with TYPE REPAIR and the
                    // order code. Otherwise payment starts in the base class with the order code
                    // and the payment-mode code.
                    if (orderConmentDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {
                        Intent intent = new Intent(this, EvaluateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", "REPAIR");
                        bundle.putString("ORDERID", orderConmentDetails.getCode());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        OrderResult orderResult = new OrderResult();
                        orderResult.setCreateDate(orderConmentDetails.getCreatedTime());
                        orderResult.setOrderId(orderConmentDetails.getCode());
                        startPay(orderConmentDetails.getCode(), orderConmentDetails.getPaymentMode().getCode());
                    }
                }
                break;
            case R.id.btn_change_payway_order:
                Intent intent = new Intent();
                intent.setClass(this, PaymentActivity.class);
                // The chosen mode comes back in onActivityResult under REQ_SELECT_PAYMENT.
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_PAYMENT);
                break;
            case R.id.bn_cancel_order:
                Intent intentCancel = new Intent(this, RefundCauseActivity.class);
                intentCancel.putExtra("orderCode", orderCode);
                startActivity(intentCancel);
                // This screen is finished after the cancel-cause screen starts, so going back from
                // it does not return to these details.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the payment picker acts. The Parcelable "paymentMode"
        // extra's code is sent with the loaded order's code, so the details must already be
        // loaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartActivityRequestCode.REQ_SELECT_PAYMENT:
                    PayMentList.PaymentModesBean paymentMode = data.getParcelableExtra("paymentMode");
                    String paymentCode = paymentMode.getCode();
                    changePayWayOrder(orderConmentDetails.getCode(), paymentCode);
                    break;
            }
        }
    }

    /**
     * Unlike getOrderDetails, this dismisses the loading dialog in onNext and onError rather than
     * in onCompleted.
     */
    private void changePayWayOrder(String orderId, String paymentCode) {
        showLoadingDialog("");
        // On success, the server's updated details replace what is shown. ChangePayWayEvent then
        // lets other subscribers refresh. On error, the dialog is dismissed and the error text is
        // shown.
        addSubscrebe(GHApi.getInstance(this).changePayWayObservable(this, orderId, paymentCode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(MaintainOrderActivity.this, e.getMessage());
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                dismissLoadingDialog();
                UpdateViewData(orderDetails);
                EventBus.getDefault().post(new ChangePayWayEvent());
            }
        }));
    }


    /**
     * Renders the details and sets button visibility in layers, where later steps override earlier
     * ones. The order is payment mode, then status, then the unpaid check, then the 30-minute
     * expiry, then the status-based hiding in checkOffLineBtnStatus, and finally the
     * paymentChanged flag.
     */
    private void UpdateViewData(OrderDetails orderDetails) {
        orderConmentDetails = orderDetails;
        tvCityName.setText(orderConmentDetails.getDealerStore().getStoreName());
        tvAddress.setText(orderConmentDetails.getDealerStore().getStoreAddress());
        tvStorePhone.setText(orderConmentDetails.getDealerStore().getPhoneNumber());


        // The same total-price string fills both the maintenance-price and total fields.
        String totalPrice = String.valueOf(orderConmentDetails.getTotalPrice().getValue());
        tvMiantainPrice.setText(totalPrice);
        tvTotalPrices.setText(totalPrice);
        tvFavorable.setText(String.format(getString(R.string.text_discounts), orderConmentDetails.getPaymentMode().getDiscount()));
        tvNumber.setText(orderConmentDetails.getCode());
        tvBeginTime.setText(orderConmentDetails.getCreatedTime());
        tvEndTime.setText(orderConmentDetails.getCompleteTime());
        // The take-car row appears only when the flag is true, and its icon is then always
        // selected.
        if (orderConmentDetails.isC2takecar() == false) {
            rlTakeCar.setVisibility(View.GONE);
        } else {
            rlTakeCar.setVisibility(View.VISIBLE);
            ivTakeCar.setSelected(orderConmentDetails.isC2takecar() ? true : false);
        }
        long usePoints = orderConmentDetails.getUsePoints();
        tvUsePoints.setText("- " + usePoints);
        // The points discount is the price without points minus the final total, rounded to a
        // whole number. Example: 150.0 − 120.50 = 29.5, which rounds to 30 and shows "- ¥30".
        double priceTemp = orderConmentDetails.getPriceNoPoints() - Double.parseDouble(orderConmentDetails.getTotalPrice().getValue());
        tvPointsReduce.setText("- ¥" + Math.round(priceTemp));
        usePointsView.setVisibility(usePoints > 0 ? View.VISIBLE : View.GONE);
        long getPoints = orderConmentDetails.getGotPoints();
        tvGetPoints.setText("+ " + getPoints);
        getPointsView.setVisibility(getPoints > 0 ? View.VISIBLE : View.GONE);


        // The change button starts hidden here; the status branches and the unpaid check below may
        // show it again.
        changePayWayBtn.setVisibility(View.GONE);
        // In-store payment modes hide both the discount text and the pay button; the literal code
        // "instorepay" is treated the same way just below.
        tvFavorable.setVisibility(orderConmentDetails.getPaymentMode().getCode().equals(OrderStatus.INSTORE) ? View.GONE : View.VISIBLE);
        btnPay.setVisibility(orderConmentDetails.getPaymentMode().getCode().equals(OrderStatus.INSTORE) ? View.GONE : View.VISIBLE);
        if (orderConmentDetails.getPaymentMode().getCode().equals("instorepay")) {
            btnPay.setVisibility(View.GONE);
            tvFavorable.setVisibility(View.GONE);
        }
        // Each known status sets the label and the visibility of cancel, pay and change. Any
        // unrecognised status shows "N/A" with all three hidden. While awaiting payment, Alipay
        // orders get the pay button back even if the mode check above hid it.
        if (orderConmentDetails.getStatus().equals(OrderStatus.AWAITING_PAYMENT)) {
            tvState.setText("待完成");
            changePayWayBtn.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
            if (orderConmentDetails.getPaymentMode().getCode().equals("alipay")) {
                btnPay.setVisibility(View.VISIBLE);
            }
        } else if (orderConmentDetails.getStatus().equals(OrderStatus.ON_VALIDATION)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            tvState.setText("待验证");
            if (orderConmentDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
        } else if (orderConmentDetails.getStatus().equals(OrderStatus.CHECKED_VALID)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            tvState.setText("验证有效");
            if (orderConmentDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
        } else if (orderConmentDetails.getStatus().equals(OrderStatus.START_OPERATION)) {
            tvState.setText("作业开始");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
        } else if (orderConmentDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {
            tvState.setText("已结算");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            // The pay button is reused as the evaluation entry; onClick routes it to
            // EvaluateActivity for this status.
            btnPay.setVisibility(View.VISIBLE);
            btnPay.setText("评价");
        } else if (orderConmentDetails.getStatus().equals(OrderStatus.COMPLETED)) {
            tvState.setText("已完成");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderConmentDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            tvState.setText("已取消");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderConmentDetails.getStatus().equals(OrderStatus.CHECKED_INVALID)) {
            tvState.setText("验证无效");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else {
            tvState.setText("N/A");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        }

        // The store image is shown with a placeholder while loading, and the resized result is
        // cached on disk.
        Glide.with(this)
                .load(orderDetails.getStoreImage())
                .placeholder(R.drawable.default_store_detail_top)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(ivStoreImg);

        // The list is refilled in place because the adapter holds this same list object.
        entries.clear();
        entries.addAll(orderConmentDetails.getEntries());
        adapter.notifyDataSetChanged();
        // Every group is expanded; initListener consumes group clicks so they stay open.
        for (int i = 0; i < orderConmentDetails.getEntries().size(); i++) {
            listItem.expandGroup(i);
        }
        // An unpaid, uncancelled order starts the countdown at once (delay 0) and shows the change
        // button; dispatchMessage may hide things again on its first tick.
        if (orderConmentDetails.getPaymentStatus().equals(OrderStatus.NOTPAID) && !orderConmentDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            sendEmptyMessageDelayed(REFRESH_COUNT_DOWN, 0);
            changePayWayBtn.setVisibility(View.VISIBLE);
        } else {
            countDownView.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
        }
        // Same 30-minute window as the countdown (1,800,000 ms fits in an int). An expired, unpaid
        // online order loses its change button.
        long remaining = 30 * 60 * 1000 - (System.currentTimeMillis() - DateUtils.getTimeSnapshotFromDateString(orderConmentDetails.getRemaningCaculateTime()));
        if (remaining < 0 && orderConmentDetails.getPaymentStatus().equals(OrderStatus.NOTPAID) && orderConmentDetails.getPaymentMode().getPaymentType().equalsIgnoreCase("ONLINE")) {
            changePayWayBtn.setVisibility(View.GONE);
        }
        // Applied after the unpaid check so that operating, finished, completed and cancelled
        // orders never show cancel or change.
        checkOffLineBtnStatus(orderConmentDetails);

        if (orderConmentDetails.getPaymentChanged()) {
            changePayWayBtn.setVisibility(View.GONE);
        } else {
            changePayWayBtn.setVisibility(changePayWayBtn.getVisibility());
        }

        // The bottom bar becomes visible only after the first render.
        btmView.setVisibility(View.VISIBLE);

        // A non-empty verification code is drawn as a barcode 80% of the screen wide (e.g. 1080 px
        // gives 864), 120 px high, with 16 dp of padding converted to pixels.
        String verificationCode = orderDetails.getVerifyCode();
        if (!TextUtils.isEmpty(verificationCode)) {
            llVerificationCode.setVisibility(View.VISIBLE);
            int screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
            int barCodeWidth = (int) (screenWidth * 0.8f);
            int barCodeHeight = 120;
            int barCodePadding = DensityUtil.dip2px(getApplicationContext(), 16);
            final Bitmap bitmap = ZXingEncoder.syncEncodeBarcode(verificationCode, barCodeWidth, barCodeHeight, barCodePadding);
            ivVerificationCode.setImageBitmap(bitmap);
        } else {
            // When the code disappears, the old bitmap is taken from the view, the view is
            // cleared, and only then is the bitmap recycled, so the view never draws a recycled
            // bitmap.
            if (llVerificationCode.getVisibility() == View.VISIBLE) {
                BitmapDrawable im = (BitmapDrawable) ivVerificationCode.getDrawable();
                Bitmap b = null;
                if (im != null) {
                    b = im.getBitmap();
                }
                ivVerificationCode.setImageBitmap(null);
                llVerificationCode.setVisibility(View.GONE);
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
    }

    /**
     * Hides the change and cancel buttons for START_OPERATION, FINISH_OPERATION, COMPLETED and
     * CANCELLED, and leaves them untouched for other statuses. The parameter shadows the field of
     * the same name.
     */
    void checkOffLineBtnStatus(OrderDetails orderConmentDetails) {
        if (orderConmentDetails.getStatus().equals(OrderStatus.START_OPERATION) || orderConmentDetails.getStatus().equals(OrderStatus.FINISH_OPERATION) ||
                orderConmentDetails.getStatus().equals(OrderStatus.COMPLETED) || orderConmentDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            changePayWayBtn.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        listItem.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups cannot be collapsed.
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_order;
    }
}
