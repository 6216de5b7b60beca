/*
 * Shows the result of a successful repair reservation. initData reads the request and the order
 * result from the launching intent's extras, fills in the text views, and picks the offline or
 * online payment layout from the request's pay type. For online pay types it starts a
 * once-a-second countdown driven through dispatchMessage, which stops once thirty minutes have
 * passed since initData ran. The pay button either returns to MainActivity or hands the order id
 * and pay type to startPay. A help page loaded from app assets into the WebView sits in an
 * overlay, which the back arrow and the back key close before leaving the screen.
 */
package com.obrerio.hyc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obrerio.hyc.R;
import com.obrerio.hyc.base.BasePayActivity;
import com.obrerio.hyc.bean.UserInfo;
import com.obrerio.hyc.bean.repair.OrderResult;
import com.obrerio.hyc.bean.repair.SubscribeRequest;
import com.obrerio.hyc.common.UserInfoSharedPreferences;
import com.obrerio.hyc.utils.DateUtils;
import com.obrerio.hyc.view.TopBarTitle;

public class ReservationRepairSuccessActivity extends BasePayActivity {

    @BindView(R.id.tbt)
    TopBarTitle tbt;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_tell)
    TextView tvTell;
    @BindView(R.id.ll_use_points)
    View usePointsView;
    @BindView(R.id.tv_use_points)
    TextView tvUsePoints;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_manual)
    RelativeLayout rlManual;
    @BindView(R.id.onlinePayCountDownText)
    TextView countDownTextView;
    @BindView(R.id.countDownHint)
    TextView countDownHint;
    @BindView(R.id.onLinePayView)
    View onlinePayView;
    @BindView(R.id.offLinePayView)
    View offLinePayView;
    private SubscribeRequest subscribeRequest;
    private OrderResult orderResult;
    private String payMent;
    private long createTime;
    /**
     * The `what` value of the countdown message. The code sends it as the literal 0 rather than
     * through this constant, so both must stay equal.
     */
    private final static int REFRESH_TIME_FLAG = 0;


    @Override
    protected boolean dispatchMessage(Message msg) {
        switch (msg.what) {
            case REFRESH_TIME_FLAG:      //订单倒计时
                // Thirty minutes is 1,800,000 ms. With createTime set in initData, ten minutes
                // later remain is 1,800,000 - 600,000 = 1,200,000 ms.
                long remain = 30 * 60 * 1000 - (System.currentTimeMillis() - createTime);
                // Once time runs out, the hint changes to a cancellation notice, the pay button is
                // hidden, and no further message is sent, which ends the countdown.
                if (remain < 0) {
                    countDownHint.setText("支付超时,订单已取消");
                    btnPay.setVisibility(View.GONE);
                } else {
                    String remainTime = DateUtils.formatTimeSnap(remain);
                    countDownTextView.setText(remainTime);
                    // Each tick schedules the next one, so the countdown keeps going only while
                    // time remains.
                    sendEmptyMessageDelayed(0, 1000);
                }
                return true;

            default:
                break;
        }
        return super.dispatchMessage(msg);
    }

    @Override
    protected void initData() {
        // The countdown measures from this moment, when the screen loads, rather than from any
        // time carried in the order result.
        createTime = System.currentTimeMillis();
        Bundle bundle = getIntent().getExtras();
        // Without extras, nothing is filled in and payMent stays null.
        if (bundle != null) {
            subscribeRequest = (SubscribeRequest) bundle.getSerializable("requestifo");
            orderResult = (OrderResult) bundle.getSerializable("orderinfo");
            tvContent.setText(orderResult.getSuccessContent());
            tvOrderNum.setText(orderResult.getOrderId());
            tvCarNum.setText(subscribeRequest.getPlateNumber());
            tvContact.setText(subscribeRequest.getReserverName());
            UserInfo userInfo = UserInfoSharedPreferences.getUserInfo();
            // A gender of 女 gives the honorific 女士, and any other value gives 先生. The honorific is
            // appended to the first name.
            String sex = userInfo.getGender().equals("女") ? "女士" : "先生";
            tvUsername.setText(userInfo.getFirstname() + sex);
            tvTell.setText(subscribeRequest.getContactTel());
            // The points row is shown only when the order used a positive number of points.
            if (orderResult.getUsePoints() > 0) {
                tvUsePoints.setText(String.valueOf(orderResult.getUsePoints()));
                usePointsView.setVisibility(View.VISIBLE);
            } else {
                usePointsView.setVisibility(View.GONE);
            }
            payMent = subscribeRequest.getPaytype();
            // In-store and card payments have no online step, so the countdown is not started and
            // the button is relabelled to return to the home screen.
            if (payMent.equals("instorepay") || payMent.equals("cardpay")) {
                btnPay.setVisibility(View.VISIBLE);
                onlinePayView.setVisibility(View.GONE);
                offLinePayView.setVisibility(View.VISIBLE);
                btnPay.setText("返回首页");
            } else if (payMent.equals("alipay") || payMent.equalsIgnoreCase("wechat") || payMent.equalsIgnoreCase("unionpay")) {
                btnPay.setVisibility(View.VISIBLE);
                onlinePayView.setVisibility(View.VISIBLE);
                offLinePayView.setVisibility(View.GONE);
                sendEmptyMessageDelayed(0, 1000);
            }
        }

    }

    @Override
    protected void configViewss() {
        tbt.setLeft(true);
        tbt.setRight(false);
        tbt.setTitleText("预约成功");
        tbt.setLeftText(getString(R.string.back));
        tbt.setLeftDrawable(getResources().getDrawable(R.drawable.back));
        // The back arrow closes the help overlay if it is open and otherwise returns to
        // MainActivity, matching onKeyDown.
        tbt.setTopBarSetOnClickListent(new TopBarTitle.TopBarSetOnClickListent() {
            @Override
            public void setLeftBack() {
                if (rlManual.getVisibility() == View.GONE) {
                    Intent intent = new Intent(ReservationRepairSuccessActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    rlManual.setVisibility(View.GONE);
                }

            }

            @Override
            public void setRightBack() {

            }
        });
        String url = "file:///android_asset/reservation_service_changes.html";
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // 设置链接由自己打开，而不是系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error replaces the page with a second bundled asset page.
                webView.loadUrl("file:///android_asset/example.html");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_success;
    }


    @OnClick({R.id.btn_pay, R.id.tv_manual, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Same pay-type test as initData. Offline types go home, and every other type,
                // including ones initData did not recognise, is passed to startPay with the order
                // id.
                if (payMent.equals("instorepay") || payMent.equals("cardpay")) {
                    Intent intent = new Intent(ReservationRepairSuccessActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    startPay(orderResult.getOrderId(),payMent);
                }
                break;
            case R.id.tv_manual:
                rlManual.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                rlManual.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press only closes the help overlay and consumes the key. Otherwise
            // the app returns to MainActivity and finishes this screen, after which the key still
            // goes to the base handler.
            if (rlManual.getVisibility() != View.GONE) {
                rlManual.setVisibility(View.GONE);
                return true;
            } else {
                Intent intent = new Intent(ReservationRepairSuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
