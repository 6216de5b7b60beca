/*
 * Shows the details of a single order fetched by its code, and lets the user change the payment
 * method, pay, cancel or go to evaluation depending on the order's status. initData reads the user
 * and order code and schedules a pull-to-refresh. Each refresh calls getOrderDetails, whose result
 * goes through UpdateViewData. UpdateViewData fills the text fields, builds or removes the
 * verification barcode and sets button visibility from the status. orderConmentDetails holds the
 * last loaded order and is what onClick and onActivityResult act on. Payment results come back
 * through dispatchMessage, and a paid result triggers a broadcast and a reload.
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
import com.obrerio.hyc.utils.DensityUtil;
import com.obrerio.hyc.utils.ScreenUtils;
import com.obrerio.hyc.utils.ZXingEncoder;
import com.obrerio.hyc.view.CustomDialog;
import com.obrerio.hyc.view.TopBarTitle;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshBase;
import com.obrerio.hyc.view.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EbaoOrderActivity extends BasePayActivity {

    @BindView(R.id.SysStatusBar)
    View SysStatusBar;
    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.sv_ebao)
    PullToRefreshScrollView svEbao;
    @BindView(R.id.ll_frame)
    View llFrame;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_contact)
    TextView etContact;
    @BindView(R.id.et_car_number)
    TextView etCarNumber;
    @BindView(R.id.et_desc)
    TextView etDesc;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_create_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_complete_time)
    TextView tvEndTime;
    @BindView(R.id.ll_verfication_code)
    LinearLayout llVerificationCode;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;
    @BindView(R.id.btmView)
    View btmView;
    @BindView(R.id.btn_change_payway_order)
    Button changePayWayBtn;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.bn_cancel_order)
    Button btnCancelOrder;

    /**
     * Message code that dispatchMessage consumes without doing any work.
     */
    private static final int REFRESH_COUNT_DOWN = 0;

    private String userName, phoneNumber, orderCode;
    /**
     * Last order returned by the server. It is null until the first load succeeds, and the pay
     * button does nothing while it is null.
     */
    private OrderDetails orderConmentDetails;
    /**
     * Copy of the order's entries, cleared and refilled on every UpdateViewData so it never mixes
     * entries from two loads.
     */
    private List<OrderDetails.EntriesBean> entries = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ebao_order;
    }

    /**
     * Returns true only for REFRESH_COUNT_DOWN. The handled payment case breaks to return false,
     * and anything else goes to the base class.
     */
    @Override
    protected boolean dispatchMessage(Message message) {
        switch (message.what) {
            // The message object is cast to AlipayResult. A case-insensitive "PAID" status sends a
            // package-scoped "REFRESH" broadcast and reloads this order so the new status shows.
            case 100:
                AlipayResult result = (AlipayResult) message.obj;
                if (result.getPayStatus().equalsIgnoreCase("PAID")) {
                    Intent intent = new Intent();
                    intent.setAction("REFRESH");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    getOrderDetails();
                }
                break;
            case REFRESH_COUNT_DOWN:
                return true;
            default:
                return super.dispatchMessage(message);
        }
        return false;
    }

    @Override
    protected void initData() {
        UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
        userName = userInfo.getFirstName();
        phoneNumber = userInfo.getPhoneNumber();
        // The order to load comes only from the "orderCode" extra. phoneNumber and orderCode
        // together are the request key for getOrderDetails.
        orderCode = getIntent().getStringExtra("orderCode");

        svEbao.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The first load is started by a delayed setRefreshing rather than a direct call. By the
        // time it runs after 1000 ms, the refresh listener below has been registered, so the
        // refresh can reach getOrderDetails and the spinner shows.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                svEbao.setRefreshing();
            }
        }, 1000);

        svEbao.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getOrderDetails();
            }
        });

        // The content frame stays hidden until the first successful onNext in getOrderDetails
        // makes it visible, so empty fields are never shown.
        llFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListener() {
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
    }


    /**
     * Every path stops the pull-to-refresh spinner. The loading dialog is closed in onError and
     * onCompleted, not in onNext, so it stays up until the stream finishes.
     */
    private void getOrderDetails() {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).getOrderDetails(phoneNumber, orderCode).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException e) {
                svEbao.onRefreshComplete();
                dismissLoadingDialog();
                CustomDialog.showHintDialog(EbaoOrderActivity.this, e.getMessage());

            }

            @Override
            public void onCompleted() {
                svEbao.onRefreshComplete();
                dismissLoadingDialog();
            }

            @Override
            public void onNext(OrderDetails orderDetails) {
                svEbao.onRefreshComplete();
                // Stored before UpdateViewData, which also assigns it, so the field is set even if
                // the view update throws.
                orderConmentDetails = orderDetails;
                UpdateViewData(orderDetails);
                llFrame.setVisibility(View.VISIBLE);
            }


        }));
    }

    /**
     * The pay button has two roles. For a FINISH_OPERATION order it opens EvaluateActivity with
     * TYPE "EBAO" and the order code. For any other status it calls startPay with the order code
     * and the current payment mode code.
     */
    @OnClick({R.id.btn_change_payway_order, R.id.btn_pay, R.id.bn_cancel_order})
    protected void onClick(View view) {
        switch (view.getId()) {
            //支付方式
            case R.id.btn_change_payway_order:
                Intent intent = new Intent();
                intent.setClass(this, PaymentActivity.class);
                startActivityForResult(intent, StartActivityRequestCode.REQ_SELECT_PAYMENT);
                break;
            case R.id.btn_pay:
                // Before the first load completes, a tap on the pay button is ignored.
                if (orderConmentDetails != null) {
                    if (orderConmentDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {
                        Intent intent1 = new Intent(this, EvaluateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("TYPE", "EBAO");
                        bundle.putString("ORDERID", orderConmentDetails.getCode());
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                    } else {
                        OrderResult result = new OrderResult();
                        result.setCreateDate(orderConmentDetails.getCreatedTime());
                        result.setOrderId(orderConmentDetails.getCode());
                        startPay(orderConmentDetails.getCode(), orderConmentDetails.getPaymentMode().getCode());
                    }
                }
                break;
            case R.id.bn_cancel_order:
                // The cancel request is handed to RefundCauseActivity with the same order code,
                // and this screen finishes, so the user does not return to a stale status.
                Intent intent1 = new Intent(this, RefundCauseActivity.class);
                intent1.putExtra("orderCode", orderCode);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the payment picker is handled, so backing out of PaymentActivity
        // leaves the order unchanged. This uses orderConmentDetails and expects an order to have
        // been loaded before the picker was opened.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case StartActivityRequestCode.REQ_SELECT_PAYMENT:
                    PayMentList.PaymentModesBean paymentMode = data.getParcelableExtra("paymentMode");
                    changePayWayOrder(orderConmentDetails.getCode(), paymentMode.getCode());

                    break;
            }
        }

    }

    /**
     * On success the views are redrawn from the returned order and ChangePayWayEvent is posted. On
     * error the dialog closes and a hint shows the message, so the screen keeps the previous order.
     */
    private void changePayWayOrder(String orderCode, String payMethod) {
        showLoadingDialog("");
        addSubscrebe(GHApi.getInstance(this).changePayWayObservable(this, orderCode, payMethod).subscribe(new BaseSubscriber<OrderDetails>() {
            @Override
            protected void onError(ApiException e) {
                dismissLoadingDialog();
                CustomDialog.showHintDialog(EbaoOrderActivity.this, e.getMessage());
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
     * Redraws every view from one order and replaces orderConmentDetails, so the later button
     * actions use this order. getDealerStore, getDealerTime, getStatus and getEntries are
     * dereferenced without checks and must be non-null.
     */
    private void UpdateViewData(OrderDetails orderDetails) {
        orderConmentDetails = orderDetails;
        tvStore.setText(orderDetails.getDealerStore().getStoreName());
        // Only the part of the dealer time before the first space is kept. For "A B" with begin
        // "09:00" and end "11:00", the label is "A 09:00~11:00". If either bound is empty, it is
        // just "A".
        String[] timeArray = orderDetails.getDealerTime().split(" ");
        String time;
        if (TextUtils.isEmpty(orderDetails.getBeginTime()) || TextUtils.isEmpty(orderDetails.getEndTime())) {
            time = timeArray[0];
        } else {
            time = String.format(Locale.US, "%s %s~%s", timeArray[0], orderDetails.getBeginTime(), orderDetails.getEndTime());
        }
        tvTime.setText(time);
        etName.setText(userName);
        etContact.setText(phoneNumber);
        etCarNumber.setText(orderDetails.getPlateNumber());
        etDesc.setText(orderDetails.getRemark());
        tvBeginTime.setText(orderDetails.getCreatedTime());
        tvEndTime.setText(orderDetails.getCompleteTime());


        String verificationCode = orderDetails.getVerifyCode();
        // The barcode is regenerated on every update from the current verify code. Its width is
        // 80% of the screen, for example 864 px on a 1080 px screen, its height is 120 and it has
        // a 16 dp padding.
        if (!TextUtils.isEmpty(verificationCode)) {
            llVerificationCode.setVisibility(View.VISIBLE);
            //条形码
            int screenWidth = ScreenUtils.getScreenWidth(getApplicationContext());
            int size = (int) (screenWidth * 0.8f);
            int padding = DensityUtil.dip2px(getApplicationContext(), 16f);
            Bitmap bitmap = ZXingEncoder.syncEncodeBarcode(verificationCode, size, 120, padding);
            ivVerificationCode.setImageBitmap(bitmap);
        } else if (llVerificationCode.getVisibility() == View.VISIBLE) {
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
        // Hidden first so that only the branches below that show it make it visible. The final
        // else covers any unknown status with "N/A" and no actions.
        changePayWayBtn.setVisibility(View.GONE);
        if (orderDetails.getStatus().equals(OrderStatus.AWAITING_PAYMENT)) {
            tvState.setText("待完成");
            changePayWayBtn.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
            // For an order awaiting payment, the pay button shows only when the payment mode code
            // is "alipay". Other modes can still be switched or cancelled.
            if (orderDetails.getPaymentMode().getCode().equals("alipay")) {
                btnPay.setVisibility(View.VISIBLE);
            } else {
                btnPay.setVisibility(View.GONE);
            }
        } else if (orderDetails.getStatus().equals(OrderStatus.ON_VALIDATION)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            tvState.setText("待验证");
            // During validation, and after a valid check, the payment method can be changed only
            // while the payment status is NOTPAID.
            if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
        } else if (orderDetails.getStatus().equals(OrderStatus.CHECKED_VALID)) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnPay.setVisibility(View.GONE);
            tvState.setText("验证有效");
            if (orderDetails.getPaymentStatus().equals(OrderStatus.NOTPAID)) {
                changePayWayBtn.setVisibility(View.VISIBLE);
            }
        } else if (orderDetails.getStatus().equals(OrderStatus.START_OPERATION)) {
            tvState.setText("作业开始");
            btnCancelOrder.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)) {
            tvState.setText("已结算");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
            // onClick sends FINISH_OPERATION orders to evaluation.
            btnPay.setText("评价");
        } else if (orderDetails.getStatus().equals(OrderStatus.COMPLETED)) {
            tvState.setText("已完成");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            tvState.setText("已取消");
            btnCancelOrder.setVisibility(View.GONE);
            changePayWayBtn.setVisibility(View.GONE);
            btnPay.setVisibility(View.GONE);
        } else if (orderDetails.getStatus().equals(OrderStatus.CHECKED_INVALID)) {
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

        btmView.setVisibility(View.VISIBLE);
        entries.clear();
        entries.addAll(orderDetails.getEntries());
        checkOffLineBtnStatus(orderDetails);
    }

    /**
     * Applied after the status branches, so for START_OPERATION, FINISH_OPERATION, COMPLETED and
     * CANCELLED the change-payment and cancel buttons end up hidden whatever the branches set.
     */
    void checkOffLineBtnStatus(OrderDetails orderDetails) {
        if (orderDetails.getStatus().equals(OrderStatus.START_OPERATION) || orderDetails.getStatus().equals(OrderStatus.FINISH_OPERATION)
                || orderDetails.getStatus().equals(OrderStatus.COMPLETED) || orderDetails.getStatus().equals(OrderStatus.CANCELLED)) {
            changePayWayBtn.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);

        }
    }
}
